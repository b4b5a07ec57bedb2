/*
 * Starts a die roll from the roll button: it marks the page as rolling, hides the button, plays
 * the roll sound, runs DiceRollRunnable on a new thread and schedules AutoPlayTimerTask.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.logic.MainService;

import java.util.Timer;

final class RollClickListener implements View.OnClickListener {
    final SingleDiceView page;

    RollClickListener(SingleDiceView singledice) {
        page = singledice;
    }

    /**
     * Each click starts its own thread and Timer, and AutoPlayTimerTask runs 3000 ms later.
     */
    @Override
    public final void onClick(View view) {
        // Set before the worker thread starts, so the page already counts as rolling when the roll
        // begins.
        page.rolling = true;
        // Nothing in this listener shows the button again.
        page.rollButton.setVisibility(View.INVISIBLE);
        MainService.playSound(R.raw.dice_roll);
        (new Thread(new DiceRollRunnable(page))).start();
        (new Timer()).schedule(new AutoPlayTimerTask(page), 3000L);
    }
}
