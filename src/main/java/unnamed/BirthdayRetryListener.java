/*
 * Back-button handler for the birthday page: each click calls goBack on the owning
 * BirthdaySettingView.
 */
package unnamed;

import android.view.View;

final class BirthdayRetryListener implements android.view.View.OnClickListener {

    final BirthdaySettingView owner;
    
    BirthdayRetryListener(BirthdaySettingView birthdaysettingview)
    {
        owner = birthdaysettingview;
    }

    @Override
    public final void onClick(View view)
    {
        owner.goBack();
    }

}
