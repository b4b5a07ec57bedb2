/*
 * Sends the allow_challenge_real switch state through SettingsPage.saveConfig, as "1" when on and
 * "0" when off.
 */
package unnamed;

final class ChallengeRealSwitchListener implements OnSwitchChangedListener {
	final SettingsPage page;

	ChallengeRealSwitchListener(final SettingsPage page) {
		this.page = page;
	}

	@Override
	public void onChanged(boolean checkState) {
		String saveValue = checkState ? "1" : "0";
		this.page.saveConfig("allow_challenge_real", saveValue);
	}
}
