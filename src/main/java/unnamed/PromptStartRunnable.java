/*
 * Runnable that starts the static AnimationDrawable held by Prompt.
 */
package unnamed;

import com.torvatro.sns.dicegame.util.Prompt;

// class: PromptStartRunnable
public final class PromptStartRunnable implements Runnable {
	
	public void run() {
		Prompt.getAnimationDrawable().start();
	}
}
