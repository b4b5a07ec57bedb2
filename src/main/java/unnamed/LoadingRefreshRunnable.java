/*
 * When run, starts the animation that LoadingActivity.getAnimation returns for the activity this
 * runnable holds.
 */
package unnamed;

import com.torvatro.sns.dicegame.LoadingActivity;

public final class LoadingRefreshRunnable implements Runnable {

    final LoadingActivity activity;

    public LoadingRefreshRunnable(LoadingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        LoadingActivity.getAnimation(activity).start();
    }
}
