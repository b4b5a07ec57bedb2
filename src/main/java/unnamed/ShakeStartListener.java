/*
 * On a shake, plays the dice animation, stops detection so one shake fires once, vibrates with
 * sound, and posts ShakeFinishTask to run 2000 ms later.
 */
package unnamed;

import android.os.Handler;

final class ShakeStartListener implements ShakeCallback {
    final ShakePage page;

    ShakeStartListener(ShakePage page) {
        this.page = page;
    }

    @Override
    public final void onShakeStart() {
        page.playShakeAnimation();
        page.shakeController.stop();
        page.vibrateAndPlaySound();
        new Handler().postDelayed(new ShakeFinishTask(this), 2000L);
    }
}
