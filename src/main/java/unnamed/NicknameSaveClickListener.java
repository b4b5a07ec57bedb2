/*
 * On click, reads the text of the activity's password field and passes it to
 * SettingDetailActivity.openMailLogin as the email; this listener itself checks neither the format
 * nor the network.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.SettingDetailActivity;

public final class NicknameSaveClickListener implements View.OnClickListener {

    final SettingDetailActivity activity;

    public NicknameSaveClickListener(SettingDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        String email = SettingDetailActivity.getPasswordEdit(activity).getText().toString();
        SettingDetailActivity.openMailLogin(activity, email);
    }
}
