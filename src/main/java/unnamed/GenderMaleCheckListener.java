/*
 * When the male radio becomes checked, ProfileEditPage.sex is set to 0; unchecking does nothing
 * here, because the female radio's listener writes 1 when that radio is checked.
 */
package unnamed;

import android.widget.CompoundButton;

final class GenderMaleCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final ProfileEditPage owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            owner.sex = 0;
        }
    }

    GenderMaleCheckListener(ProfileEditPage profileeditpage) {
        owner = profileeditpage;
    }
}
