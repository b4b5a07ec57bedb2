/*
 * Handles the login result message on the handler's thread: it closes the popup and, when the
 * returned user's Code is positive, stores that user, sets the service and login flags, starts
 * MainService and MainActivity, then finishes the activity behind the owner's context.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.util.Prompt;

/**登录成功后启动服务并跳转主界面的Handler
 */
final class LoginHandler2 extends Handler
{
    final WeiboLogin owner;
	LoginHandler2(WeiboLogin loginActivity)
	{
		owner=loginActivity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
        // msg.obj must hold a ResponseObject.User, otherwise this cast throws ClassCastException.
        ResponseObject.User user = (ResponseObject.User)msg.obj;
        Prompt.dismissPopup();
        // A Code of zero or below only closes the popup and leaves the current screen in place.
        if (user.Code > 0)
        {
            GlobalApp.setMyself(user);
            MainService.isRunning=true;
            GlobalApp.weiboLogin=true;
            Intent intent=new Intent(owner.context,MainService.class);
            owner.context.startService(intent);
            Intent intent2=new  Intent(owner.context,MainActivity.class);
			owner.context.startActivity(intent2);
			((Activity)owner.context).finish();
        }
	}
}
