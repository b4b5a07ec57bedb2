/*
 * On click, reads an address from the activity's password field and starts a SettingRequestThread
 * with action 1 when DeviceInfo.isEmail accepts it; SettingHandler case 1 later shows the
 * new-password layout if the reply code is 1.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.torvatro.sns.dicegame.SettingDetailActivity;
import com.torvatro.sns.dicegame.R;

public final class EmailResetClickListener implements View.OnClickListener {

    final SettingDetailActivity activity;

    public EmailResetClickListener(SettingDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // When the network check fails, the click does nothing at all, not even a toast.
        if (SettingDetailActivity.getAppContext(activity).chickNet())
        {
            activity.hideKeyboard(SettingDetailActivity.getPasswordEdit(activity));
            String email = SettingDetailActivity.getPasswordEdit(activity).getText().toString();
            if (DeviceInfo.isEmail(email))
            {
                (new SettingRequestThread(activity, 1, email)).start();
            }
            else
            {
                // Only an address rejected by isEmail reaches this toast.
                Toast.makeText(activity,
                        activity.getString(R.string.email_error),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
