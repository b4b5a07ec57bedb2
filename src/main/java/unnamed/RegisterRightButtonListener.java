/*
 * Sends the register page back by calling goBack on the RegisterPage given at construction.
 */
package unnamed;

import android.view.View;

final class RegisterRightButtonListener implements android.view.View.OnClickListener {
	final RegisterPage page;

	RegisterRightButtonListener(RegisterPage registerPage) {
		this.page = registerPage;
	}

	@Override
	public final void onClick(View paramView) {
		this.page.goBack();
	}
}
