/*
 * Record sub-page for record type "1". Selecting fetches the next page with code 900 while hasMore
 * is set, and a click restarts at page 1 with code 902.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * <li>类名称：</li> ShakeListPagerOne 
 * <li>功能描述：</li>摇骰历史   排骰记录第一个子页面
 */
public final class ShakeListPagerOne extends ExpenseRecordPage implements RequestCallback
{

	public ShakeListPagerOne(Context context, PageController controller) {
		super(context, controller);
	}


	@Override
	public final void onViewSelected(View view) {
		if(hasMore){
			page = page+1;
			requestRecords(900, "1");
			// hasMore is cleared right after the request so that repeated selections do not fetch
			// again until it is set true.
			hasMore= false;
		}
	}

	@Override
	public final void onViewClicked(View view) {
		page = 1;
		requestRecords(902,"1");
	}

	/**
	 * Like onViewClicked (and ShakeLogPager.loadData), this starts again from page 1.
	 */
	@Override
	public final void loadData(Object data) {
		page = 1;
		requestRecords(901,"1");
	}
}
