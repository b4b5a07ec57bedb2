/*
 * Challenge-hall record pager that always loads list "1" through loadHalls: selecting fetches the
 * next page with code 900, a click restarts at page 1 with 902, and loadData restarts with 901.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * <li>类名称：</li><li>功能描述：</li> 挑战大厅中 挑战记录
 */
public final class ChallengeLogPager extends ChallengeHallPagedBase implements RequestCallback {
	public ChallengeLogPager(Context context, PageController controller) {
		super(context, controller);
	}

	/* 加载更多 */
	@Override
	public final void onViewSelected(View view) {
		if(hasMore){
			pageIndex = pageIndex+1;
			loadHalls(900,"1");
			// Clearing hasMore right after the request stops repeated selections from asking for
			// more pages until it is set true again.
			hasMore= false;
		}
	}

	@Override
	public final void onViewClicked(View view) {
		pageIndex = 1;
		loadHalls(902,"1");
	}
	
	@Override
	public final void loadData(Object data) {
		pageIndex = 1;
		loadHalls(901,"1");
	}

}
