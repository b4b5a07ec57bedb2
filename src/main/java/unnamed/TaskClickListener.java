/*
 * Claim handler for one task button: it casts the adapter's callback to MatchTaskPanel and shows
 * the Prompt popup over that panel's activity top view. It then runs TaskFinishRequest with the
 * session id and the task id.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.view.View;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.SystemTask;
import com.torvatro.sns.dicegame.util.Prompt;

// class: TaskClickListener
final class TaskClickListener implements View.OnClickListener {

	final TaskAdapter adapter;
	final SystemTask task;

	TaskClickListener(TaskAdapter adapter, SystemTask task) {
		this.adapter = adapter;
		this.task = task;
	}

	public void onClick(View view) {

		// Throws ClassCastException if the adapter was built with any other PageController.
		MatchTaskPanel getTask = (MatchTaskPanel) adapter.callback;
		String tId = task.tId;

		Prompt.showPopup(getTask.hostActivity, getTask.activity.getTopView(), null);

		String uSid = GlobalApp.uSid;
		// The request arguments are ordered session id first, then task id.
		new TaskFinishRequest(getTask).execute(new String[] { uSid, tId });
	}
}
