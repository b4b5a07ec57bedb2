/*
 * Right-button click handler for the say list page; opens page 1803 with no extra data.
 */
package unnamed;

import android.view.View;

final class SayListPostListener
	implements android.view.View.OnClickListener
{
	final SayListView page;

	SayListPostListener(SayListView saylistviewpage)
	{
		page = saylistviewpage;
	}

	@Override
	public final void onClick(View view)
	{
		page.openPage(1803, null, false);
	}
}
