/*
 * Right title-bar button of the gold and ingot record page; a click returns to the previous page.
 */
package unnamed;

import android.view.View;

final class RecordBackClickListener implements View.OnClickListener
{

	final GoldRecordPage owner;


	RecordBackClickListener(GoldRecordPage page)
	{
		owner = page;
	}

	@Override
	public final void onClick(View v)
	{
		owner.goBack();
	}
}
