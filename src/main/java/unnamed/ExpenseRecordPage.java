/*
 * Shows a paged list of records fetched by RecordListTask, which is sent the session id, the page
 * number and the subclass's extra value. Subclasses set page and call requestRecords. onResponse
 * then either replaces the adapter for page 1 or appends to it. It sets hasMore when a full page
 * of 40 arrives. Tapping a row opens a dialog with the record's date and memo, and its button
 * closes it through RecordDialogDismissListener.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.Record;
import com.torvatro.sns.dicegame.entity.ResponseObject.RecordList;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.dicegame.R;

import java.util.List;

public abstract class ExpenseRecordPage extends ListPageView implements RequestCallback {
    /**
     * This is a 1-based page index sent with each request. onResponse reads it again to choose
     * between replacing and appending, so it must hold the requested page until the response
     * arrives.
     */
    protected int page = 1;
    /**
     * True only when the last response held at least 40 records.
     */
    protected boolean hasMore = false;
    private RecordAdapter adapter = null;

    public ExpenseRecordPage(Context context, PageController controller) {
        super(context, controller, true);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A list position is one ahead of the adapter index, so tapping position 3 shows items[2].
        // The adapter exists only after a page-1 response.
        ResponseObject.Record record = (ResponseObject.Record) adapter.items.get(position - 1);
        View dialogView = View.inflate(context, R.layout.record_dialog, null);
        Button button = (Button) dialogView.findViewById(R.id.record_dialog_button);
        TextView dateText = (TextView) dialogView.findViewById(R.id.record_dialog_text);
        ((TextView) dialogView.findViewById(R.id.record_dialog_title)).setText("支出明细");
        dateText.setText("时间：" + record.detailDate + "\n" + record.memo);
        Dialog dialog = new Dialog(context, R.style.dialog);
        button.setOnClickListener(new RecordDialogDismissListener(this, dialog));
        dialog.setContentView(dialogView);
        dialog.show();
    }

    public final void requestRecords(int action, String extra) {
        // The loading popup appears only for action 901 on page 1. Actions 900 and 902 load
        // without it.
        if (action == 901 && page == 1) {
            Prompt.showPopup(context, host.activity.getTopView(), null);
        }
        String uSid = GlobalApp.uSid;
        String pageText = "" + page;
        new RecordListTask(this).execute(new String[]{uSid, pageText, extra});
    }

    @Override
    public final void onStart() {
        Prompt.showToastAndHidePopup(context);
    }

    @Override
    public final void onFinish() {
        Prompt.showToastAndHidePopup(context);
    }

    @Override
    public final void onError() {
        Prompt.showToastAndHidePopup(context);
    }

    @Override
    public final void onResponse(PResponse response, int requestCode) {
        // A null response leaves the list unchanged, but the popup is still dismissed below.
        if (response != null) {
            List mList = ((ResponseObject.RecordList) response).mList;
            if (page == 1) {
                adapter = new RecordAdapter(this.context, mList);
                listView.setAdapter(adapter);
                // Fewer than 40 records means there is no further page. For example, 25 records
                // remove the footer and clear hasMore, while 40 records add the footer and set it.
                if (mList.size() < 40) {
                    Prompt.removeFooterView(listView);
                    hasMore = false;
                } else {
                    Prompt.addFooterView(this.context, listView);
                    hasMore = true;
                }
                listView.refreshComplete();
                Prompt.dismissPopup();
            } else {
                if (mList.size() < 40) {
                    Prompt.removeFooterView(listView);
                    hasMore = false;
                } else {
                    hasMore = true;
                }
                // Later pages are appended to the adapter built for page 1.
                adapter.addRecords(mList);
            }
        }
        // This runs for every response, null included, so a popup shown for action 901 is
        // dismissed either way.
        Prompt.dismissPopup();
    }

    @Override
    public final void onCancel() {
        // onCancel and onRetry hide and show the host's bottom bar.
        host.hideBottomBar();
    }

    @Override
    public final void onRetry() {
        host.showBottomBar();
    }
}
