/*
 * Click listener that leaves the CitySelectPage through its goBack method.
 */
package unnamed;

import android.view.View;

final class CitySelectBackClick implements View.OnClickListener
{
	final CitySelectPage cb;

	CitySelectBackClick(CitySelectPage caller)
	{
		cb = caller;
	}

	@Override
	public final void onClick(View v)
	{
		cb.goBack();
	}
}
