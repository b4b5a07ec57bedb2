/*
 * Click handler that dismisses the Dialog given at construction, so any view it is attached to
 * acts as a close control.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

// class: DismissClickListener
final class DismissClickListener implements View.OnClickListener {

	final Dialog dialog;

	DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
