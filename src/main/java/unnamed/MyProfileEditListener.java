package unnamed;

import android.view.View;

final class MyProfileEditListener implements android.view.View.OnClickListener {
    final MyProfilePage owner;

    @Override
    public final void onClick(View view) {
        // Right (edit) button, drawn with edit_bt_bg by MyProfilePage.TopView. It opens the
        // profile editor.
        owner.openPage(1301, null, false);
    }

    MyProfileEditListener(MyProfilePage myprofilepage) {
        owner = myprofilepage;
    }
}
