/*
 * Runnable that leaves the game screen by calling goBack.
 */
package unnamed;

final class GameResetRunnable implements Runnable {

	public final void run() {
		game.goBack();
	}

	final AwardsMatchGame game;

	GameResetRunnable(final AwardsMatchGame game) {
		this.game = game;
	}
}
