/*
 * Click listener that returns from the settings page by calling goBack on the SettingView it was
 * built with.
 */
package unnamed;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final SettingView page;

    BackClickListener(SettingView view) {
        page = view;
    }

    @Override
    public final void onClick(View view) {
        page.goBack();
    }
}
