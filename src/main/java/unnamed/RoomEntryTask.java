package unnamed;

import com.torvatro.sns.dicegame.entity.AppEntity;

/**
 * Wraps getShout for one entity so it can be run later as a Runnable.
 */
final class RoomEntryTask implements Runnable {
	final DiceMatchView owner;
	final AppEntity entity;

	RoomEntryTask(DiceMatchView owner, AppEntity entity) {
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public final void run() {
		owner.getShout(entity);
	}
}
