/*
 * Click listener for ShakeView's left header button; it leaves the page through goBack.
 */
package unnamed;

import android.view.View;

final class ShakeBackListener implements View.OnClickListener {
    final ShakeView page;

    ShakeBackListener(ShakeView shakeview) {
        page = shakeview;
    }

    @Override
    public final void onClick(View view) {
        page.goBack();
    }
}
