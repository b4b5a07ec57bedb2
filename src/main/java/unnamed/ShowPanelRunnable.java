/*
 * Runs on the UI thread after a roll ends: it shows the roll button again and restarts the owner
 * view's sensor.
 */
package unnamed;

import android.view.View;

final class ShowPanelRunnable implements Runnable
{
	final AutoPlayTimerTask task;

	ShowPanelRunnable (AutoPlayTimerTask task1)
	{
		task = task1;
	}

	@Override
	public final void run ()
	{
		task.owner.rollButton.setVisibility(View.VISIBLE);
		task.owner.sensor.start();
	}
}
