/*
 * Click handler for the dial game page's left title button; it calls the page's goBack.
 */
package unnamed;

import android.view.View;

final class DialGameBackListener implements View.OnClickListener {
	final DialGamePage page;

	DialGameBackListener(final DialGamePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		this.page.goBack();
	}
}
