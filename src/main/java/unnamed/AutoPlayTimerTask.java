/*
 * Timer task that ends a dice roll: it clears the view's rolling flag, which stops
 * DiceRollRunnable's loop, then posts ShowPanelRunnable to the UI thread.
 */
package unnamed;

import java.util.TimerTask;

final class AutoPlayTimerTask extends TimerTask
{
	final SingleDiceView owner;

	AutoPlayTimerTask (SingleDiceView paramSingleDiceView)
	{
		super();
		owner = paramSingleDiceView;
	}

	@Override
	public final void run ()
	{
		owner.rolling = false;
		owner.activity.runOnUiThread(new ShowPanelRunnable(this));
	}
}
