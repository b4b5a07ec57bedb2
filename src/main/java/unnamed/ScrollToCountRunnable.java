/*
 * Scrolls the option strip 45 px per step so the current count is shown; rollCount 3 gives scrollX
 * 90.
 */
package unnamed;

final class ScrollToCountRunnable implements Runnable {
	final DicePanel panel;

	ScrollToCountRunnable(DicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		Integer stepCount = Integer.valueOf(panel.rollCount - 1);
		int scrollX = stepCount.intValue() * 45;
		panel.optionScroll.scrollTo(scrollX, 0);
	}
}
