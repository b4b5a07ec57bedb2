/*
 * Sends the allow_chat_vip switch state through SettingsPage.saveConfig, as "1" when on and "0"
 * when off.
 */
package unnamed;

final class ChatVipSwitchListener implements OnSwitchChangedListener {
	final SettingsPage page;

	ChatVipSwitchListener(final SettingsPage page) {
		this.page = page;
	}

	@Override
	public void onChanged(boolean checkState) {

		String saveValue = checkState ? "1" : "0";
		this.page.saveConfig("allow_chat_vip", saveValue);
	}
}
