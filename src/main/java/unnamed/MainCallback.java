package unnamed;

/**
 * Screen state callback of ConnectionHelper; ScreenStateReceiver calls it on SCREEN_ON/SCREEN_OFF.
 */
public interface MainCallback {

	void onScreenOn();

	void onScreenOff();
}
