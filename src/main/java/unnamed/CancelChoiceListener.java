/*
 * Cancel-button handler for ModeListView's choice dialog: it closes the dialog and the cursor
 * behind it without using the selection.
 */
package unnamed;

import android.content.DialogInterface;
import android.database.Cursor;

final class CancelChoiceListener implements DialogInterface.OnClickListener {
    final ModeListView page;
    final  Cursor cursor;

    CancelChoiceListener(ModeListView modelistview, Cursor cursor) {
        page = modelistview;
        this.cursor = cursor;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        // The confirm, cancel and delete buttons all get this same cursor, so whichever button is
        // pressed closes it.
        cursor.close();
    }
}
