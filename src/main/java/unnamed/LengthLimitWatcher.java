package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Keeps an EditText at most maxLength characters: longer input is cut back to the limit and the
 * message is toasted. A counter view, when given, shows how many characters are left.
 */
public final class LengthLimitWatcher implements TextWatcher {

	private final Context context;
	private final EditText editText;
	private final TextView counterView;
	private final String message;
	private final int maxLength;

	public LengthLimitWatcher(Context context, EditText editText, TextView counterView, String message, int maxLength) {
		this.context = context;
		this.editText = editText;
		this.counterView = counterView;
		this.message = message;
		this.maxLength = maxLength;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (s.length() > this.maxLength) {
			// Deleting the excess calls this method again with the shortened text.
			s.delete(this.maxLength, s.length());
			this.editText.setSelection(s.length());
			Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
			return;
		}
		if (this.counterView != null) {
			this.counterView.setText("你还可以输入" + (this.maxLength - s.length()) + "个字符");
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
