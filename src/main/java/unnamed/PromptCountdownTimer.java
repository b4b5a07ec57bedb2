/*
 * Countdown for a Prompt dialog: each tick writes the remaining whole seconds into a TextView. On
 * finish it hides that view, tells the prompt's state listener that the opponent quit, and then
 * dismisses the prompt.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.torvatro.sns.dicegame.util.Prompt;

// class: PromptCountdownTimer
public final class PromptCountdownTimer extends CountDownTimer {
	
	final Prompt prompt;
	final TextView countdownView;
	
	public PromptCountdownTimer(Prompt prompt, long millisInFuture, 
			long countDownInterval, TextView countdownView) {
		
		super(millisInFuture, countDownInterval);
		
		this.prompt = prompt;
		this.countdownView = countdownView;
	}

	public void onFinish() {
		
		countdownView.setVisibility(View.GONE);
		
		// The state listener is optional; without one the prompt is still dismissed.
		if (Prompt.getStateListener(prompt) != null) {
			Prompt.getStateListener(prompt).onOpponentQuit();
		}
		
		prompt.dismiss();
	}

	public void onTick(long millisUntilFinished) {
		// Integer division drops the remainder, e.g. 4999 ms remaining shows "4".
		countdownView.setText(""+millisUntilFinished / 1000);
	}
}
