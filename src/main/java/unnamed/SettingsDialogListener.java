package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.torvatro.sns.dicegame.SettingDetailActivity;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {

    final Activity activity;

    public SettingsDialogListener(Activity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent i = new Intent(this.activity, SettingDetailActivity.class);
        i.putExtra("code", 100);
        activity.startActivity(i);
    }
}
