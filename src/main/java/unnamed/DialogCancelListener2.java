/*
 * Cancel listener that ignores the event, so a cancelled dialog triggers no further action.
 */
package unnamed;

import android.content.DialogInterface;

// class: DialogCancelListener2
final class DialogCancelListener2 implements DialogInterface.OnCancelListener {

	public void onCancel(DialogInterface dialog) {
		
		// Do nothing
	}
}
