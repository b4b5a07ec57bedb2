/*
 * Scrolls the option strip 30 px right per tap, and only while canScrollHorizontally(1) reports
 * more content to the right.
 */
package unnamed;

import android.view.View;

final class ScrollRightListener implements View.OnClickListener {
	final DicePanel panel;

	ScrollRightListener(DicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		if (panel.optionScroll.canScrollHorizontally(1)) {
			panel.optionScroll.scrollTo(panel.optionScroll.getScrollX() + 30, 0);
		}
	}
}
