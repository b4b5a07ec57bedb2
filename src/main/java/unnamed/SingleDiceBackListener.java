package unnamed;

import android.view.View;

/**
 * Left title-bar button handler; calls goBack on the dice page.
 */
final class SingleDiceBackListener implements View.OnClickListener {
	final SingleDiceView this$0;

	SingleDiceBackListener(SingleDiceView SingleDiceView) {
		this$0 = SingleDiceView;
	}

	@Override
	public final void onClick(View view) {
		this$0.goBack();
	}
}
