/*
 * Scrolls the dialog's option strip 30 px left per tap, and only while it is not already at the
 * left edge.
 */
package unnamed;

import android.view.View;

final class ScrollLeftListener implements View.OnClickListener {
	final DicePanel panel;

	ScrollLeftListener(DicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		if (panel.optionScroll.getScrollX() > 0) {
			panel.optionScroll.scrollTo(panel.optionScroll.getScrollX() - 30, 0);
		}
	}
}
