/*
 * Lists match tasks in a pull-to-refresh list. onShow starts an analytics event that onPause ends
 * and sets up the title bar, and onStart2 loads tasks with operation 901, which shows a loading
 * popup. Pull-to-refresh reloads with 902, which shows none. onResponse builds the adapter from a
 * returned task list, and when a second response type succeeds it reloads the list; tapping an
 * item opens page 3505 with that task's id.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.components.PullToRefreshListView;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

public final class MatchTaskPanel extends BaseSubPage {

	/**
	 * Null until a task list arrives; TaskItemClickListener reads its dataList.
	 */
	TaskAdapter taskAdapter;
	public Activity hostActivity;
	private TextView emptyView;
	private PullToRefreshListView taskList;
	public MatchTaskPanel(ViewGroup attachTo, BaseViewActivity activity) {
		super(attachTo, activity);
		taskAdapter = null;
		hostActivity = this.activity;
	}

	@Override
	public void onPause() {
		MobclickAgent.onEventEnd(activity, "MatchTask");
	}

	@Override
	public void onShow(Object obj) {
		MobclickAgent.onEventBegin(activity, "MatchTask");
		// MainActivity.retryLimit is passed through to DisplayUtil.getTextSize.
		showTip(R.string.match_task, hostActivity.getResources().getColor(R.color.white), DisplayUtil.getTextSize(hostActivity, MainActivity.retryLimit));
		this.setRightButtonVisibility(View.VISIBLE);
		this.setTitleBarVisibility(View.GONE);
		// This listener calls goBack on the panel.
		this.setRightButtonListener(new ReloadClickListener(this));
		MainActivity mainActivity = (MainActivity) hostActivity;
		mainActivity.peekHistory();
		MainService.newTaskFlag = false;
	}
	@Override
	public View createView(LayoutInflater inflater) {
		View contentView = inflater.inflate(R.layout.match_task, null);
		this.taskList = ((PullToRefreshListView) contentView.findViewById(R.id.compete_task_list));
		this.emptyView = ((TextView) contentView.findViewById(R.id.compete_task_empty));
		taskList.setOnItemClickListener(new TaskItemClickListener(this));
		taskList.setonRefreshListener(new RefreshListener3(this));
		return contentView;
	}     


	@Override
	public final void onStart2() {
		loadTasks(901);
		super.onStart2();
	}     

	/**
	 * Every call requests page 1 with up to 100 tasks, passing GlobalApp.uSid first, and hands the
	 * operation code to the request.
	 */
	final void loadTasks(int operation) {
		if (operation == 901) {
			Prompt.showPopup(this.hostActivity, activity.getTopView(), null);
		} 
		String accessToken = GlobalApp.uSid;
		String pageIndex = "1";
		String pageSize = "100";
		SystemTaskListRequest request = new SystemTaskListRequest(this, operation);
		request.execute(new String[]{accessToken, pageIndex, pageSize});
	}

	@Override
	public void onResponse(PResponse response, int user_operation) {
		try {
			// The popup and the refresh indicator are cleared even when the response or its list
			// is null; a null list keeps the previous adapter.
			if (user_operation == 100034) {
				if (response != null) {
					ResponseObject.SystemTaskList list = (ResponseObject.SystemTaskList) response;
					if (list.mList != null) {
						this.taskAdapter = new TaskAdapter(this.hostActivity, this, list.mList);
						this.taskList.setAdapter(taskAdapter);
						this.emptyView.setText(R.string.task_default_content);
						this.taskList.setEmptyView(emptyView);
					}
				}
				Prompt.dismissPopup();
				taskList.refreshComplete();
			} else if (user_operation == 100054) {
				if (response != null) {
					// Code 1 reloads with 902, so no popup appears; the response message is
					// toasted whatever the code.
					if (response.Code == 1) {
						loadTasks(902);
					}
					Prompt.showShortToast(this.hostActivity, response.message);
				}
			} // end particular operation
		} catch (Exception e) {
			// Any failure in handling, including a cast to the wrong response type, is reported
			// rather than thrown.
			ModuleException moduleException = new ModuleException(e);
			moduleException.reportError("Complete");
		}
	}
}
