/*
 * Right-button handler for the wheel page: it opens page 3701, passing 1 as the bundle and false
 * as the flag.
 */
package unnamed;

import android.view.View;

final class AwardsDialStartListener implements View.OnClickListener {
	final AwardsDialPage page;

	AwardsDialStartListener(final AwardsDialPage page) {
		this.page = page;
	}

	@Override
	public void onClick(final View v) {
		this.page.openPage(3701, Integer.valueOf(1), false);
	}
}
