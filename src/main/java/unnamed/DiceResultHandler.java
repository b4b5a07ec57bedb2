/*
 * Shows a roll result: message.what is used as an index into page.options, so a sender must use 0
 * to 5.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class DiceResultHandler extends Handler {
	final SingleDiceView page;

	DiceResultHandler(SingleDiceView SingleDiceView) {
		super();
		page = SingleDiceView;
	}

	@Override
	public final void handleMessage(Message message) {
		page.textResult.setText(page.options[message.what]);
	}
}
