/*
 * Notification tab for list type "3", reading through the MessageDbAdapter passed in. loadData and
 * a click each start a NotificationLoaderThread. loading is false on the first load and true on a
 * click, and selection does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ReplyTabPage extends NotificationListBase {
    public ReplyTabPage(Context context, PageController controller, MessageDbAdapter dbHelper) {
        super(context, controller);
        this.dataService = dbHelper;
    }

    @Override
    public final void onViewSelected(View view) {
    }

    @Override
    public final void onViewClicked(View view) {
        listType = "3";
        loading = true;
        new NotificationLoaderThread(this, 0).start();
    }

    @Override
    public final void loadData(Object data) {
        listType = "3";
        loading = false;
        new NotificationLoaderThread(this, 0).start();
    }
}
