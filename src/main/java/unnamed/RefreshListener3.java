/*
 * Pull-to-refresh callback that reloads the task list with operation 902, which skips the loading
 * popup.
 */
package unnamed;

import android.view.View;

final class RefreshListener3 implements ViewClickListener {
	final MatchTaskPanel panel;

	RefreshListener3(MatchTaskPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onViewClicked(View view) {
		panel.loadTasks(902);
	}
}
