/*
 * Back-button click handler for the say list page; each click calls goBack on that page.
 */
package unnamed;

import android.view.View;

final class SayListBackListener
	implements android.view.View.OnClickListener
{
	final SayListView page;

	SayListBackListener(SayListView saylistviewpage)
	{
		page = saylistviewpage;
	}

	@Override
	public final void onClick(View view)
	{
		page.goBack();
	}
}
