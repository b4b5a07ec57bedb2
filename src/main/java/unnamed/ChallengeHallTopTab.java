/*
 * Grid hall tab sending order "0". loadData and onRefresh restart at page 1 with types 901 and
 * 902. clearDivider fetches the next page with type 900 and shows the progress bar that onResponse
 * hides.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ChallengeHallTopTab extends ChallengeHallListBase implements RequestCallback {

	public ChallengeHallTopTab(Context context, PageController host) {
		super(context, host);
	}

	@Override
	public final void clearDivider() {
		if (hasMore) {
			pageIndex = pageIndex + 1;
			loadHalls(900, "0");
			progressBar.setVisibility(View.VISIBLE);
			hasMore = false;
		}
	}


	@Override
	public final void onRefresh() {
		pageIndex = 1;
		loadHalls(902, "0");
	}

	@Override
	public final void loadData(Object parameter) {
		pageIndex = 1;
		loadHalls(901, "0");
	}	
}
