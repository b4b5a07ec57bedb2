package unnamed;

// class: OpponentQuitCallback
public interface OpponentQuitCallback {

	/**
	 * Called when a prompt's countdown runs out: the other side gave no answer in time.
	 */
	void onOpponentQuit();
}
