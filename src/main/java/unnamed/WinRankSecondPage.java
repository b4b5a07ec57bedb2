/*
 * Win rank list with flag "1". loadData (popup shown) and a click (no popup) reload page 1 of
 * "win_rank", and selection does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.torvatro.sns.async.common.PResponse;

public final class WinRankSecondPage extends RankListPage implements RequestCallback {
    public WinRankSecondPage(Context context, PageController controller) {
        super(context, controller);
    }

    @Override
    public final void onViewSelected(View view) {
    }

    @Override
    public final void onViewClicked(View view) {
        page = 1;
        requestRankPage(902, "win_rank", "1");
    }

    @Override
    public final void loadData(Object data) {
        page = 1;
        requestRankPage(901, "win_rank", "1");
    }

    @Override
    public final void onResponse(PResponse response, int requestCode) {
        super.onResponse(response, requestCode);
        // After the base class fills the list, the title view serves as the empty view.
        listView.setEmptyView(titleView);
    }
}
