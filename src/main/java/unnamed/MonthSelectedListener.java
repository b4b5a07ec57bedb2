/*
 * Stores the picked month in the owner's month field and rebuilds the day list so its length fits
 * that month.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class MonthSelectedListener implements AdapterView.OnItemSelectedListener {

    final BirthdaySettingView owner;
    
    MonthSelectedListener(BirthdaySettingView birthdaysettingview)
    {
        owner = birthdaysettingview;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        owner.month = ((String)owner.monthAdapter.getItem(i)).toString();
        // The first call after onShow only records the month, since createView has already built
        // the days.
        if(!owner.skipDayRefresh)
            owner.populateDays();
        owner.skipDayRefresh = false;
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }

}
