/*
 * Tab switch handler for SayView: positions 0, 1 and 2 reload the friends, everyone and own tabs,
 * and other positions do nothing.
 */
package unnamed;

final class SayTabListener implements OnTabClickListener {
	final SayView owner;

	SayTabListener(SayView owner) {
		this.owner = owner;
	}

	@Override
	public final void onTabSelected(int pos) {
		if (pos == 0) {
			owner.friendTab.load(null);
		} else if (pos == 1) {
			owner.allTab.load(null);
		} else if (pos == 2) {
			owner.myTab.load(null);
		}
	}
}
