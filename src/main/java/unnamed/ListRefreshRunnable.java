/*
 * When run, starts the loading animation of the given PullToRefreshListView, which it gets through
 * the list view's static getLoadingAnimation accessor.
 */
package unnamed;

import com.torvatro.sns.components.PullToRefreshListView;

public final class ListRefreshRunnable implements Runnable {

    final PullToRefreshListView listView;

    public ListRefreshRunnable(PullToRefreshListView listView)
    {
        super();
        this.listView = listView;
    }

    @Override
    public final void run()
    {
        PullToRefreshListView.getLoadingAnimation(listView).start();
    }
}
