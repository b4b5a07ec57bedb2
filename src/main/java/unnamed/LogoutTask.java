/*
 * Runnable that sends a logout request: it reads the saved username and password, clears the
 * WeiboPrefs preferences, calls the game API's logout with the type, the credentials and the
 * device id, and posts the response code to SettingView's handler.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.AppEntity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.tools.ModuleException;

final class LogoutTask implements Runnable {
    final SettingView page;
    final String type;

    LogoutTask(SettingView view, String s) {
        page = view;
        type = s;
    }

    @Override
    public final void run() {
        // If anything throws, the error is reported under "logOut" and no message is sent, so the
        // page receives no result.
        try {
            String s = KeyValueStore.getInstance().getValue("local", "username", "");
            String s1 = KeyValueStore.getInstance().getValue("local", "password", "");
            DiceGameApi gameapi = GlobalApp.getDiceGame();
            // The preferences are cleared before the request, so they stay cleared even if the
            // call throws.
            WeiboPrefs.clearPrefs(page.activity);
            AppEntity appentity = gameapi.logout(type, s, s1, DeviceInfo.getDeviceId(page.activity));
            // Only the code reaches the handler as message.what; LogoutHandler acts on 1.
            page.handler.sendEmptyMessage(appentity.getCode());
        } catch (Exception exception) {
            (new ModuleException(exception)).reportError("logOut");
        }
    }
}
