/*
 * Flips the dialog's toggle between the selected and default drawables and keeps panel.toggled in
 * step; isValidChoice reads that flag, and DicePanel disables the button in states where the
 * toggle must stay on.
 */
package unnamed;

import android.view.View;
import com.torvatro.sns.dicegame.R;

final class ToggleClickListener implements View.OnClickListener {
	final DicePanel panel;

	ToggleClickListener(DicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		if (!panel.toggled) {
			panel.toggleButton.setBackgroundResource(R.drawable.zhai_select);
			panel.toggled = true;
		} else {
			panel.toggleButton.setBackgroundResource(R.drawable.zhai_defult);
			panel.toggled = false;
		}
	}
}
