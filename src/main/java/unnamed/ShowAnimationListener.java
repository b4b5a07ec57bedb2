package unnamed;

import android.view.animation.Animation;

import com.torvatro.sns.dicegame.logic.MainService;

final class ShowAnimationListener implements Animation.AnimationListener {
	final DicePanel panel;

	ShowAnimationListener(DicePanel panel) {
		this.panel = panel;
	}

	/**
	 * Plays the sound when the enter animation starts.
	 */
	@Override
	public final void onAnimationStart(Animation animation) {
		MainService.playSound(2131099648);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	/**
	 * The dice rows stay invisible until the enter animation finishes.
	 */
	@Override
	public final void onAnimationEnd(Animation animation) {
		panel.revealDice();
	}
}
