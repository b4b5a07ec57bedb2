/*
 * Handles taps on ModeListView's two rows. Row 0 opens page 2702 with -1. Row 1 shows a
 * single-choice dialog that lists every stored mode by its model column. That dialog's listeners
 * share the page and one cursor: SingleChoiceListener stores the pick in selectedIndex, and the
 * confirm, cancel and delete buttons act on it and close the cursor.
 */
package unnamed;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import com.torvatro.sns.dicegame.R;

final class ModeListItemClickListener implements AdapterView.OnItemClickListener {
    final ModeListView page;

    ModeListItemClickListener(ModeListView modelistview) {
        page = modelistview;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Any position other than 0 or 1 does nothing; ModeListView's adapter builds exactly two
        // rows.
        switch (i) {
        default:
            break;

        case 0:
            page.openPage(2702, Integer.valueOf(-1), false);
            break;

        case 1:
            final ModeListView self = page;
            self.historyDb.open();
            Cursor cursor = self.historyDb.queryAll();
            final Cursor cursor1;
            if (cursor == null) {
                cursor1 = null;
            } else {
                // startManagingCursor ties the cursor to the activity's lifecycle before the
                // database handle is closed.
                self.activity.startManagingCursor(cursor);
                self.historyDb.db.close();
                cursor1 = cursor;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(self.activity);
            builder.setTitle("请选择你要操作的项");
            // -1 means no item starts checked, which matches the -1 that ModeListView.onShow puts
            // in selectedIndex.
            builder.setSingleChoiceItems(cursor1, -1, "model", new SingleChoiceListener(self));
            builder.setPositiveButton(R.string.confirm, new PositiveChoiceListener(self, cursor1));
            builder.setNegativeButton(R.string.cancel, new CancelChoiceListener(self, cursor1));
            // All three buttons receive the same cursor, and each one closes it when pressed.
            builder.setNeutralButton("删除", new DeleteChoiceListener(self, cursor1));
            builder.create().show();
            break;
        }
    }
}
