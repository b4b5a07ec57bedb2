package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.torvatro.sns.framework.BaseViewActivity;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {

    final Activity activity;

    public SettingsDialogListener(Activity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The gender is set on the profile editor (page 1301); SettingDetailActivity has no
        // screen for code 100.
        BaseViewActivity host = (BaseViewActivity) activity;
        host.switchView(host.getOrCreateView(1301), null, false, false);
    }
}
