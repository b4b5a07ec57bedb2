package unnamed;

import android.os.Vibrator;
import android.view.View;

import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.logic.MainService;

import java.util.Timer;

final class VibrateListener implements OnShakeListener{
    final SingleDiceView this$0;
    final Vibrator vibrator;

    VibrateListener(SingleDiceView singledice, Vibrator vibrator) {
        this$0 = singledice;
        this.vibrator = vibrator;
    }

    @Override
    public final void onShake() {
        vibrator.vibrate(100L);
        this$0.rolling = true;
        this$0.rollButton.setVisibility(View.INVISIBLE);
        MainService.playSound(R.raw.dice_roll);
        (new Thread(new DiceRollRunnable(this$0))).start();
        (new Timer()).schedule(new AutoPlayTimerTask(this$0), 3000L);
        // The detector stops after a shake, so further shakes start no roll until it is started
        // again.
        this$0.sensor.stop();
    }
}
