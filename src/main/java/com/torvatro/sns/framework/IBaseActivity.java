/*
 * Base activity for the framework whose onCreate only calls through to Activity.
 */
package com.torvatro.sns.framework;

import android.app.Activity;
import android.os.Bundle;

import unnamed.RefreshListener2;

public class IBaseActivity extends Activity {
	private RefreshListener2 helper = null;
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	}


}
