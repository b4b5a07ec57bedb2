package unnamed;

import android.content.DialogInterface;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final SettingView this$0;

    LogoutConfirmListener(SettingView view) {
        this$0 = view;
    }

    /**
     * On confirm, starts logout through SettingView.access$600, then closes the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        SettingView.access$600(this$0);
        dialoginterface.dismiss();
    }
}
