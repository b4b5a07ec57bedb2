/*
 * Scroll-to-bottom handler for LuckRecordView: while more records exist, it advances pageIndex and
 * requests the next page.
 */
package unnamed;

import android.view.View;

final class LoadMoreListener implements ViewSelectListener {

    final LuckRecordView page;
    
    LoadMoreListener(LuckRecordView page) {
		super();
		this.page = page;
	}

	@Override
	public final void onViewSelected(View child) {
		if( page.hasMore ) {
			page.pageIndex++;
			page.loadRecords();
			page.hasMore = false;//防止多次发送请求
		}
	}
	
}
