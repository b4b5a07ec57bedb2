/*
 * Runs on the thread of the Handler's looper and turns RegisterPage's request results into steps
 * on the page. The popup stays open from registration through the chained login and is dismissed
 * once either one ends.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.util.Prompt;

/**
 * Results of RegisterPage's requests: 2 = register (on success it logs in with the same name and
 * password), 0 = that login (on success it does what LoginHandler does for a typed-in account).
 */
final class AuthHandler extends Handler {
	final RegisterPage page;

	AuthHandler(RegisterPage registerPage) {
		this.page = registerPage;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			ResponseObject.ResultCode result = (ResponseObject.ResultCode) msg.obj;
			// On success the popup is left open because the login request continues the same wait.
			if (result.Code > 0) {
				this.page.login();
			} else {
				Prompt.dismissPopup();
				Prompt.showShortToast(this.page.activity, result.message);
			}
			break;
		case 0:
			Prompt.dismissPopup();
			ResponseObject.User user = (ResponseObject.User) msg.obj;
			if (user.Code > 0) {
				// These stored values are what MainService.relogin reads to log in again after the
				// connection was lost.
				KeyValueStore.getInstance().setValue("local", "username", this.page.username);
				KeyValueStore.getInstance().setValue("local", "password", this.page.password);
				GlobalApp.uSid = user.uSid;
				GlobalApp.setMyself(user);
				// Set before startService so that onStartCommand finds it true and starts the
				// heartbeat without a second login.
				MainService.isRunning = true;
				this.page.activity.startService(new Intent(this.page.activity, MainService.class));
				this.page.activity.startActivity(new Intent(this.page.activity, MainActivity.class));
				this.page.finishActivity();
			} else {
				Prompt.showShortToast(this.page.activity, user.message);
			}
			break;
		}
	}
}
