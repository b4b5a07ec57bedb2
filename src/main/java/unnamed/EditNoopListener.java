package unnamed;

import android.view.View;

/**
 * Handler for the reset button; a click does nothing.
 */
final class EditNoopListener implements View.OnClickListener {
    final EditCardView this$0;

    EditNoopListener(EditCardView editcardview) {
        this$0 = editcardview;
    }

    @Override
    public final void onClick(View view) {
    }
}
