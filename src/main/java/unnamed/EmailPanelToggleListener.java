/*
 * Opens and closes the old-password panel of a SettingDetailActivity on each click, using the
 * activity's hasChanged flag as the open state.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.SettingDetailActivity;

public final class EmailPanelToggleListener implements View.OnClickListener {

    final SettingDetailActivity activity;

    public EmailPanelToggleListener(SettingDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // Closing hides both the old- and new-password layouts and empties the field, so a
        // reopened panel starts blank; opening shows only the old-password layout.
        if (SettingDetailActivity.isHasChanged(activity))
        {
            SettingDetailActivity.getOldPwdLayout(activity).setVisibility(View.GONE);
            SettingDetailActivity.getNewPwdLayout(activity).setVisibility(View.GONE);
            SettingDetailActivity.getPasswordEdit(activity).setText("");
            SettingDetailActivity.setHasChanged(activity, false);
        }
        else
        {
            SettingDetailActivity.getOldPwdLayout(activity).setVisibility(View.VISIBLE);
            SettingDetailActivity.setHasChanged(activity, true);
        }
    }
}
