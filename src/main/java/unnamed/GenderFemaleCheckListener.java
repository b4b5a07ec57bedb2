/*
 * When the female radio becomes checked, ProfileEditPage.sex is set to 1; unchecking does nothing
 * here, because the male radio's listener writes 0 when that radio is checked.
 */
package unnamed;

import android.widget.CompoundButton;

final class GenderFemaleCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final ProfileEditPage owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            owner.sex = 1;
        }
    }

    GenderFemaleCheckListener(ProfileEditPage profileeditpage) {
        owner = profileeditpage;
    }
}
