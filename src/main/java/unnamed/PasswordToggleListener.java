package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * Checked shows the typed password as plain text, unchecked masks it again; the cursor stays at the end.
 */
final class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterPage page;

	PasswordToggleListener(RegisterPage registerPage) {
		this.page = registerPage;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.page.pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			this.page.pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		this.page.pwdInput.setSelection(this.page.pwdInput.getText().length());
	}
}
