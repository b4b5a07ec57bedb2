/*
 * Click handler for a Prompt's left, center and right buttons. It maps the button's id to a
 * Prompt.Position, reports it to the prompt's click listener if one is set, and then dismisses the
 * prompt.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.view.View;
import android.widget.Button;

import com.torvatro.sns.dicegame.util.Prompt;

// class: PromptPositionListener
public final class PromptPositionListener implements View.OnClickListener {
	
	final Prompt prompt;
	final Button button;
	
	public PromptPositionListener(Prompt prompt, Button button) {
		
		this.prompt = prompt;
		this.button = button;
	}
	
	public void onClick(View v) {
		
		if (Prompt.getClickListener(prompt) != null) {
			
			// The id checked is that of the button stored at construction, not the clicked view v;
			// any other id reports nothing.
			switch(this.button.getId()) {
			
				case R.id.left_button : {
					Prompt.getClickListener(this.prompt).onPositionSelected(Prompt.Position.LEFT);
					
				} break;
				
				case R.id.center_button : {
					Prompt.getClickListener(this.prompt).onPositionSelected(Prompt.Position.CENTER);
					
				} break;
				
				case R.id.right_button : {
					Prompt.getClickListener(this.prompt).onPositionSelected(Prompt.Position.RIGHT);
					
				} break;
				
				default : 
					break;
			}
		}
		
		// Runs even without a listener or with an unmatched id, so every click closes the prompt.
		this.prompt.dismiss();
	}
}
