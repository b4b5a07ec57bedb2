package unnamed;

import com.torvatro.sns.dicegame.entity.AppEntity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.tools.ModuleException;

/**
 * Sends the logout request and posts the returned code to the view's handler as message.what.
 */
final class LogoutTask implements Runnable {
    final SettingView this$0;
    final String type;

    LogoutTask(SettingView view, String s) {
        this$0 = view;
        type = s;
    }

    @Override
    public final void run() {
        try {
            String s = KeyValueStore.getInstance().getValue("local", "username", "");
            String s1 = KeyValueStore.getInstance().getValue("local", "password", "");
            DiceGameApi gameapi = GlobalApp.getDiceGame();
            // Weibo prefs are cleared before the request, so they are gone even if the request
            // fails.
            WeiboPrefs.clearPrefs(this$0.activity);
            AppEntity appentity = gameapi.logout(type, s, s1, DeviceInfo.getDeviceId(this$0.activity));
            // If anything throws, the error is only reported and no message is sent, so
            // LogoutHandler does not run.
            this$0.handler.sendEmptyMessage(appentity.getCode());
        } catch (Exception exception) {
            (new ModuleException(exception)).reportError("logOut");
        }
    }
}
