/*
 * Right title-bar button of the prop order page; a click returns to the previous page.
 */
package unnamed;

import android.view.View;

final class ReturnClickListener implements View.OnClickListener
{
	final GiveBlagOrderPage owner;


	ReturnClickListener(GiveBlagOrderPage page)
	{
		owner = page;
	}

	@Override
	public final void onClick(View v)
	{
		owner.goBack();
	}
}
