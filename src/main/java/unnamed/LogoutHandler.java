/*
 * Completes a logout once LogoutTask reports back. A response code of 1 logs the app out through
 * MainService, shows a toast and blanks the stored username and password. Any other code is
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torvatro.sns.dicegame.logic.MainService;

//注销任务的处理
final class LogoutHandler extends Handler {
    final SettingView page;

    LogoutHandler(SettingView view) {
        super();
        page = view;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            MainService.logout(page.activity);
            Toast.makeText(page.activity, "\u6CE8\u9500\u6210\u529F", Toast.LENGTH_SHORT).show();
            KeyValueStore.getInstance().setValue("local", "username", "");
            KeyValueStore.getInstance().setValue("local", "password", "");
        }
    }
}
