/*
 * Base for rank list pages. requestRankPage starts RankListTask with the session id, rank type,
 * flag and page, but only while the app reports a network connection. onResponse builds a new
 * RankAdapter for page 1 and appends on later pages, counting 21 items as a full page. Tapping a
 * row passes that Rank to page 1300 when it is the current user's entry, and to page 1100
 * otherwise.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.Rank;
import com.torvatro.sns.dicegame.entity.ResponseObject.RankList;
import com.torvatro.sns.dicegame.util.Prompt;

import java.util.List;

public abstract class RankListPage extends ListPageView implements RequestCallback {
    protected int page = 1;
    private boolean hasMore = false;
    protected RankAdapter adapter = null;

    public RankListPage(Context context, PageController controller) {
        super(context, controller, true);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // List positions are one ahead of adapter indexes, so position 2 reads items[1].
        ResponseObject.Rank rank = (ResponseObject.Rank) adapter.items.get(position - 1);
        // Rows are matched by pUid, and equals is called on the row's value, so rank.pUid must not
        // be null.
        if (rank.pUid.equals(GlobalApp.getMyself().pUid)) {
            host.openPage(1300, rank, false);
        } else {
            host.openPage(1100, rank, false);
        }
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

    public final void requestRankPage(int action, String rankType, String rankFlag) {
        // With no network nothing is sent and no popup shows, and page stays as the caller set it.
        if (GlobalApp.getGlobalApp().isNetStatus()) {
            // Only action 901 shows the popup here, and it does so on any page.
            if (action == 901) {
                Prompt.showPopup(context, host.activity.getTopView(), null);
            }
            String uSid = GlobalApp.uSid;
            String pageText = "" + page;
            new RankListTask(this, action).execute(new String[]{uSid, rankType, rankFlag, pageText});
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
    public void onResponse(PResponse response, int requestCode) {
        // A null response leaves the list unchanged. The popup and the pull-refresh state are
        // cleared only in the page-1 branch.
        if (response != null) {
            List mList = ((ResponseObject.RankList) response).mList;
            if (page == 1) {
                adapter = new RankAdapter(this.context, mList);
                listView.setAdapter(adapter);
                // 21 or more rows means more pages. For example, 21 rows add the footer and set
                // hasMore, while 20 rows remove it and clear hasMore.
                if (mList.size() < 21) {
                    Prompt.removeFooterView(listView);
                    hasMore = false;
                } else {
                    Prompt.addFooterView(this.context, listView);
                    hasMore = true;
                }
                Prompt.dismissPopup();
                // refreshComplete runs only after a first-page response.
                listView.refreshComplete();
            } else {
                if (mList.size() < 21) {
                    Prompt.removeFooterView(listView);
                    hasMore = false;
                } else {
                    hasMore = true;
                }
                // Later pages are appended to the adapter built for page 1.
                adapter.addRanks(mList);
            }
        }
    }

    /**
     * Each subclass sets page and requests its own rank type here.
     */
    @Override
    public abstract void loadData(Object data);
}
