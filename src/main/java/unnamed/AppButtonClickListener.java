/*
 * Handles a tap on one number button in AppGridAdapter's grid, with the adapter's host cast to
 * DicePanel. The button's value is its position plus 2. When the host has an option chosen, the
 * value must pass isValidChoice before it is highlighted; otherwise the prompt message is sent.
 * With no option chosen, the button is highlighted and marked pending.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.view.View;

final class AppButtonClickListener implements View.OnClickListener {
	final AppGridAdapter adapter;
	final int position;

	AppButtonClickListener(final AppGridAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(final View view) {
		if (((DicePanel) adapter.host).optionChosen) {
			if (((DicePanel) adapter.host).isValidChoice(position + 2, ((DicePanel) adapter.host).selectedOption)) {
				if (adapter.selectedView != null) {
					adapter.selectedView.setBackgroundResource(R.drawable.blue_angle);
				}
				view.setBackgroundResource(R.drawable.green_angle);
				adapter.selectedView = view;
				adapter.selectedPosition = position + 2;
				((DicePanel) adapter.host).updateConfirmButton();
			} else {
				DicePanel.postToHandler(((DicePanel) adapter.host).promptMessage);
				((DicePanel) adapter.host).sendToHandler(((DicePanel) adapter.host).promptMessage);
			}
		} else {
			if (adapter.selectedView != null) {
				adapter.selectedView.setBackgroundResource(R.drawable.blue_angle);
			}
			view.setBackgroundResource(R.drawable.green_angle);
			adapter.selectedView = view;
			adapter.selectedPosition = position + 2;
			adapter.pendingSelect = true;
		}
		((DicePanel) adapter.host).secondDone = true;
		((DicePanel) adapter.host).updateConfirmButton();
	}
}
