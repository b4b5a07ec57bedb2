/*
 * Right-button handler that reruns InfoSettingView's onCreate to request the setting again.
 */
package unnamed;

import android.view.View;

final class RetryClickListener2 implements View.OnClickListener {
	
	final InfoSettingView page;
	
	RetryClickListener2(InfoSettingView page) {
		super();
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		page.onCreate();
	}

}
