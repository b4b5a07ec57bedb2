/*
 * Forwards screen-on and screen-off events received through MainCallback to the static onScreenOn
 * and onScreenOff methods of MainActivity.
 */
package unnamed;

import com.torvatro.sns.dicegame.MainActivity;

public final class MainActivityCallback implements MainCallback {

    final MainActivity activity;

    public MainActivityCallback(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScreenOn()
    {
        MainActivity.onScreenOn();
    }

    @Override
    public final void onScreenOff()
    {
        MainActivity.onScreenOff();
    }
}
