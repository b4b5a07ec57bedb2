package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the picked date into the birthday field as "yyyy-MM-dd", the form sBirthDay is stored and
 * split in.
 */
final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ProfileEditPage owner;

    BirthdayDateSetListener(ProfileEditPage profileeditpage) {
        owner = profileeditpage;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based.
        owner.birthdayInput.setText(String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
    }
}
