package com.torvatro.sns.dicegame.logic;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DeviceInfo;
import unnamed.KeyValueStore;
import unnamed.MessageDbAdapter;
import unnamed.ServiceMessageHandler;
import unnamed.SoundPlayer;

/**
 * Background heartbeat of a logged-in session. Every heartInterval ms it asks the server for new
 * notifications (pool.php type=popup), stores each one in the message table for the message box
 * and hands it to ServiceMessageHandler, with the notification type as the message code.
 * The static fields are the state the pages share with it.
 */
public class MainService extends Service {

	/** The service and its heartbeat run (set by the login handlers before they start it). */
	public static boolean isRunning = false;
	/** MainActivity is resumed. */
	public static boolean isForeground = false;
	/** Written by SettingDetailActivity only (false on resume). */
	public static boolean inBackground = false;
	/** 999 while the chat page (MessageDetailPage) is shown, -999 after. */
	public static int chatPageState = 0;
	/** A tab page with the bottom bar (and its message badge) is shown; sub pages clear it. */
	public static boolean onMainPage = false;
	/** The message box tab is shown. */
	public static boolean messageBoxVisible = false;
	public static boolean messageBoxOpened = false;
	/** The challenge page (ChallengeView) is shown. */
	public static boolean challengeShowing = false;
	/** A message came in that the user has not opened yet; the chat page clears it. */
	public static boolean newMessageFlag = false;
	public static boolean newTaskFlag = false;
	// Page flags the pages set and nothing reads.
	public static boolean inMatchRank = false;
	public static boolean inPropDetail = false;
	public static boolean rechargePageShown = false;
	public static boolean pageFlag = false;
	public static boolean listPageShown = false;
	public static boolean profileEditing = false;
	public static int pageId = 0;

	/** Heartbeat period in ms: 1000 while the screen is on, 20000 while it is off. */
	public static int heartInterval = 1000;
	public static NotificationManager notificationManager;
	/** Last notification posted under each notification id. */
	public static HashMap<Integer, ResponseObject.MyNotification> notificationMap;

	private static final String CHANNEL_ID = "messages";
	// Named, not referenced: the activities belong to the page layer, which builds on this class.
	private static final String MAIN_ACTIVITY = "com.torvatro.sns.dicegame.MainActivity";
	private static HashMap<Integer, Activity> activities = new HashMap<Integer, Activity>();
	private static SoundPlayer soundPlayer;

	private ServiceMessageHandler handler;
	private MessageDbAdapter messageDb;
	private Thread heartbeat;

	/**
	 * Registers an activity under id, so exit and logout can close it.
	 */
	public static void setup(int id, Activity activity) {
		activities.put(id, activity);
	}

	/**
	 * Exit: stops the service, removes its notifications and closes the registered activities.
	 */
	public static void start(Activity activity) {
		stop(activity);
		finishActivities();
	}

	/**
	 * After a logout: stops the service, forgets the session and closes the registered activities
	 * (the settings page opened the login screen when the logout began).
	 */
	public static void logout(Activity activity) {
		stop(activity);
		GlobalApp.uSid = null;
		finishActivities();
	}

	private static void stop(Context context) {
		isRunning = false;
		context.stopService(new Intent(context, MainService.class));
		if (notificationManager != null) {
			notificationManager.cancelAll();
		}
	}

	private static void finishActivities() {
		List<Activity> list = new ArrayList<Activity>(activities.values());
		activities.clear();
		for (Activity a : list) {
			if (!a.isFinishing()) {
				a.finish();
			}
		}
	}

	/**
	 * The unread count is above 0; refresh is true when the count was reloaded because a message
	 * came in, which gets the message sound.
	 */
	public static void notifyNewMessages(boolean refresh) {
		if (refresh) {
			playSound(R.raw.notification);
		}
	}

	/**
	 * Marks (or clears) that a message was delivered the user has not opened.
	 */
	public static void setBusy(boolean busy) {
		newMessageFlag = busy;
	}

	/**
	 * While MainActivity is in front the notification goes to the pages (and the unread count is
	 * reloaded); otherwise it is posted in the status bar under id.
	 */
	public static void dispatch(MainService service, ResponseObject.MyNotification notification, int id) {
		if (isForeground) {
			Intent intent = new Intent("com.broadcase.update");
			intent.putExtra("where", 3);
			intent.putExtra("args", notification);
			service.sendBroadcast(intent);
		} else {
			service.postNotification(notification, id);
		}
	}

	/**
	 * Has MainActivity reload the unread count.
	 */
	public static void refresh(MainService service) {
		Intent intent = new Intent("com.broadcase.update");
		intent.putExtra("where", 1);
		service.sendBroadcast(intent);
	}

	/**
	 * Plays a raw sound unless the sound switch (config/sound) is off.
	 */
	public static void playSound(int rawId) {
		if (!"1".equals(KeyValueStore.getInstance().getValue("config", "sound", "1"))) {
			return;
		}
		if (soundPlayer == null) {
			soundPlayer = new SoundPlayer(GlobalApp.getAppContext());
		}
		soundPlayer.play(rawId);
	}

	/**
	 * Status bar notification with the sender's name and the text; tapping it opens the message
	 * box (MainActivity.onNewIntent with id 1200).
	 */
	public final void postNotification(ResponseObject.MyNotification notification, int id) {
		NotificationManager manager = notificationManager;
		if (manager == null) {
			manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Intent intent = new Intent().setClassName(this, MAIN_ACTIVITY);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("id", 1200);
		PendingIntent pending = PendingIntent.getActivity(this, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		String title = TextUtils.isEmpty(notification.pName) ? getString(R.string.app_name) : notification.pName;
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
			builder.setDefaults(Notification.DEFAULT_SOUND);
		}
		builder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title)
				.setContentText(notification.lContent)
				.setTicker(notification.lContent)
				.setContentIntent(pending)
				.setAutoCancel(true);
		manager.notify(id, builder.build());
		if (notificationMap != null) {
			notificationMap.put(id, notification);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.handler = new ServiceMessageHandler(this);
		this.messageDb = new MessageDbAdapter(this);
		this.messageDb.open();
	}

	/**
	 * Starts the heartbeat unless it runs. A start while isRunning is false (after the connection
	 * was lost, see NetBroadcastReceiver) first logs in again.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		boolean relogin = !isRunning;
		isRunning = true;
		if (this.heartbeat == null || !this.heartbeat.isAlive()) {
			this.heartbeat = new Heartbeat(relogin);
			this.heartbeat.start();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		Thread thread = this.heartbeat;
		this.heartbeat = null;
		if (thread != null) {
			thread.interrupt();
		}
		this.messageDb.helper.close();
		super.onDestroy();
	}

	/**
	 * Logs in again with the stored name and password and reports the User as message 5, which
	 * sets the new session and sends "com.broadcase.login". Without stored credentials (guest or
	 * Weibo login) an empty User is reported: the session stays and only the broadcast goes out.
	 */
	private void relogin() {
		ResponseObject.User user = null;
		String name = KeyValueStore.getInstance().getValue("local", "username", "");
		String pass = KeyValueStore.getInstance().getValue("local", "password", "");
		if (!TextUtils.isEmpty(name)) {
			try {
				user = GlobalApp.getDiceGame().logon(this, name, pass, DeviceInfo.getDeviceId(this),
						DeviceInfo.getVersionName(this), DeviceInfo.getChannel(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (user == null) {
			user = new ResponseObject.User();
		}
		this.handler.obtainMessage(5, user).sendToTarget();
	}

	private void deliver(ResponseObject.MyNotification notification) {
		this.messageDb.insertMessage(notification.kind, notification.nType, notification.nJumpId,
				notification.nJumpData, notification.pUid, notification.pName, notification.pLogo,
				GlobalApp.getuid(), notification.lContent, notification.nDate);
		// Chats (type 5) take the handler's chat route, case 0: its case 5 is the re-login message.
		this.handler.obtainMessage(notification.nType == 5 ? 0 : notification.nType, notification).sendToTarget();
	}

	private final class Heartbeat extends Thread {
		private final boolean relogin;

		Heartbeat(boolean relogin) {
			this.relogin = relogin;
		}

		@Override
		public void run() {
			if (this.relogin) {
				relogin();
			}
			while (isRunning && heartbeat == this) {
				try {
					if (GlobalApp.uSid != null) {
						List<ResponseObject.MyNotification> list = GlobalApp.getDiceGame().loadNotifications(GlobalApp.uSid);
						for (ResponseObject.MyNotification notification : list) {
							// Code 1 answers carry notifications; other codes are one empty entry.
							if (notification.Code == 1) {
								deliver(notification);
							}
						}
					}
				} catch (Exception e) {
					// Without a network the service ends; NetBroadcastReceiver starts it again
					// (with a new login) when the connection is back.
					if (!DeviceInfo.isNetworkAvailable(MainService.this)) {
						isRunning = false;
						break;
					}
				}
				try {
					Thread.sleep(heartInterval);
				} catch (InterruptedException e) {
					break;
				}
			}
			if (heartbeat == this) {
				stopSelf();
			}
		}
	}
}
