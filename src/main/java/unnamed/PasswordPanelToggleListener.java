/*
 * Shows or hides the account and email layouts together on each click, using the activity's
 * loading flag as the shown state.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.SettingDetailActivity;

public final class PasswordPanelToggleListener implements View.OnClickListener {

    final SettingDetailActivity activity;

    public PasswordPanelToggleListener(SettingDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // The flag and the visibility of both layouts change in the same step, so they stay in
        // step only while nothing else sets this flag or these layouts.
        if (SettingDetailActivity.isLoading(activity))
        {
            SettingDetailActivity.getAccountLayout(activity).setVisibility(View.GONE);
            SettingDetailActivity.getEmailLayout(activity).setVisibility(View.GONE);
            SettingDetailActivity.setLoading(activity, false);
        }
        else
        {
            SettingDetailActivity.getAccountLayout(activity).setVisibility(View.VISIBLE);
            SettingDetailActivity.getEmailLayout(activity).setVisibility(View.VISIBLE);
            SettingDetailActivity.setLoading(activity, true);
        }
    }
}
