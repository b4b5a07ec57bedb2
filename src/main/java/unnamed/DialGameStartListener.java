/*
 * Right-button handler for the dial page: it opens page 3701, passing 2 as the bundle and false as
 * the flag.
 */
package unnamed;

import android.view.View;

final class DialGameStartListener implements View.OnClickListener {
	final DialGamePage page;

	DialGameStartListener(final DialGamePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		this.page.openPage(3701, Integer.valueOf(2), false);
	}
}
