/*
 * Win rank list with flag "0". loadData and a click reload page 1 of "win_rank" through
 * RankListPage, and selection never requests further pages. After each response the title view
 * becomes the list's empty view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.torvatro.sns.async.common.PResponse;

public final class WinRankFirstPage extends RankListPage implements RequestCallback {
    public WinRankFirstPage(Context context, PageController controller) {
        super(context, controller);
    }

    @Override
    public final void onViewSelected(View view) {
    }

    @Override
    public final void onViewClicked(View view) {
        page = 1;
        // A click reloads page 1 with 902, which skips the loading popup. loadData uses 901, which
        // shows it.
        requestRankPage(902, "win_rank", "0");
    }

    @Override
    public final void loadData(Object data) {
        page = 1;
        requestRankPage(901, "win_rank", "0");
    }

    @Override
    public final void onResponse(PResponse response, int requestCode) {
        super.onResponse(response, requestCode);
        // The base class fills the list first. The title view then shows only when the adapter is
        // empty.
        listView.setEmptyView(titleView);
    }
}
