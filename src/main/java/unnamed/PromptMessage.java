package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

/**
 * On-screen hint: a short text shown above the bottom of the window without taking focus or
 * touches. DicePanel.postToHandler posts showAction on host, and PanelHandler later posts
 * hideAction. create must be called on a looper thread (the UI thread), because host binds to it.
 */
public final class PromptMessage {
	final Context context;
	final WindowManager windowManager;
	final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
	/**
	 * The hint's content, inflated from on_screen_hint by create.
	 */
	View view;
	final Handler host = new Handler();
	final Runnable showAction = new Runnable() {
		@Override
		public void run() {
			show();
		}
	};
	final Runnable hideAction = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	private PromptMessage(Context context) {
		this.context = context;
		this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.format = PixelFormat.TRANSLUCENT;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		params.y = context.getResources().getDimensionPixelSize(R.dimen.hint_y_offset);
	}

	/**
	 * Builds a hint with the given text. It is not shown until showAction runs.
	 */
	public static PromptMessage create(Context context, String text) {
		PromptMessage box = new PromptMessage(context);
		box.view = LayoutInflater.from(context).inflate(R.layout.on_screen_hint, null);
		((TextView) box.view.findViewById(R.id.message)).setText(text);
		return box;
	}

	private void show() {
		// A hint that is still up is taken down first, so showing twice does not add it twice.
		if (view.getParent() != null) {
			windowManager.removeView(view);
		}
		windowManager.addView(view, params);
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.on_screen_hint_enter));
	}

	private void hide() {
		if (view != null && view.getParent() != null) {
			windowManager.removeView(view);
		}
	}
}
