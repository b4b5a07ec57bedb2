/*
 * Form page that creates or edits one mode row, a model name plus six face texts, stored through
 * DiceHistoryDb. onShow resets editId, takes a row id from its argument and creates the database
 * helper. createView then builds the seven inputs and wires the save and reset buttons, and when
 * editId names a row it fills the inputs from it. EditSaveListener reads the inputs back and
 * inserts or updates depending on editId. createView uses historyDb and editId, so onShow must run
 * before it.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.BaseViewActivity;

// 卡包编辑界面
public final class EditCardView extends BaseSubPage{
    EditText modelInput;
    EditText oneInput;
    EditText twoInput;
    EditText threeInput;
    EditText fourInput;
    EditText fiveInput;
    EditText sixInput;

    /**
     * Replaced on every onShow; it is opened and closed around each use here and in
     * EditSaveListener.
     */
    DiceHistoryDb historyDb = null;
    /**
     * Read by EditSaveListener for its toasts.
     */
    Activity activity = super.activity;
    /**
     * -1 means a new row, which save inserts; any other value is the _id of the row to load and
     * update.
     */
    int editId;

    public EditCardView(ViewGroup viewgroup, BaseViewActivity baseviewactivity) {
        super(viewgroup, baseviewactivity);
    }

    @Override
    public final void onPause() {
        setRightButtonVisibility(View.GONE);
    }

    @Override
    public final void onShow(Object obj) {
        setLeftButtonVisibility(View.VISIBLE);
        setTitleBarVisibility(View.GONE);
        showTip(R.string.a_singledice_name, activity.getResources().getColor(
                R.color.layoutBackground), DisplayUtil.getTextSize(activity,
                MainActivity.retryLimit));
        setLeftButtonListener(new EditBackListener(this));
        MainService.onMainPage = false;
        // Reset first so that a showing with no argument never keeps the id from an earlier
        // showing.
        editId = -1;
        historyDb = new DiceHistoryDb(activity);
        // A non-null argument must be an Integer, or the cast throws ClassCastException.
        if (obj != null)
            editId = ((Integer)obj).intValue();
    }

    @Override
    public final View createView(LayoutInflater layoutinflater) {
        View view = layoutinflater.inflate(R.layout.card_edit_layout, null);
        Button button = (Button)view.findViewById(R.id.a_cardedit_reset);
        Button button1 = (Button)view.findViewById(R.id.a_cardedit_save);
        modelInput = (EditText)view.findViewById(R.id.a_cardedit_model);
        oneInput = (EditText)view.findViewById(R.id.a_cardedit_one);
        twoInput = (EditText)view.findViewById(R.id.a_cardedit_two);
        threeInput = (EditText)view.findViewById(R.id.a_cardedit_three);
        fourInput = (EditText)view.findViewById(R.id.a_cardedit_four);
        fiveInput = (EditText)view.findViewById(R.id.a_cardedit_five);
        sixInput = (EditText)view.findViewById(R.id.a_cardedit_six);
        // The reset button's listener has an empty onClick, so pressing it changes nothing.
        button.setOnClickListener(new EditNoopListener(this));
        button1.setOnClickListener(new EditSaveListener(this));
        // Only an existing row is loaded; with -1 the inputs keep whatever the inflated layout
        // gives them.
        if (editId != -1 && editId != -1) {
            historyDb.open();
            // Columns are read by name through getColumnIndex, so the table needs model and one
            // through six.
            Cursor cursor = historyDb.query(editId);
            if (cursor != null) {
                String s = cursor.getString(cursor.getColumnIndex("model"));
                String s1 = cursor.getString(cursor.getColumnIndex("one"));
                String s2 = cursor.getString(cursor.getColumnIndex("two"));
                String s3 = cursor.getString(cursor.getColumnIndex("three"));
                String s4 = cursor.getString(cursor.getColumnIndex("four"));
                String s5 = cursor.getString(cursor.getColumnIndex("five"));
                String s6 = cursor.getString(cursor.getColumnIndex("six"));
                modelInput.setText(s);
                oneInput.setText(s1);
                twoInput.setText(s2);
                threeInput.setText(s3);
                fourInput.setText(s4);
                fiveInput.setText(s5);
                sixInput.setText(s6);
            }
            cursor.close();
            // The handle is closed before the view is returned, and each later save opens it
            // again.
            historyDb.db.close();
        }
        return view;
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        boolean flag = true;
        // 4 is KeyEvent.KEYCODE_BACK: back leaves the page and the method returns true without
        // consulting the superclass.
        if (i == 4) {
            goBack();
        } else {
            // 82 is KeyEvent.KEYCODE_MENU: the options menu opens, and the key is still passed to
            // the superclass, whose result is returned.
            if (i == 82) {
                super.activity.openOptionsMenu();
            }
            flag = super.onKeyDown(i, keyevent);
        }
        return flag;
    }
}
