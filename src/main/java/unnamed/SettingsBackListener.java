/*
 * Click handler for the settings page's left title button; it calls the page's goBack.
 */
package unnamed;

import android.view.View;

final class SettingsBackListener implements View.OnClickListener {
	final SettingsPage page;

	SettingsBackListener(final SettingsPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		this.page.goBack();
	}
}
