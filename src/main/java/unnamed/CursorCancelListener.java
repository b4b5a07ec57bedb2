/*
 * Cancel handler for the cursor-backed picker dialog: it dismisses the dialog and closes its
 * cursor, so the cursor is released even when no item is chosen.
 */
package unnamed;

import android.content.DialogInterface;
import android.database.Cursor;

final class CursorCancelListener implements DialogInterface.OnCancelListener {
    final SingleDiceView owner;
    final Cursor cursor;

    CursorCancelListener(SingleDiceView singlediceview, Cursor cursor1) {
        owner = singlediceview;
        cursor = cursor1;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        dialoginterface.dismiss();
        cursor.close();
    }
}
