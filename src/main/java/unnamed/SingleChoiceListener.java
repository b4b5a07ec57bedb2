package unnamed;

import android.content.DialogInterface;

final class SingleChoiceListener implements DialogInterface.OnClickListener {
    final ModeListView this$0;

    SingleChoiceListener(ModeListView modelistview) {
        this$0 = modelistview;
    }

    /**
     * Records the tapped row so the dialog buttons can look it up later.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        this$0.selectedIndex = i;
    }
}
