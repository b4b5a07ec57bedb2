/*
 * Header-button click listener that sends the find-password page back.
 */
package unnamed;

import android.view.View;

final class FindPswBackListener implements android.view.View.OnClickListener {
	final FindPasswordPage page;

	FindPswBackListener(FindPasswordPage findPasswordPage) {
		this.page = findPasswordPage;
	}

	@Override
	public final void onClick(View paramView) {
		this.page.goBack();
	}
}
