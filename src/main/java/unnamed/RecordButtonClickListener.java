/*
 * Button on the record page's balance line; a click opens page 2400 with Boolean false as its
 * parameter.
 */
package unnamed;

import android.view.View;

final class RecordButtonClickListener implements View.OnClickListener
{

	final GoldRecordPage owner;


	RecordButtonClickListener(GoldRecordPage page)
	{
		owner = page;
	}

	@Override
	public final void onClick(View v)
	{
		owner.openPage(2400, Boolean.valueOf(false), false);
	}
}
