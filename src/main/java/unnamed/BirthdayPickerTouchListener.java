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
        // Only ACTION_DOWN opens the dialog, so a touch opens one dialog rather than one per move
        // or up event.
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            DatePickerDialog.OnDateSetListener ondatesetlistener = new BirthdayDateSetListener(owner);
            // The picker starts at today's date; MONTH is zero-based.
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            int i = calendar.get(Calendar.YEAR);
            int j = calendar.get(Calendar.MONTH);
            int k = calendar.get(Calendar.DAY_OF_MONTH);
            (new DatePickerDialog(owner.activity, ondatesetlistener, i, j, k)).show();
        }
        // Returning false lets the EditText handle the touch as well.
        return false;
    }

    BirthdayPickerTouchListener(ProfileEditPage profileeditpage) {
        owner = profileeditpage;
    }
}
