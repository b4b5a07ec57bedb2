/*
 * Challenge-hall list for type "1". clearDivider requests the next page with code 900 and shows
 * the progress bar while hasMore is set; refresh and loadData restart at page 1 with codes 902 and
 * 901.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ShakeLogPager extends ChallengeHallListBase implements RequestCallback 
{

	public ShakeLogPager(Context context, PageController controller) {
		super(context, controller);
	}

	@Override
	public final void clearDivider() {
		if (hasMore) {
			pageIndex = pageIndex + 1;
			loadHalls(900,"1");

			progressBar.setVisibility(View.VISIBLE);
			hasMore = false;
		}
	}

	@Override
	public final void onRefresh() {
		pageIndex = 1;
		loadHalls(902,"1");
	}
	
	@Override
	public final void loadData(Object data) {
		pageIndex = 1;
		loadHalls(901,"1");
	}

}
