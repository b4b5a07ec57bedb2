/*
 * Saves the shake switch locally under config/shake as "1" or "0", the key SettingsPage reads in
 * createView.
 */
package unnamed;

final class ShakeSwitchListener implements OnSwitchChangedListener {
	final SettingsPage page;

	ShakeSwitchListener(final SettingsPage page) {
		this.page = page;
	}

	@Override
	public void onChanged(boolean checkState) {

		String saveValue = checkState ? "1" : "0";
		KeyValueStore.getInstance().setValue("config", "shake", saveValue);
	}
}
