/*
 * Click handler for the wheel page's left title button; it calls the page's goBack.
 */
package unnamed;

import android.view.View;

final class AwardsDialBackListener implements View.OnClickListener {
	final AwardsDialPage page;

	AwardsDialBackListener(final AwardsDialPage page) {
		this.page = page;
	}

	@Override
	public void onClick(final View v) {
		this.page.goBack();
	}
}
