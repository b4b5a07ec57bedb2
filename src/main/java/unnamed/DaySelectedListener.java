/*
 * Writes the day picked in the day spinner into the owner's day field, which submit reads; no list
 * is rebuilt, and clearing the selection changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class DaySelectedListener implements AdapterView.OnItemSelectedListener {

    final BirthdaySettingView owner;
    
    DaySelectedListener(BirthdaySettingView birthdaysettingview)
    {
        owner = birthdaysettingview;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        owner.day = ((String)owner.dayAdapter.getItem(i)).toString();
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }

}
