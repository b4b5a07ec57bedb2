/*
 * Runs when a province is chosen on CitySelectPage. It rebuilds the city spinner from the cityIds
 * entry at the same position, reselects the saved city if the new list has it, then records the
 * province name.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class ProvinceSelectListener implements AdapterView.OnItemSelectedListener
{
	final CitySelectPage cb;

	ProvinceSelectListener(CitySelectPage caller)
	{
		cb = caller;
	}

	@Override
	public final void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3)
	{
		// arg2 indexes both the province list and cityIds; for example, position 0 loads the first
		// city array.
		cb.cityAdapter = ArrayAdapter.createFromResource(cb.hostActivity, cb.cityIds[arg2], R.layout.my_spinner);

		cb.cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// A new adapter replaces the old city list, so a city chosen under another province is not
		// kept unless the same name appears here.
		cb.citySpinner.setAdapter(cb.cityAdapter);
		int count = cb.cityAdapter.getCount();
		for (int i = 0; i < count; i++)
		{
			if (cb.cityAdapter.getItem(i).toString().equals(cb.city))
			{
				cb.citySpinner.setSelection(i);
			}
		}
		// Recorded last, after the city list for this province is in place.
		cb.province = cb.provinceAdapter.getItem(arg2).toString();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0)
	{

	}

}
