/*
 * Click handler that closes the Prompt popup through the static Prompt.dismissPopup, so it needs
 * no Prompt instance.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.util.Prompt;

// class: PromptCloseListener
public final class PromptCloseListener implements View.OnClickListener {

	public void onClick(View v) {
		Prompt.dismissPopup();
	}
}
