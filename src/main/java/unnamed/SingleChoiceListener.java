/*
 * Stores the item tapped in ModeListView's choice dialog as page.selectedIndex, the position the
 * confirm and delete buttons read later.
 */
package unnamed;

import android.content.DialogInterface;

final class SingleChoiceListener implements DialogInterface.OnClickListener {
    final ModeListView page;

    SingleChoiceListener(ModeListView modelistview) {
        page = modelistview;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        page.selectedIndex = i;
    }
}
