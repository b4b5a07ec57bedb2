/*
 * Mirrors the hide-age checkbox into ProfileEditPage.hideAge, 1 when checked and 0 when not, which
 * buildChangedParams compares with the stored uHideAge to decide whether to send it.
 */
package unnamed;

import android.widget.CompoundButton;

final class HideAgeCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final ProfileEditPage owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            owner.hideAge = 1;
        } else {
            owner.hideAge = 0;
        }
    }

    HideAgeCheckListener(ProfileEditPage profileeditpage) {
        owner = profileeditpage;
    }
}
