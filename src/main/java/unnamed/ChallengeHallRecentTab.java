/*
 * Paged hall tab that always sends order "0" through loadHalls. loadData fetches page 1 (type
 * 901), a click refreshes page 1 (type 902), and a selection fetches the next page (type 900)
 * while hasMore holds.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ChallengeHallRecentTab extends ChallengeHallPagedBase implements RequestCallback {

	public ChallengeHallRecentTab(Context context, PageController host) {
		super(context, host);
	}

	@Override
	public final void onViewSelected(View view) {
		if (hasMore) {
			pageIndex = pageIndex + 1;
			loadHalls(900, "0");			
			hasMore = false;
		}
	}

	@Override
	public final void onViewClicked(View view) {
		pageIndex = 1;
		loadHalls(902, "0");
	}

	@Override
	public final void loadData(Object parameter) {
		pageIndex = 1;
		loadHalls(901, "0");
	}
}
