/*
 * Handles taps on the six face buttons, where the tag gives index 0-5 and the face is stored as
 * index+1. With a grid count pending, isValidChoice checks the pair: a valid pair is highlighted,
 * recorded and passed to updateConfirmButton, and an invalid one brings up the error prompt for
 * two seconds. Without a pending count, the face is only highlighted and recorded. firstDone is
 * set in every case.
 */
package unnamed;

import android.view.View;

final class OptionClickListener2 implements View.OnClickListener {
	final DicePanel panel;

	OptionClickListener2(DicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		int index2;
		int index = 0;
		int order = ((Integer) view.getTag()).intValue();
		if (panel.gridAdapter.pendingSelect) {
			if (panel.isValidChoice(panel.gridAdapter.selectedPosition, order + 1)) {
				for (index2 = 0; index2 < panel.optionButtons.length; ++index2) {
					panel.optionButtons[index2]
							.setBackgroundResource(DicePanel.leftDiceUnselected[index2]);
				}
				panel.optionButtons[order].
				setBackgroundResource(DicePanel.leftDiceSelected[order]);

				panel.selectedValue = panel.gridAdapter.selectedPosition;
				panel.selectedOption = order + 1;
				panel.updateConfirmButton();
			} else {
				DicePanel.postToHandler(panel.promptMessage);
				panel.sendToHandler(panel.promptMessage);
			}
		} else {
			while (index < panel.optionButtons.length) {
				panel.optionButtons[index]
						.setBackgroundResource(DicePanel.leftDiceUnselected[index]);
				++index; 
			}
			panel.optionButtons[order].setBackgroundResource(DicePanel.leftDiceSelected[order]);

			panel.selectedOption = order + 1;
			panel.optionChosen = true;
		}
		panel.firstDone = true;
	}
}
