package unnamed;

import android.view.View;

/**
 * Click handler that calls goBack on the settings page.
 */
final class BackClickListener implements View.OnClickListener {
    final SettingView this$0;

    BackClickListener(SettingView view) {
        this$0 = view;
    }

    @Override
    public final void onClick(View view) {
        this$0.goBack();
    }
}
