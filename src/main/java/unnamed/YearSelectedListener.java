/*
 * Stores the picked year in the owner's year field and rebuilds the day list, so February's length
 * follows leap years.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class YearSelectedListener implements AdapterView.OnItemSelectedListener {

    final BirthdaySettingView owner;
    
    YearSelectedListener(BirthdaySettingView birthdaysettingview)
    {
        owner = birthdaysettingview;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        owner.year = ((String)owner.yearAdapter.getItem(i)).toString();
        // Skipped once after onShow, when createView has just built the day list.
        if(!owner.skipMonthRefresh)
            owner.populateDays();
        owner.skipMonthRefresh = false;
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }

}
