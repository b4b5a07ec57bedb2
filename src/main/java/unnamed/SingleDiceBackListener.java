/*
 * Click listener for SingleDiceView's left header button; it leaves the page through goBack.
 */
package unnamed;

import android.view.View;

final class SingleDiceBackListener implements View.OnClickListener {
	final SingleDiceView page;

	SingleDiceBackListener(SingleDiceView SingleDiceView) {
		page = SingleDiceView;
	}

	@Override
	public final void onClick(View view) {
		page.goBack();
	}
}
