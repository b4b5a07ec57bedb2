/*
 * Callback that receives the Prompt.Position the user picked in a prompt.
 */
package unnamed;

import com.torvatro.sns.dicegame.util.Prompt;

// class: PositionListener
public interface PositionListener {
	
	void onPositionSelected(Prompt.Position position);
}
