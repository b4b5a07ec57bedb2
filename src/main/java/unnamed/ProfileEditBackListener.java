/*
 * Left-button handler that ProfileEditPage installs in onShow; a click leaves the edit page
 * through goBack without saving.
 */
package unnamed;

import android.view.View;

final class ProfileEditBackListener implements android.view.View.OnClickListener {
    final ProfileEditPage owner;

    @Override
    public final void onClick(View view) {
        owner.goBack();
    }

    ProfileEditBackListener(ProfileEditPage profileeditpage) {
        owner = profileeditpage;
    }
}
