/*
 * Notification tab for list type "4", reading through the given MessageDbAdapter. loadData and a
 * click start a NotificationLoaderThread, with loading false and true respectively.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class SystemTabPage extends NotificationListBase {
    public SystemTabPage(Context context, PageController controller, MessageDbAdapter dbHelper) {
        super(context, controller);
        this.dataService = dbHelper;
    }

    @Override
    public final void onViewSelected(View view) {
    }

    @Override
    public final void onViewClicked(View view) {
        listType = "4";
        loading = true;
        new NotificationLoaderThread(this, 0).start();
    }

    @Override
    public final void loadData(Object data) {
        listType = "4";
        loading = false;
        new NotificationLoaderThread(this, 0).start();
    }
}
