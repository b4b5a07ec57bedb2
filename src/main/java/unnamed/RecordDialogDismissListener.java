/*
 * Closes the dialog it was built with when the record dialog's button is clicked. It also keeps
 * the ExpenseRecordPage that created it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class RecordDialogDismissListener implements View.OnClickListener {
    final ExpenseRecordPage owner;
    final Dialog dialog;

    RecordDialogDismissListener(ExpenseRecordPage owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
