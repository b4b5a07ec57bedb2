/*
 * Switches the MainActivity this listener was built with to its second tab on click, through the
 * activity's static selectSecondTab helper.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.MainActivity;

public final class MainSettingsClickListener implements View.OnClickListener {

    final MainActivity activity;

    public MainSettingsClickListener(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        MainActivity.selectSecondTab(activity);
    }
}
