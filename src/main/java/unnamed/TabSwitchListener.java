package unnamed;

final class TabSwitchListener implements TabClickCallback {
	final MessageBoxView owner;

	TabSwitchListener(MessageBoxView owner) {
		this.owner = owner;
	}

	@Override
	public final void onTabClick(int state) {
		// Clicking a tab reloads that tab's list through switchTab.
		owner.switchTab(state);
	}
}
