/*
 * Base for say list pages. requestSayList starts SayListTask with the session id, the say type, an
 * empty field and the page, together with a key built from the type and page. onResponse replaces
 * the SayListAdapter and sets up the empty view on page 1, and appends on later pages. A full page
 * of 40 sets hasMore. Subclasses choose the type, set page, and check hasMore before paging.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.SayList;
import com.torvatro.sns.dicegame.util.Prompt;

import java.util.List;

public abstract class SayListPage extends ListPageView implements RequestCallback {
    protected int page = 1;
    protected boolean hasMore = false;
    private SayListAdapter adapter = null;

    public SayListPage(Context context, PageController controller) {
        super(context, controller, true);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    }

    public final void requestSayList(int action, String sayType) {
        String listKey = "";
        // The popup shows only for the first load of page 1 (action 901). Paging (900) and click
        // reloads (902) skip it.
        if (action == 901 && page == 1) {
            Prompt.showPopup(context, host.activity.getTopView(), null);
        }
        String uSid = GlobalApp.uSid;
        String pageText = "" + page;
        // The key joins a list name and the page number. For example, type "2" on page 3 gives
        // say_everyone_list3, and any other type keeps the empty key.
        if (sayType.equals("1")) {
            listKey = "say_myfocus_list" + page;
        } else if (sayType.equals("2")) {
            listKey = "say_everyone_list" + page;
        } else if (sayType.equals("3")) {
            listKey = "say_myself_list" + page;
        }
        new SayListTask(this, 0, action, listKey).execute(new String[]{uSid, sayType, "", pageText});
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
        if (response != null) {
            List mList = ((ResponseObject.SayList) response).mList;
            if (page == 1) {
                // Page 1 builds a fresh adapter, which is also given the host.
                adapter = new SayListAdapter(host, this.context, mList);
                listView.setAdapter(adapter);
                // The title view becomes the empty view and shows its text whenever the list has
                // no rows.
                titleView.setText("无内容显示");
                listView.setEmptyView(titleView);
                // Fewer than 40 rows ends paging. For example, 39 rows remove the footer, while 40
                // rows add it and allow the next page.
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
                // Later pages are appended to the adapter built for page 1, so a page-1 response
                // must come first.
                adapter.appendItems(mList);
            }
        }
    }

    @Override
    public final void onCancel() {
        host.hideBottomBar();
    }

    @Override
    public final void onRetry() {
        host.showBottomBar();
    }

    @Override
    public abstract void loadData(Object data);
}
