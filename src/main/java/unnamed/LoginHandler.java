/*
 * Handles the login result on the handler's thread. On success it may save the credentials, then
 * records the session and user in GlobalApp, starts MainService and MainActivity, and closes the
 * current screen. On failure it shows the reply message, re-enables the retry button and, when
 * opened from the loading screen, goes back to login. The constructor's Context must be an
 * Activity, and a LoadingActivity when fromLoading is 1.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torvatro.sns.dicegame.LoadingActivity;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.util.Prompt;

public final class LoginHandler extends Handler {
	private String username;
	private String password;
	private Context context;
	public int rememberMe;//是否记住账号 1是
	
	/**1从loading页面跳过来*/
	public int fromLoading;
	/** The quick-login button, enabled again when the login fails. */
	public View retryButton;

	public LoginHandler(final Context context,final String username,final String password){
		this.context = context;
		this.username = username;
		this.password = password;
		// fromLoading starts at 0, so the loading-screen path runs only if the caller sets it to 1
		// after construction.
		fromLoading=0;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Only what == 0 is handled, and msg.obj must then be a ResponseObject.User; other message
		// types are ignored.
		switch (msg.what) {
		case 0:
			Prompt.dismissPopup();
			ResponseObject.User user=(ResponseObject.User)msg.obj;
			// A Code above 0 counts as success. The empty result built when no reply arrives has
			// Code 0, so it takes the failure branch.
			if(user.Code > 0){				
				if(rememberMe == 1){
					// Username and password are stored under the local group only when rememberMe
					// is exactly 1.
					KeyValueStore.getInstance().setValue("local", "username", username);
					KeyValueStore.getInstance().setValue("local", "password", password);
				}
				GlobalApp.uSid = user.uSid;
				GlobalApp.setMyself(user);//当前登陆用户信息
				
				//启动阻塞式服务
				MainService.isRunning = true;
				Intent i=new Intent(context,MainService.class);
				context.startService(i);
				
				Intent ii = new Intent(context,MainActivity.class);
				// The cast that follows throws ClassCastException unless context is an Activity.
				context.startActivity(ii);
				((Activity) context).finish();
			}else{
				// Without a reply there is no message; JsonApi has shown the network toast.
				if(user.message != null){
					Prompt.showShortToast(context, user.message);
				}
				if(retryButton != null){
					// Re-enabled only on failure, because on success this screen is finished.
					retryButton.setEnabled(true);
				}
				if(fromLoading==1){
					((LoadingActivity)context).gotoLogin();
				}
			}
			break;
		} 
	}
}
