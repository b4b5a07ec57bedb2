/*
 * Hosts the login pages in the BaseViewActivity framework: it sets the layout, prepares
 * GroupPageFactory and shows page 3100. Its getters hand the framework the regions of that layout.
 */
package com.torvatro.sns.dicegame;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torvatro.sns.framework.BaseViewActivity;

import unnamed.GroupPageFactory;

public class LoginActivity extends BaseViewActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		GroupPageFactory.init();
		showView(3100, true);
	}

	@Override
	public final View getBottomView() {
		// The login layout has no bottom bar, so the framework gets null here.
		return null;
	}

	@Override
	public final View getContentView() {
		return findViewById(R.id.content);
	}

	@Override
	public final View getHeaderView() {
		return findViewById(R.id.header);
	}

	@Override
	public final View getFooterView() {
		return findViewById(R.id.footer);
	}

	@Override
	public final View getTopView() {
		return findViewById(R.id.login_top);
	}

	@Override
	public final ViewGroup getContentContainer() {
		return (ViewGroup) findViewById(R.id.login_contentContainer);
	}

	@Override
	public final View getLoadingView() {
		return findViewById(R.id.loading);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity only when the base class did not handle it; menu goes to the
		// base class. The method returns true for every key, so unmatched keys are consumed as
		// well.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if (!super.onKeyDown(keyCode, event)) {
				this.finish();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			super.onKeyDown(keyCode, event);
		}

		return true;
	}
	
}
