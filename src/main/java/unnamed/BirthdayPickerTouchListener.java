package unnamed;

import android.app.DatePickerDialog;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.TimeZone;

/**Handle Event of EditText, if it's touched, activate the date picker Dialog*/
final class BirthdayPickerTouchListener implements View.OnTouchListener {
    final ProfileEditPage owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Action 0 is ACTION_DOWN, so a touch opens one dialog rather than one per move or up
        // event.
        if (motionevent.getAction() == 0) {
            ProfileEditPage profileeditpage = owner;
            DatePickerDialog.OnDateSetListener ondatesetlistener = new BirthdayDateSetListener(profileeditpage);
            // The picker starts at today's date. Calendar fields 1, 2 and 5 are YEAR, zero-based
            // MONTH and DAY_OF_MONTH.
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            int i = calendar.get(1);
            int j = calendar.get(2);
            int k = calendar.get(5);
            (new DatePickerDialog(profileeditpage.activity, ondatesetlistener, i, j, k)).show();
        }
        // Returning false lets the EditText handle the touch as well.
        return false;
    }

    BirthdayPickerTouchListener(ProfileEditPage profileeditpage) {
        owner = profileeditpage;
    }
}
