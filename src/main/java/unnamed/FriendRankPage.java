/*
 * Friend rank list: loadData and a click reload page 1 of "friend_rank" with an empty flag, and
 * selection never advances the page.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.R;

public final class FriendRankPage extends RankListPage implements RequestCallback {
    // 好友UI
    public FriendRankPage(Context context, PageController controller) {
        super(context, controller);
    }

    @Override
    public final void onViewSelected(View view) {
    }

    @Override
    public final void onViewClicked(View view) {
        page = 1;
        requestRankPage(902, "friend_rank", "");
    }

    @Override
    public final void loadData(Object data) {
        page = 1;
        requestRankPage(901, "friend_rank", "");
    }

    @Override
    public final void onResponse(PResponse response, int requestCode) {
        super.onResponse(response, requestCode);
        // After the base class fills the list, the title view gets the R.string.nofouce text and
        // becomes the list's empty view. It shows whenever the adapter has no rows.
        titleView.setText(R.string.nofouce);
        listView.setEmptyView(titleView);
    }
}
