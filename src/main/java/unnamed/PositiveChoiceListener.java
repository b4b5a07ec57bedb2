/*
 * Confirm-button handler for ModeListView's choice dialog. When a row is selected and the cursor
 * can reach it, the handler opens page 2702 with that row's _id. In every case it dismisses the
 * dialog and closes the cursor.
 */
package unnamed;

import android.content.DialogInterface;
import android.database.Cursor;

final class PositiveChoiceListener implements DialogInterface.OnClickListener {
    final ModeListView page;
    final Cursor cursor;

    PositiveChoiceListener(ModeListView modelistview, Cursor cursor) {
        page = modelistview;
        this.cursor = cursor;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        ModeListView view = page;
        Cursor c = this.cursor;
        // The stored list position is used as the cursor position, because the dialog lists the
        // cursor's rows in order.
        if (view.selectedIndex != -1 && c.moveToPosition(view.selectedIndex)) {
            view.openPage(2702, Integer.valueOf(c.getInt(c.getColumnIndex("_id"))), false);
        }
        dialoginterface.dismiss();
        cursor.close();
    }
}
