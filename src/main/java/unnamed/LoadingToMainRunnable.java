/*
 * When run, leaves the loading screen for MainActivity. It starts an explicit intent for
 * MainActivity and then finishes the LoadingActivity, so back navigation does not return to it.
 */
package unnamed;

import android.content.Intent;

import com.torvatro.sns.dicegame.LoadingActivity;
import com.torvatro.sns.dicegame.MainActivity;

public final class LoadingToMainRunnable implements Runnable {

    final LoadingActivity activity;

    public LoadingToMainRunnable(LoadingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        Intent intent = new Intent(activity, (java.lang.Class<?>) MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
