/*
 * Switches the MainActivity this listener was built with to its first tab on click, through the
 * activity's static selectFirstTab helper.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.MainActivity;

public final class MainMenuClickListener implements View.OnClickListener {

    final MainActivity activity;

    public MainMenuClickListener(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        MainActivity.selectFirstTab(activity);
    }
}
