package unnamed;

import android.view.View;

/**
 * Left title-bar button handler; calls goBack on the mode list.
 */
final class ModeListBackListener implements View.OnClickListener {
    final ModeListView this$0;

    ModeListBackListener(ModeListView modelistview) {
        this$0 = modelistview;
    }

    @Override
    public final void onClick(View view) {
        this$0.goBack();
    }
}
