/*
 * Opens page 3505 for the tapped task, passing the task's tId and false.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.torvatro.sns.dicegame.entity.ResponseObject;

final class TaskItemClickListener implements AdapterView.OnItemClickListener {
	final MatchTaskPanel taskPanel;

	TaskItemClickListener(MatchTaskPanel taskPanel) {
		this.taskPanel = taskPanel;
	}

	@Override
	public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
		// list positions are offset by one for the pull-to-refresh header
		String tId = ((ResponseObject.SystemTask) this.taskPanel.taskAdapter.dataList
				.get(position-1)).tId;
		// For example, position 1 maps to dataList index 0; taskAdapter must already be set by a
		// loaded task list.
		this.taskPanel.openPage(3505, tId, false);   
	}
}
