/*
 * Switches the MainActivity this listener was built with to its fourth tab on click, through the
 * activity's static selectFourthTab helper.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.MainActivity;

public final class MainShopClickListener implements View.OnClickListener {

    final MainActivity activity;

    public MainShopClickListener(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        MainActivity.selectFourthTab(activity);
    }
}
