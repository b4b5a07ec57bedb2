/*
 * Click listener for the task panel's right title-bar button; it calls goBack on the panel.
 */
package unnamed;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	final MatchTaskPanel panel;

	ReloadClickListener(MatchTaskPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		panel.goBack();
	}
}
