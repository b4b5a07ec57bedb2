/*
 * Right-button handler for LuckRecordView that reloads the record list starting from its first
 * page.
 */
package unnamed;

import android.view.View;

final class LuckRecordRetryListener implements View.OnClickListener {
	
	final LuckRecordView page;
	
	LuckRecordRetryListener(LuckRecordView page) {
		super();
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		page.reload();
	}

}
