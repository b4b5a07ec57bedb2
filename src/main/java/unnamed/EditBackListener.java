/*
 * Click listener for EditCardView's left header button; it leaves the page through goBack.
 */
package unnamed;

import android.view.View;

final class EditBackListener implements View.OnClickListener {
    final EditCardView page;

    EditBackListener(EditCardView editcardview) {
        page = editcardview;
    }

    @Override
    public final void onClick(View view) {
        page.goBack();
    }
}
