/*
 * Runs one blocking account call on its own thread. It posts the result to a Handler as a Message
 * whose what is the request type: 0 logs in, 1 loads user details, 2 registers and 4 requests a
 * password reset. Types 0 and 2 need the first constructor, which gathers account, secret and
 * device details. Types 1 and 4 read requestArg, which only the second constructor sets. If the
 * call throws, the handler still gets a message of the same type.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.AppEntity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public final class RequestThread extends Thread {
	private DiceGameApi diceGame;
	private Context context;
	private String account;
	private String secret;
	private int requestType;
	private Handler resultHandler;
	private String deviceInfo;
	public  String versionName;
	private String deviceId=null;
	private String requestArg;
	
	public RequestThread(int costTypes,String account,String secret,Context context,Handler resultHandler){
		this.diceGame = GlobalApp.getDiceGame();
		this.requestType=costTypes;
		this.account=account;
		this.secret=secret;
		this.context=context;
		this.resultHandler=resultHandler;
		this.deviceInfo=DeviceInfo.getChannel(context);
		this.versionName=DeviceInfo.getVersionName(context);
		// Appending an empty string turns the id into a String; a null id becomes the text null.
		this.deviceId=DeviceInfo.getDeviceId(context)+"";
	} 
	
	/**
	 * Leaves context, account, secret and the device fields null, so it suits only the types that
	 * read requestArg.
	 */
	public RequestThread(int costTypes,String requestArg,Handler resultHandler){
		this.diceGame = GlobalApp.getDiceGame();
		this.requestType=costTypes;
		this.requestArg=requestArg;
		this.resultHandler=resultHandler;
	} 

	@Override
	public final void run() {
		try {
			Message msg = new Message();
			switch (requestType) {
			case 0: //登录
				msg.obj = diceGame.logon(context,account,secret,deviceId,versionName,deviceInfo);
				// what mirrors requestType, so the receiving handler can switch on the same
				// numbers.
				msg.what = requestType;
				break;
			case 1:// get user info by uSid
				msg.obj = diceGame.loadUserDetail(requestArg);
				msg.what = requestType;
				break;
			case 2: //注册用户
				msg.obj = diceGame.register(account,secret,deviceId,deviceInfo);
				msg.what = requestType;
					break;
			case 4:
				msg.obj = diceGame.requestPasswordReset(requestArg);
				msg.what = requestType;
				break;
			}
			// sendMessage queues the message on the handler's thread, so the result is handled
			// there and not on this worker thread.
			resultHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			// No reply: the handler still gets its message, with an empty result (Code 0).
			Message msg = new Message();
			msg.what = requestType;
			// Type 4 falls back to a bare AppEntity. Type 2 falls back to a ResultCode and every
			// other type to a User, each parsed from null and given the network-error text.
			if (requestType == 4) {
				msg.obj = new AppEntity();
			} else {
				PResponse empty = requestType == 2 ? new ResponseObject.ResultCode().paser(null)
						: new ResponseObject.User().paser(null);
				empty.message = "网络异常，请稍候再试...";
				msg.obj = empty;
			}
			resultHandler.sendMessage(msg);
		}

	}
}
