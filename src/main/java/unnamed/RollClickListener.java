package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.logic.MainService;

import java.util.Timer;

final class RollClickListener implements View.OnClickListener {
    final SingleDiceView this$0;

    RollClickListener(SingleDiceView singledice) {
        this$0 = singledice;
    }

    /**
     * Each click starts its own thread and Timer, and AutoPlayTimerTask runs 3000 ms later.
     */
    @Override
    public final void onClick(View view) {
        this$0.rolling = true;
        this$0.rollButton.setVisibility(View.INVISIBLE);
        MainService.playSound(R.raw.dice_roll);
        (new Thread(new DiceRollRunnable(this$0))).start();
        (new Timer()).schedule(new AutoPlayTimerTask(this$0), 3000L);
    }
}
