/*
 * Shows a page of three tappable ad images. When the network is up, onCreate shows a loading popup
 * and starts an AdActivityInfoTask. Its result arrives in onResponse, which stores the
 * ActivityInfo, asks ImageLoader for each image and closes the popup. Taps go through onClick to a
 * JsCallHandler built in onShow, so a jump needs both the loaded info and an earlier onShow.
 * onShow and onPause start and end a timed analytics event.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.ActivityInfo;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

/*
 * 活动页面
 */
public final class ActivityPage extends BaseSubPage implements View.OnClickListener {

	private Context           hostActivity;
	private ImageView         adOneView;  // 广告1
	private ImageView         adTwoView;  // 广告2
	private ImageView         adThreeView; // 广告3
	/**
	 * Built anew on every onShow; onClick sends each jump through it.
	 */
	private JsCallHandler         jumpHandler; // 页面跳转条件
	/**
	 * Null until onResponse gets a non-null response; until then onClick ignores every tap.
	 */
	private ActivityInfo      activityInfo; // 活动数据

	public ActivityPage(ViewGroup parent, BaseViewActivity a) {
		super(parent, a);
		this.hostActivity = super.activity;
	}

	@Override
	public void onPause() {
		MobclickAgent.onEventEnd(super.activity, "ActivityView");
	}

	@Override
	public void onShow(Object bundle) {
		// Starts the timed analytics event that onPause ends.
		MobclickAgent.onEventBegin(super.activity, "ActivityView");

		super.setLeftButtonVisibility(View.VISIBLE);
		super.setTitleBarVisibility(View.GONE);

		super.showTip(R.string.page_ad_title, this.hostActivity.getResources().getColor(R.color.green), DisplayUtil.getTextSize(this.hostActivity, MainActivity.retryLimit));
		super.setLeftButtonListener(new ActivityBackListener(this));
		// Clears the shared main-page flag while this page is showing.
		MainService.onMainPage = false;
		this.jumpHandler = new JsCallHandler(this.hostActivity, this);
	}

	@Override
	public View createView(LayoutInflater inflater) {
		View contentView = inflater.inflate(R.layout.page_ad, null);

		this.adOneView = (ImageView) contentView.findViewById(R.id.page_ad_pic_head);
		this.adTwoView = (ImageView) contentView.findViewById(R.id.page_ad_pic_middle);
		this.adThreeView = (ImageView) contentView.findViewById(R.id.page_ad_pic_foot);

		// 设置点击事件
		this.adOneView.setOnClickListener(this);
		this.adTwoView.setOnClickListener(this);
		this.adThreeView.setOnClickListener(this);

		return contentView;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Without a network no request is made, so activityInfo stays null and taps do nothing.
		if (GlobalApp.netStatus) {
			Prompt.showPopup(this.hostActivity, super.activity.getTopView(), null);
			// 加载对应的活动数据
			String uSid = GlobalApp.uSid;
			new AdActivityInfoTask(this).execute(new String[] { uSid });
		}
	}

	@Override
	public void onResponse(PResponse response, int requestCode) {
		if (response != null) {
			this.activityInfo = (ActivityInfo) response;

			// loadBitmap may return a cached bitmap at once, which is set here. When it returns
			// null, the listener sets the image once loading finishes, so both paths end in
			// setImageBitmap.
			Bitmap bitmap = ImageLoader.getInstance().loadBitmap(this.adOneView, this.activityInfo.aDOneJumpUrl, new ActivityAdOneListener(this));
			if (bitmap != null) {
				this.adOneView.setImageBitmap(bitmap);
			}

			bitmap = ImageLoader.getInstance().loadBitmap(this.adTwoView, this.activityInfo.aDTwoJumpUrl, new ActivityAdTwoListener(this));
			if (bitmap != null) {
				this.adTwoView.setImageBitmap(bitmap);
			}

			bitmap = ImageLoader.getInstance().loadBitmap(this.adThreeView, this.activityInfo.aDThreeJumpUrl, new ActivityAdThreeListener(this));
			if (bitmap != null) {
				this.adThreeView.setImageBitmap(bitmap);
			}

		}
		// Runs even for a null response, so a failed load still closes the popup shown in
		// onCreate.
		Prompt.dismissPopup();
	}

	@Override
	public void onClick(View v) {
		// 活动数据尚未加载
		if (this.activityInfo == null) {
			return;
		}
		if (v.getId() == R.id.page_ad_pic_head) {
			// A jump id of 0 makes the tap do nothing; otherwise the slot's id and date value go
			// to the jump handler.
			if (this.activityInfo.aDOneJumpId != 0) {
				this.jumpHandler.dispatch(this.activityInfo.aDOneJumpId, this.activityInfo.aDOneJumpDate);
			}
		} else if (v.getId() == R.id.page_ad_pic_middle) {
			if (this.activityInfo.aDTwoJumpId != 0) {
				this.jumpHandler.dispatch(this.activityInfo.aDTwoJumpId, this.activityInfo.aDTwoJumpDate);
			}
		} else if (v.getId() == R.id.page_ad_pic_foot) {
			if (this.activityInfo.aDThreeJumpId != 0) {
				this.jumpHandler.dispatch(this.activityInfo.aDThreeJumpId, this.activityInfo.aDThreeJumpDate);
			}
		}

	}
}
