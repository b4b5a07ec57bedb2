/*
 * Shake handler for SingleDiceView. It vibrates for 100 ms and starts the same roll steps as
 * RollClickListener, then stops the page's shake detector.
 */
package unnamed;

import android.os.Vibrator;
import android.view.View;

import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.logic.MainService;

import java.util.Timer;

final class VibrateListener implements OnShakeListener{
    final SingleDiceView page;
    final Vibrator vibrator;

    VibrateListener(SingleDiceView singledice, Vibrator vibrator) {
        page = singledice;
        this.vibrator = vibrator;
    }

    @Override
    public final void onShake() {
        vibrator.vibrate(100L);
        page.rolling = true;
        page.rollButton.setVisibility(View.INVISIBLE);
        MainService.playSound(R.raw.dice_roll);
        (new Thread(new DiceRollRunnable(page))).start();
        (new Timer()).schedule(new AutoPlayTimerTask(page), 3000L);
        // The detector is stopped after each shake, and this listener never starts it again.
        page.sensor.stop();
    }
}
