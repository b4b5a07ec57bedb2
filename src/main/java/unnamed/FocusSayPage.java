/*
 * Loads the say list of type "1" through SayListPage.requestSayList. loadData and a click both
 * reload page 1.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class FocusSayPage extends SayListPage implements RequestCallback {
    public FocusSayPage(Context context, PageController controller) {
        super(context, controller);
    }

    @Override
    public final void onViewSelected(View view) {
        // Selecting the view fetches the next page only when hasMore is set. Clearing it right
        // after blocks repeat requests until a response sets it again.
        if (hasMore) {
            page++;
            requestSayList(900, "1");
            hasMore = false;
        }
    }

    @Override
    public final void onViewClicked(View view) {
        page = 1;
        requestSayList(902, "1");
    }

    @Override
    public final void loadData(Object data) {
        page = 1;
        requestSayList(901, "1");
    }
}
