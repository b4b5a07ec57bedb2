/*
 * Dialog button listener whose onClick does nothing; it stores the ApkInfoLoader passed at
 * construction in the owner field.
 */
package unnamed;

import android.content.DialogInterface;

// class: DialogNoopClickListener
final class DialogNoopClickListener implements DialogInterface.OnClickListener {

	final ApkInfoLoader owner;
	
	DialogNoopClickListener(ApkInfoLoader owner) {
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
