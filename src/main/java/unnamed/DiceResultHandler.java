package unnamed;

import android.os.Handler;
import android.os.Message;

final class DiceResultHandler extends Handler {
	final SingleDiceView this$0;

	DiceResultHandler(SingleDiceView SingleDiceView) {
		super();
		this$0 = SingleDiceView;
	}

	@Override
	public final void handleMessage(Message message) {
		// message.what indexes options, so it must be 0 to 5.
		this$0.textResult.setText(this$0.options[message.what]);
	}
}
