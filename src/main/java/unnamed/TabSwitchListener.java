/*
 * Passes each selected tab state unchanged to the message box view's switchTab.
 */
package unnamed;

final class TabSwitchListener implements OnTabClickListener {
	final MessageBoxView owner;

	TabSwitchListener(MessageBoxView owner) {
		this.owner = owner;
	}

	@Override
	public final void onTabSelected(int state) {
		owner.switchTab(state);
	}
}
