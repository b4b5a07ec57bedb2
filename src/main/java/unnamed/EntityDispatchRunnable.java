package unnamed;

import com.torvatro.sns.dicegame.entity.AppEntity;

/**
 * Runs showShout for the stored entity on whatever thread runs this Runnable.
 */
final class EntityDispatchRunnable implements Runnable {

	public final void run() {
		game.showShout(entity);
	}

	final AwardsMatchGame game;
	final AppEntity entity;

	EntityDispatchRunnable(final AwardsMatchGame game, final AppEntity appEntity) {
		this.game = game;
		entity = appEntity;
	}
}
