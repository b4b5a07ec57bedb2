/*
 * Its three entry points differ in request type and paging. loadData fetches page 1 with type 901,
 * a click re-fetches page 1 with type 902 and no popup, and a selection fetches the next page with
 * type 900 only while hasMore is set.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.util.Prompt;

/**
 * Paged hall tab that uses ChallengeHallUserListTask with a fixed order of "1", but the base class's
 * paging and binding.
 */
public final class ChallengeHallPagedTab extends ChallengeHallPagedBase implements RequestCallback {

	public ChallengeHallPagedTab(Context context, PageController host) {
		super(context, host);
	}

	@Override
	public final void onViewSelected(View view) {
		if (hasMore) {
			pageIndex = pageIndex + 1;
			loadHallPage(900);			
			// Clearing hasMore stops further selections from paging until onResponse sets it
			// again.
			hasMore = false;
		}
	}

	@Override
	public final void onViewClicked(View view) {
		pageIndex = 1;
		loadHallPage(902);
	}

	@Override
	public final void loadData(Object parameter) {
		pageIndex = 1;
		loadHallPage(901);
	}
	
	private void loadHallPage(int pageType) {
		String uSid = GlobalApp.uSid;
		String strPageIndex = pageIndex + "";
		String strEachCount = "20";
		ChallengeHallUserListTask task = new ChallengeHallUserListTask(this, pageType);
		if (pageIndex == 1 && pageType != 902){
			Prompt.showPopup(context, host.activity.getTopView(), null);
		}
		task.execute(uSid, "1", strPageIndex, strEachCount);
	}
}
