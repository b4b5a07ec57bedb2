/*
 * Hosts a prize dial drawn on a GameSurfaceView. createView builds the surface view with this page
 * as its SceneProvider, and getScene supplies a LuckDialPage wired to a LotteryResultHandler. The
 * page keeps a handle on the surface's render thread: it reads the handle in onCreate, reads it
 * again and pauses the thread in onPause, and stops and joins the thread in onDestroy. The right
 * title button opens page 3701 with 2 as the bundle.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.views.GameSurfaceView;

/**
 * @description 活动转盘
 */
public final class DialGamePage extends BaseSubPage implements SceneProvider {

	private Context           hostActivity;
	/**
	 * Taken from gameView and never created here; onDestroy stops whichever thread was fetched
	 * last.
	 */
	private SurfaceRenderThread gameThread;
	private GameSurfaceView  gameView;

	public DialGamePage(ViewGroup viewParent, BaseViewActivity a) {
		super(viewParent, a);
		this.hostActivity = this.activity;
	}

	@Override
	public void onPause() {
		// 由于只有单一画布，直接控制线程即可
		setRightButtonVisibility(View.GONE);
		// A surface created again (the page shown again) runs a new thread: pause and stop that one.
		this.gameThread = this.gameView.getGameThread();
		this.gameThread.pauseDrawing();
	}

	@Override
	public void onShow(Object bundle) {
		setRightButtonVisibility(View.VISIBLE);
		setLeftButtonVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);
		showTip(R.string.page_lucky_title, this.hostActivity.getResources().getColor(R.color.green), DisplayUtil.getTextSize(this.hostActivity, MainActivity.retryLimit));
		setLeftButtonListener(new DialGameBackListener(this));
		setRightButtonListener(new DialGameStartListener(this));
		// Clears the shared main-page flag while this page is showing.
		MainService.onMainPage = false;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		View contentView = inflater.inflate(R.layout.dial_game, null);

		FrameLayout flayout = (FrameLayout) contentView.findViewById(R.id.dial_game_scene);
		this.gameView = new GameSurfaceView(this.hostActivity, this);
		flayout.addView(this.gameView);

		return contentView;
	}

	@Override
	public void TopView(View b) {
		super.TopView(b);
		b.findViewById(R.id.topview_title).setBackgroundResource(R.drawable.top_logo);
	}

	@Override
	public void onDestroy() {
		// Asks the render loop to finish, then waits for it. An interrupt during join is swallowed
		// and the join retried, so this returns only after the thread has ended.
		this.gameThread.setRunning(false);
		boolean retry = true;
		while (retry) {
			try {
				this.gameThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
		super.onDestroy();
	}

	@Override
	public void onStart2() {
		super.onStart2();
	}

	@Override
	public void onCreate() {
		// gameView is created in createView, so that must run before this method.
		this.gameThread = this.gameView.getGameThread();
		super.onCreate();
	}

	@Override
	public BaseCanvasView getScene() {
		// Each call builds a new dial and a new result handler bound to this page.
		return new LuckDialPage(this.hostActivity, new LotteryResultHandler(this.hostActivity, this), this);
	}

}
