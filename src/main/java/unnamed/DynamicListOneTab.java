/*
 * Tab that always requests filter "1". loadData fetches page 1 (type 901, with popup), a click
 * refreshes page 1 (type 902), and a selection fetches the next page (type 900) while hasMore
 * holds.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class DynamicListOneTab extends DynamicListBase implements RequestCallback {

	public DynamicListOneTab(Context context, PageController host) {
		super(context, host);
	}

	@Override
	public final void onViewSelected(View view) {
		if (hasMore) {
			pageIndex = pageIndex + 1;
			loadDynamics(900, "1");	
			hasMore = false;
		}
	}

	@Override
	public final void onViewClicked(View view) {
		pageIndex = 1;
		loadDynamics(902, "1");
	}

	@Override
	public final void loadData(Object parameter) {
		pageIndex = 1;
		loadDynamics(901, "1");
	}
	
}
