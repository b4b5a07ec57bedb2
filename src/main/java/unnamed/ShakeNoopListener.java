package unnamed;

import android.view.View;

/**
 * Right title-bar button handler on the shake page; a click does nothing.
 */
final class ShakeNoopListener implements View.OnClickListener {
    final ShakeView this$0;

    ShakeNoopListener(ShakeView shakeview) {
        this$0 = shakeview;
    }

    @Override
    public final void onClick(View view) {
    }
}
