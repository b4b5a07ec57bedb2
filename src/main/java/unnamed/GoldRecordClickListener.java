/*
 * Click handler that opens page 3200 with no argument on the host of its score page.
 */
package unnamed;

import android.view.View;

final class GoldRecordClickListener implements View.OnClickListener
{
	final UserMatchScorePage page;
	
	GoldRecordClickListener(UserMatchScorePage page)
	{
		this.page = page;
	}
	
	@Override
	public void onClick(View view)
	{
		//点击查看金币记录
		page.host.openPage(3200, null, false);
	}
}
