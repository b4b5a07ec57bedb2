/*
 * Starts a password change from the settings screen. When the network check passes, it hides the
 * keyboard and stores the new-password field text, then starts a SettingRequestThread with action
 * 8 if validatePassword accepts the confirm field.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.SettingDetailActivity;

public final class PasswordChangeClickListener implements View.OnClickListener {

    final SettingDetailActivity activity;

    public PasswordChangeClickListener(SettingDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if (SettingDetailActivity.getAppContext(activity).chickNet())
        {
            activity.hideKeyboard(SettingDetailActivity.getNewPwdEdit(activity));
            String password = SettingDetailActivity.getConfirmPwdEdit(activity).getText().toString();
            // This value must be stored before the thread starts, because SettingRequestThread
            // case 8 sends it with the argument, and SettingHandler case 8 saves it to
            // KeyValueStore on success.
            SettingDetailActivity.setOldPassword(activity,
                    SettingDetailActivity.getNewPwdEdit(activity).getText().toString());
            if (SettingDetailActivity.validatePassword(activity, password))
            {
                (new SettingRequestThread(activity, 8, password)).start();
            }
        }
    }
}
