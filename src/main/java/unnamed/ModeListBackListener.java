/*
 * Click listener for ModeListView's left header button; it leaves the page through goBack.
 */
package unnamed;

import android.view.View;

final class ModeListBackListener implements View.OnClickListener {
    final ModeListView page;

    ModeListBackListener(ModeListView modelistview) {
        page = modelistview;
    }

    @Override
    public final void onClick(View view) {
        page.goBack();
    }
}
