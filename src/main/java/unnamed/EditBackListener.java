package unnamed;

import android.view.View;

/**
 * Left title-bar button handler; calls goBack on the card editor.
 */
final class EditBackListener implements View.OnClickListener {
    final EditCardView this$0;

    EditBackListener(EditCardView editcardview) {
        this$0 = editcardview;
    }

    @Override
    public final void onClick(View view) {
        this$0.goBack();
    }
}
