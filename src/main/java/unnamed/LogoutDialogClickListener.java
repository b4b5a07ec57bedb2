/*
 * Handles a dialog button click for MainActivity. The whichButton value is ignored, so any button
 * wired to this listener reloads user info, dismisses the dialog and the Prompt popup, and then
 * starts MainService.
 */
package unnamed;

import android.content.DialogInterface;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.util.Prompt;

public final class LogoutDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final MainActivity activity;

    public LogoutDialogClickListener(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton)
    {
        activity.loadUserInfo();
        dialog.dismiss();
        Prompt.dismissPopup();
        MainService.start(activity);
    }
}
