/*
 * Copies the name of the chosen city onto the owning CitySelectPage whenever the city spinner's
 * selection changes. Clearing the selection keeps the last city.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class CitySpinnerListener implements AdapterView.OnItemSelectedListener
{
	final CitySelectPage cb;

	CitySpinnerListener(CitySelectPage caller)
	{
		cb = caller;
	}

	@Override
	public final void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3)
	{
		cb.city = cb.cityAdapter.getItem(arg2).toString();

	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0)
	{

	}

}
