/*
 * Switches the MainActivity this listener was built with to its third tab on click, through the
 * activity's static selectThirdTab helper.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.MainActivity;

public final class MainRankClickListener implements View.OnClickListener {

    final MainActivity activity;

    public MainRankClickListener(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        MainActivity.selectThirdTab(activity);
    }
}
