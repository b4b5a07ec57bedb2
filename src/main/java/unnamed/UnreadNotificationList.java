package unnamed;

import android.content.Context;
import android.view.View;

/**
 * <li>类名称：</li>UnreadNotificationList
 * <li>功能描述：</li> 新消息列表
 */
public final class UnreadNotificationList extends NotificationListBase
{
	
	public UnreadNotificationList(Context context, PageController controller,MessageDbAdapter dbAdapter) {
		super(context, controller);
		this.dataService = dbAdapter;
	}

	@Override
	public final void onViewSelected(View view) {

	}

	@Override
	public final void onViewClicked(View view) {
		// A pull refresh sets loading so the handler ends the refresh; loadData clears it
		// because no refresh is pending.
		listType = "2";
		loading = true;
		new NotificationLoaderThread(this,0).start();
		
	}

	@Override
	public final void loadData(Object obj) {
		listType = "2";
		loading = false;
		new NotificationLoaderThread(this,0).start();
	}

}
