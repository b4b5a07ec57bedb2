/*
 * Click listener for EditCardView's reset button; its onClick does nothing, so the inputs stay as
 * they are.
 */
package unnamed;

import android.view.View;

final class EditNoopListener implements View.OnClickListener {
    final EditCardView page;

    EditNoopListener(EditCardView editcardview) {
        page = editcardview;
    }

    @Override
    public final void onClick(View view) {
    }
}
