package unnamed;

import android.view.View;

final class ScrollRightListener implements View.OnClickListener {
	final DicePanel panel;

	ScrollRightListener(DicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		// getRight is the view's right edge in its parent, not the content width.
		if (panel.optionScroll.getScrollX() < panel.optionScroll.getRight()) {
			panel.optionScroll.scrollTo(panel.optionScroll.getScrollX() + 30, 0);
		}
	}
}
