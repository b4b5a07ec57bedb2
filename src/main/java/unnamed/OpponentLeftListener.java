/*
 * When the opponent quits, the tip appears only if no prompt is showing yet and the dice are
 * already opened, as in BattleHandler's type 9 branch; otherwise nothing happens.
 */
package unnamed;

import com.torvatro.sns.dicegame.util.Prompt;

final class OpponentLeftListener implements OpponentQuitCallback {
	final DiceMatchView owner;

	OpponentLeftListener(DiceMatchView owner) {
		this.owner = owner;
	}

	@Override
	public final void onOpponentQuit() {
		if (!owner.promptShown) {
			if (owner.diceOpened) {
				owner.waitPrompt.dismiss();
				Prompt.dismissPopup();
				owner.showTipPrompt("对方已退出游戏");

			}
		}
	}
}
