/*
 * Click listener for the verify button that asks the page's host to open page 3900 with a null
 * parameter.
 */
package unnamed;

import android.view.View;

final class UserProfileClickListener implements View.OnClickListener {
	final UserProfilePage page;

	UserProfileClickListener(UserProfilePage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		page.host.openPage(3900, null, false);
	}
}
