/*
 * Right title-bar button of the give-prop friend picker; a click returns to the previous page.
 */
package unnamed;

import android.view.View;

final class ListBackClickListener implements View.OnClickListener
{
	final GiveBlagListPage owner;


	ListBackClickListener(GiveBlagListPage page)
	{
		owner = page;
	}

	@Override
	public final void onClick(View v)
	{
		owner.goBack();
	}
}
