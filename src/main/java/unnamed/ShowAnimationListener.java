/*
 * Listens to the shake animation started by playEnterAnimation: the roll sound plays when it
 * starts, and revealDice runs when it ends, so the dice appear only after the shake.
 */
package unnamed;

import android.view.animation.Animation;

import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.R;

final class ShowAnimationListener implements Animation.AnimationListener {
	final DicePanel panel;

	ShowAnimationListener(DicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		MainService.playSound(R.raw.dice_rock);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		panel.revealDice();
	}
}
