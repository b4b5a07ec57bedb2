/*
 * Saves the sound switch locally under config/sound as "1" or "0", the key SettingsPage reads in
 * createView.
 */
package unnamed;

final class SoundSwitchListener implements OnSwitchChangedListener {
	final SettingsPage page;

	SoundSwitchListener(final SettingsPage page) {
		this.page = page;
	}

	@Override
	public void onChanged(boolean checkState) {
		String saveValue = checkState ? "1" : "0";
		KeyValueStore.getInstance().setValue("config", "sound", saveValue);
	}
}
