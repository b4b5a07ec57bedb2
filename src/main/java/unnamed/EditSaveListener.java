/*
 * Saves EditCardView's seven inputs through its DiceHistoryDb. With editId -1 it inserts a new
 * row. Otherwise it updates that row, and on success it pops the activity history and opens page
 * 2700.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

final class EditSaveListener implements View.OnClickListener{
    final EditCardView page;

    EditSaveListener(EditCardView editcardview) {
        page = editcardview;
    }

    @Override
    public final void onClick(View view) {
        // Inputs are taken as typed; an empty field is saved as an empty string.
        String s = page.modelInput.getText().toString();
        String s1 = page.oneInput.getText().toString();
        String s2 = page.twoInput.getText().toString();
        String s3 = page.threeInput.getText().toString();
        String s4 = page.fourInput.getText().toString();
        String s5 = page.fiveInput.getText().toString();
        String s6 = page.sixInput.getText().toString();
        if (page.editId == -1) {
            page.historyDb.open();
            // insert counts as successful only above 0. After an insert the form stays open, so
            // each further tap inserts another row.
            if (page.historyDb.insert(s, s1, s2, s3, s4, s5, s6) > 0L)
                Toast.makeText(page.activity, "\u6DFB\u52A0\u6210\u529F", Toast.LENGTH_SHORT).show();
            page.historyDb.db.close();
        } else if (page.editId != -1) {
            page.historyDb.open();
            // Only a successful update leaves the form; on failure the page stays open with its
            // inputs.
            if (page.historyDb.update(page.editId, s, s1, s2, s3, s4, s5, s6)) {
                Toast.makeText(page.activity, "\u4FEE\u6539\u6210\u529F", Toast.LENGTH_SHORT).show();
                ((PageController) page).activity.popHistory();
                page.openPage(2700, null, false);
            }
            page.historyDb.db.close();
        }
    }
}
