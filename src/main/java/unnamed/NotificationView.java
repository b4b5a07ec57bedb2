/*
 * Notification tab page whose only active logic is accept, which handles an incoming notification
 * while a countdown is running. createView returns null and the lifecycle and click hooks are
 * empty; initView binds the tab button before calling the empty initData and initListeners.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvatro.sns.components.CustomTabButton;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.framework.BaseViewActivity;

public class NotificationView extends BaseSubPage implements View.OnClickListener,
		ItemPredicate {

	public CustomTabButton tabButton;
	public UserMatchScorePage listPanel;
	public GlobalApp globalApp;
	public DynamicListPage friendPanel;
	public ResponseObject.Stranger stranger;
	public ChallengeDialog panel;
	public Context context;

	public NotificationView(ViewGroup viewgroup, BaseViewActivity baseviewactivity) {
		super(viewgroup, baseviewactivity);
		stranger = null;
		context = activity;
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		return null;
	}

	@Override
	public void onShow(Object para) {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onClick(View v) {

	}

	public void initView(View parent) {
		tabButton = (CustomTabButton) parent
				.findViewById(R.id.btnTabNotification);
		initData();
		initListeners();
	}

	public void initData() {
	}

	public void initListeners() {
	}

	@Override
	public boolean accept(Object data) {
		boolean flag = false;
		ResponseObject.MyNotification myNotification;
		try {
			// Acts only once per running countdown: the flag is cleared first, and accept returns
			// true whenever it was set, even for null data; otherwise, or on an exception, it
			// returns false.
			if (CountdownTask.running) {
				CountdownTask.running = false;
				Log.e("data", "----------------------------");
				ChallengeDialog.challengePending = false;
				myNotification = (ResponseObject.MyNotification) data;
				if (myNotification != null) {
					int i = myNotification.nType;
					// Type 3 closes the challenge dialog and opens page 1700 with mtp 4 and the
					// player's gold; type 2 shows the message in the panel and hides its timer.
					if (i == 3) {
						ChallengeDialog.dismissDialog();
						Bundle bundle = new Bundle();
						bundle.putInt("mtp", 4);
						bundle.putString("coinSum", globalApp.gold);
						openPage(1700, bundle, false);
					} else if (i == 2) {
						String s = myNotification.lContent;
						panel.statusText.setText(s);
						panel.timerText.setVisibility(View.INVISIBLE);
					}
				}
				flag = true;
			}

		} catch (Exception e) {
			myNotification = (ResponseObject.MyNotification) data;
			// The report includes the notification's type and content.
			new ModuleException(e).reportError("onReceiveData",
					myNotification.nType, myNotification.lContent);

		}

		return flag;
	}

}
