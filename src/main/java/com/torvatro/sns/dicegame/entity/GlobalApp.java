/*
 * Application subclass that holds process-wide state, most of it static: the session id, a network
 * flag, and a current user and DiceGameApi that are created lazily on first use. onCreate passes
 * the application context to an AppInitializer. chickNet and chickNet2 both report the static
 * netStatus flag, but only chickNet shows a toast when it is false.
 */
package com.torvatro.sns.dicegame.entity;

import android.widget.Toast;

import com.torvatro.sns.framework.PApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInitializer;
import unnamed.ConfigUpdater;
import unnamed.DiceGameApi;

public class GlobalApp extends PApplication {
	private AppInitializer dataManager;
	/**
	 * Starts false, so chickNet fails and shows its toast until other code sets this flag to true.
	 */
	public static boolean netStatus = false;

	public String gold = "100";
	public static String uSid;
	public int workSpaceWidth;
	public int workSpaceHeight;
	public String challengeUid;
	private static ResponseObject.User myself;
	private static DiceGameApi diceGame = null;
	public static boolean weiboLogin = false;

	public static GlobalApp globalApp = null;

	public List mThreaders = new ArrayList();

	/*
	 * 创建应用程序时把上下文环境对象交给初始化器 */

	@Override
	public void onCreate() {
		super.onCreate();
		dataManager = new AppInitializer();
		dataManager.init(getApplicationContext());
		System.out.println("app onCreate");
	}

	public static GlobalApp getGlobalApp() {
		if (globalApp == null) {
			// Cached in a static field after the first call, which casts
			// PApplication.getAppContext() to this class.
			globalApp = (GlobalApp) PApplication.getAppContext();
		}
		return globalApp;
	}

	public static ResponseObject.User getMyself() {
		if (myself == null) {
			// Creates an empty user on first access, so this method never returns null.
			myself = new ResponseObject.User();
		}

		return myself;
	}

	public static String getuid() {
		// Unlike getMyself, this does not create a user, and returns an empty string while none
		// has been set.
		return (GlobalApp.myself != null) ? GlobalApp.myself.pUid : "";
	}

	public static void setMyself(ResponseObject.User u) {
		// A null argument is ignored, so the current user can be replaced but never cleared
		// through this method.
		if (u != null)
			GlobalApp.myself = u;
	}

	public static DiceGameApi getDiceGame() {
		if (diceGame == null) {
			diceGame = new DiceGameApi();
		}

		return diceGame;
	}

	/**
	 * 检查网络
	 */
	public boolean chickNet() {
		// Returns true unless netStatus is false, in which case a short toast is shown first.
		boolean net = true;
		if (netStatus == false) {
			Toast.makeText(GlobalApp.this, "哎呀，网络连接不上呢！", Toast.LENGTH_SHORT).show();
			net = false;
		}
		return net;
	}

	public boolean chickNet2() {
		return netStatus;
	}

	/**
	 * 返回网路的状态
	 */
	public boolean isNetStatus() {
		return netStatus;
	}

	public void updateConfig() {
		new ConfigUpdater().update();
	}
}
