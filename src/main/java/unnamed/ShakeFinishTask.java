/*
 * Runs after the delay ShakeStartListener posts. It calls the page's onShakeEnd, cancels
 * vibration, then stops the shake controller.
 */
package unnamed;

final class ShakeFinishTask implements Runnable {
    final ShakeStartListener startListener;

    ShakeFinishTask(ShakeStartListener startListener) {
        this.startListener = startListener;
    }

    @Override
    public final void run() {
        startListener.page.onShakeEnd();
        startListener.page.vibrator.cancel();
        startListener.page.shakeController.stop();
    }
}
