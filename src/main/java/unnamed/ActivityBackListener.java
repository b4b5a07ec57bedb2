/*
 * Click handler for the activity page's left title button; it calls the page's goBack.
 */
package unnamed;

import android.view.View;

final class ActivityBackListener implements View.OnClickListener {
	final ActivityPage page;

	ActivityBackListener(final ActivityPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		this.page.goBack();
	}
}
