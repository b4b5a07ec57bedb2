/*
 * Left-button handler that MyProfilePage installs in onShow; a click just calls the page's goBack.
 */
package unnamed;

import android.view.View;

final class MyProfileBackListener implements android.view.View.OnClickListener {
    final MyProfilePage owner;

    @Override
    public final void onClick(View view) {
        owner.goBack();
    }

    MyProfileBackListener(MyProfilePage myprofilepage) {
        owner = myprofilepage;
    }
}
