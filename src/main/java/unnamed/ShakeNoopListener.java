/*
 * Click listener for ShakeView's right header button; its onClick does nothing.
 */
package unnamed;

import android.view.View;

final class ShakeNoopListener implements View.OnClickListener {
    final ShakeView page;

    ShakeNoopListener(ShakeView shakeview) {
        page = shakeview;
    }

    @Override
    public final void onClick(View view) {
    }
}
