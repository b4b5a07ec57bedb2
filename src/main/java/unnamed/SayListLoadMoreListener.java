/*
 * When the list scrolls to its bottom and more pages exist, requests the next page in mode 900;
 * clearing hasMore blocks repeat requests until onResponse sets it again.
 */
package unnamed;

import android.view.View;

final class SayListLoadMoreListener
    implements ViewSelectListener
{
    final SayListView page;

    SayListLoadMoreListener(SayListView page) {
        this.page = page;
    }

    @Override
    public final void onViewSelected(View view) {
        SayListView sayList = page;
        if (sayList.hasMore) {
            sayList.page++;
            sayList.loadMode = 900;
            sayList.loadSayList();
            sayList.hasMore = false;
        }
    }
}
