/*
 * Delete-button handler for ModeListView's choice dialog: it removes the selected mode row from
 * DiceHistoryDb, shows a toast on success, then dismisses the dialog and closes the cursor.
 */
package unnamed;

import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Toast;

final class DeleteChoiceListener
        implements DialogInterface.OnClickListener {
    final ModeListView page;
    final Cursor cursor;

    DeleteChoiceListener(ModeListView modelistview, Cursor cursor) {
        page = modelistview;
        this.cursor = cursor;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // selectedIndex stays -1 until SingleChoiceListener records a pick, and moveToPosition
        // fails for a position outside the cursor; either case skips the delete but still
        // dismisses.
        if (page.selectedIndex != -1 && cursor.moveToPosition(page.selectedIndex)) {
            int j = cursor.getInt(cursor.getColumnIndex("_id"));
            page.historyDb.open();
            if (page.historyDb.delete(j))
                Toast.makeText(page.activity, "\u5220\u9664\u6210\u529F", Toast.LENGTH_SHORT).show();
            // The handle is closed whether delete succeeded or not.
            page.historyDb.db.close();
        }
        dialoginterface.dismiss();
        cursor.close();
    }
}
