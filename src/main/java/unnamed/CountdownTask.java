/*
 * Counts down from 30 to 0 once per second on a background thread and shows each number in a
 * TextView. On 0 it hides the view, dismisses the challenge dialog and cancels the challenge on
 * the host. The static running flag is shared by every instance: the constructor sets it, and the
 * loop and the UI update clear it. Clearing it from elsewhere stops the loop after its current
 * sleep.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.TextView;
import android.view.View;

public final class CountdownTask extends AsyncTask
{
  public static volatile boolean running = false;
  private ChallengeDialog host;
  private TextView countdownView;

  public CountdownTask(ChallengeDialog host, TextView countdownView)
  {
    this.host = host;
    this.countdownView = countdownView;
    running = true;
  }

  /**
   * Publishes 30, 29, down to 0: 31 updates about a second apart. An interrupted sleep is only
   * logged, and the loop continues.
   */
  private String runCountdown()
  {
    int i = 30;
    while (running)
    {
      try
      {
        if (i == 0)
        {
          publishProgress(new Integer[] {
            Integer.valueOf(i)
          });
          running = false;
        }
        else
        {
          publishProgress(new Integer[] {
            Integer.valueOf(i)
          });
          i--;
        }
        Thread.sleep(1000L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    return null;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return runCountdown();
  }

  @Override
  protected final void onProgressUpdate(Object[] values)
  {
    // The cast holds because runCountdown only ever publishes Integer arrays.
    Integer[] progress = (Integer[])values;
    super.onProgressUpdate(progress);
    String countdownStr = progress[0] + "";
    this.countdownView.setText(countdownStr);
    // Clearing the flag here as well as in the loop makes sure no further tick follows the
    // dismissal.
    if (progress[0].intValue() == 0)
    {
      running = false;
      this.countdownView.setVisibility(View.GONE);
      ChallengeDialog.dismissDialog();
      this.host.cancelChallenge();
    }
  }
}
