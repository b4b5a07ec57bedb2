/*
 * Gives static access to the running Application's context and resources. onCreate stores the
 * Application object in instance, and getAppContext, getAppResources and getAppString all go
 * through that stored object; until onCreate runs, getInstance constructs its own PApplication
 * instead. getAppStringName looks up a string resource id by field name at run time and returns 0
 * when no such resource exists.
 */
package com.torvatro.sns.framework;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * 全局Application，提供应用程序上下文与应用资源
 */
public class PApplication extends Application {

	private static PApplication instance;

	private static PApplication getInstance() {
		if (instance == null) {
			instance = new PApplication();
		}
		return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		instance = this;
		
	}
	
	/**
	 * 获取全局应用程序上下文
	 * @return ApplicationContext
	 */
	public static Context getAppContext() {
		return getInstance().getApplicationContext();
	}

	/**
	 * 获取APK的全局资源对象
	 * @return {@link android.content.res.Resources}
	 */
	public Resources getAppResources() {
		return getInstance().getResources();
	}
	
	/**
	 * 通过资源ID获取字符串
	 * @param resId
	 * @return String
	 */
	public String getAppString(int resId) {
		return getAppResources().getString(resId);
	}

	/**
	 * 通过字段名获取string资源的ID
	 * @param fieldName <b>String</b> R.java string资源中的字段
	 * @return string id
	 */
	public static int getAppStringName(String fieldName) {
		int resId = getAppContext().getResources().getIdentifier(fieldName, "string", getAppContext().getPackageName());
		return resId;
	}

}
