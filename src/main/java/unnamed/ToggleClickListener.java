package unnamed;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
	final DicePanel panel;

	ToggleClickListener(DicePanel panel) {
		this.panel = panel;
	}

	/**
	 * Flips toggled and swaps the image. isValidChoice reads toggled when deciding whether an
	 * equal number is allowed.
	 */
	@Override
	public final void onClick(View v) {
		if (!panel.toggled) {
			panel.toggleButton.setBackgroundResource(2130837956);
			panel.toggled = true;
		} else {
			panel.toggleButton.setBackgroundResource(2130837955);
			panel.toggled = false;
		}
	}
}
