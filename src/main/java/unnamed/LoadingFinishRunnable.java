/*
 * When run, sends the given LoadingActivity on to login by calling its gotoLogin method.
 */
package unnamed;

import com.torvatro.sns.dicegame.LoadingActivity;

public final class LoadingFinishRunnable implements Runnable {

    final LoadingActivity activity;

    public LoadingFinishRunnable(LoadingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.gotoLogin();
    }
}
