package unnamed;

import android.view.View;
import android.widget.Toast;

final class EditSaveListener implements View.OnClickListener{
    final EditCardView this$0;

    EditSaveListener(EditCardView editcardview) {
        this$0 = editcardview;
    }

    @Override
    public final void onClick(View view) {
        String s = this$0.modelInput.getText().toString();
        String s1 = this$0.oneInput.getText().toString();
        String s2 = this$0.twoInput.getText().toString();
        String s3 = this$0.threeInput.getText().toString();
        String s4 = this$0.fourInput.getText().toString();
        String s5 = this$0.fiveInput.getText().toString();
        String s6 = this$0.sixInput.getText().toString();
        // An editId of -1 inserts a new row; any other value updates that row.
        if (this$0.editId == -1) {
            this$0.historyDb.open();
            // Only an insert result above 0 shows the toast, and the page stays open after an
            // insert.
            if (this$0.historyDb.insert(s, s1, s2, s3, s4, s5, s6) > 0L)
                Toast.makeText(this$0.activity, "\u6DFB\u52A0\u6210\u529F", Toast.LENGTH_SHORT).show();
            this$0.historyDb.db.close();
        } else if (this$0.editId != -1) {
            this$0.historyDb.open();
            // Only a successful update clears the view stack and switches to view 2700; a failed
            // update stays here.
            if (this$0.historyDb.update(this$0.editId, s, s1, s2, s3, s4, s5, s6)) {
                Toast.makeText(this$0.activity, "\u4FEE\u6539\u6210\u529F", Toast.LENGTH_SHORT).show();
                ((PageController) this$0).activity.popHistory();
                this$0.openPage(2700, null, false);
            }
            this$0.historyDb.db.close();
        }
    }
}
