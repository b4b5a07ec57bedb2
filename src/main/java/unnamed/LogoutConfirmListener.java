package unnamed;

import android.content.DialogInterface;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final SettingView this$0;

    LogoutConfirmListener(SettingView view) {
        this$0 = view;
    }

    /**
     * On confirm, starts logout through SettingView.logout, then closes the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        this$0.logout();
        dialoginterface.dismiss();
    }
}
