package unnamed;

import android.content.DialogInterface;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final SettingView page;

    LogoutConfirmListener(SettingView view) {
        page = view;
    }

    /**
     * On confirm, starts logout through SettingView.logout, then closes the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        page.logout();
        dialoginterface.dismiss();
    }
}
