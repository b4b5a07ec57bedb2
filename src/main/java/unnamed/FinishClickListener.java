/*
 * Closes the SettingDetailActivity this listener was built with, by calling finish on it whenever
 * the view is clicked.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.SettingDetailActivity;

public final class FinishClickListener implements View.OnClickListener {

    final SettingDetailActivity activity;

    public FinishClickListener(SettingDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
