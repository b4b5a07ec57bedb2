/*
 * Notification page whose click and initial load both set listType to "1" and start a
 * NotificationLoaderThread on this page with 0; they differ only in loading, which is true after a
 * click and false from loadData.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class BackgroundLoadPage extends NotificationListBase {
	
	public BackgroundLoadPage(Context context, PageController host, MessageDbAdapter dataService) {
		super(context, host);
		this.dataService = dataService;
	}

	@Override
	public final void onViewSelected(View view) {

	}

	@Override
	public final void onViewClicked(View view) {
		listType = "1";
		loading = true;
		new NotificationLoaderThread(this, 0).start();
	}

	@Override
	public final void loadData(Object parameter) {
		listType = "1";
		loading = false;
		new NotificationLoaderThread(this, 0).start();
	}
}
