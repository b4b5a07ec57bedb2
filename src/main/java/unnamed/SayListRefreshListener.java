/*
 * Pull-to-refresh handler that reloads from page 1 in mode 902, so onResponse then calls
 * refreshComplete.
 */
package unnamed;

import android.view.View;

final class SayListRefreshListener
    implements ViewClickListener
{
    final SayListView page;

    SayListRefreshListener(SayListView page) {
        this.page = page;
    }

    @Override
    public final void onViewClicked(View view) {
        page.loadMode = 902;
        page.page = 1;
        page.loadSayList();
    }
}
