/*
 * Shows a paged list fetched by MyPropListTask in a PropAdapter, and can send a UsePropsTask for
 * searchKeyword. onCreate shows the progress popup and starts the first fetch. A 100046 reply with
 * pageIndex 1 builds a new adapter, while other pages are appended to it, and a page shorter than
 * 20 items removes the load-more footer. A 100047 reply with Code 1 drops the cached user entry
 * and reloads. onShow and onPause bracket the UserSearch analytics event.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.dicegame.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public final class UserSearchPage extends BaseSubPage implements PositionListener {
    Prompt prompt;
    private TextView emptyView;
    private ListView resultList;
    /**
     * 1 makes a 100046 reply replace the adapter; any other value makes it append.
     */
    private int pageIndex;
    /**
     * True while the last page had at least 20 items.
     */
    private boolean hasMore;
    /**
     * Second argument of UsePropsTask; onPositionSelected sends nothing while it is empty or null.
     */
    String searchKeyword;
    PropAdapter resultAdapter;
    Context context;

    @Override
    public final void onPause() {
        MobclickAgent.onEventEnd(context, "UserSearch");
    }

    @Override
    public final void onShow(Object obj) {
        MobclickAgent.onEventBegin(context, "UserSearch");
        showTip(R.string.my_props, context.getResources().getColor(R.color.white), DisplayUtil.getTextSize(context, MainActivity.retryLimit));
        setLeftButtonVisibility(View.VISIBLE);
        setTitleBarVisibility(View.GONE);
        setRightButtonVisibility(View.VISIBLE);
        setLeftButtonListener(new UserSearchBackListener(this));
        setRightButtonListener(new UserSearchAddListener(this));
        // Clearing the flag keeps ProfileEditPage.onResponse from acting on 100029 replies while
        // this page is shown.
        MainService.profileEditing = false;
    }

    @Override
    public final View createView(LayoutInflater layoutinflater) {
        View view = layoutinflater.inflate(R.layout.my_props, null);
        resultList = (ListView) view.findViewById(R.id.my_props_list);
        emptyView = (TextView) view.findViewById(R.id.empty_text);
        // This text becomes the list's empty view once the first page arrives.
        emptyView.setText("\u5509\uFF0C\u7A7A\u7A7A\u5982\u4E5F");
        resultList.setOnItemClickListener(new PropItemClickListener(this));
        return view;
    }

    @Override
    public final void onCreate() {
        loadFirstPage();
    }

    @Override
    public final void onDestroy() {
        // Drops the adapter; the next first-page reply builds a new one.
        resultAdapter = null;
    }

    @Override
    public final void TopView(View view) {
        super.TopView(view);
        view.findViewById(R.id.header).setBackgroundResource(R.drawable.market_bt_bg);
    }

    private void loadFirstPage() {
        // The popup opened here is closed by the first-page reply or the null reply in onResponse.
        Prompt.showPopup(context, activity.getTopView(), null);
        String s = GlobalApp.uSid;
        (new MyPropListTask(this)).execute(new String[] {
            s
        });
    }

    @Override
    public final void onResponse(PResponse presponse, int i) {
        if (i == 100046) {
            if (presponse != null) {
                List list = ((ResponseObject.MyPropList) presponse).mList;
                if (pageIndex == 1) {
                    // A first page always replaces the adapter and attaches the empty view. With
                    // 20 items the footer is added and hasMore is true; with 7 the footer is
                    // removed and hasMore is false.
                    resultAdapter = new PropAdapter(this.context, list);
                    resultList.setAdapter(resultAdapter);
                    resultList.setEmptyView(emptyView);
                    // 不足一页时不再显示加载更多
                    if (list.size() < 20) {
                        Prompt.removeFooterView(resultList);
                        hasMore = false;
                    } else {
                        Prompt.addFooterView(this.context, resultList);
                        hasMore = true;
                    }
                    Prompt.dismissPopup();
                } else {
                    // Later pages are appended; a short page also removes the footer, while a full
                    // one keeps it.
                    if (list.size() < 20) {
                        Prompt.removeFooterView(resultList);
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    resultAdapter.addProps(list);
                }
            } else {
                // A null reply only closes the popup and leaves the list as it was.
                Prompt.dismissPopup();
            }
        } else if (i == 100047) {
            if (presponse == null) {
                Prompt.dismissPopup();
                return;
            }
            // Code 1 invalidates the cache key "user_<uid>" and reloads from the first page; the
            // reply's message is shown as a toast for any Code.
            if (presponse.Code == 1) {
                CacheManager2.getInstance().invalidate((new StringBuilder()).append("user_").append(GlobalApp.getMyself().pUid).toString());
                loadFirstPage();
            }
            Prompt.dismissPopup();
            Prompt.showShortToast(this.context, presponse.message);
        }
    }

    @Override
    public final void onPositionSelected(Prompt.Position position) {
        // Only the LEFT position acts; the request carries the session id, searchKeyword and "1".
        if (position == Prompt.Position.LEFT && !TextUtils.isEmpty(searchKeyword)) {
            Prompt.showPopup(context, activity.getTopView(), null);
            String s = GlobalApp.uSid;
            (new UsePropsTask(this)).execute(new String[] {
                s, searchKeyword, "1"
            });
        }
    }

    public UserSearchPage(ViewGroup viewgroup, BaseViewActivity baseviewactivity) {
        super(viewgroup, baseviewactivity);
        pageIndex = 1;
        resultAdapter = null;
        hasMore = false;
        // context is taken from activity after the superclass constructor returns.
        context = activity;
    }
}
