package unnamed;

import android.view.View;

/**
 * Left title-bar button handler; calls goBack on the shake page.
 */
final class ShakeBackListener implements View.OnClickListener {
    final ShakeView this$0;

    ShakeBackListener(ShakeView shakeview) {
        this$0 = shakeview;
    }

    @Override
    public final void onClick(View view) {
        this$0.goBack();
    }
}
