/*
 * Back action for SayPublishView: a tap first tries to hide the keyboard and leaves the page only
 * when hideKeyboard returns false.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.MainActivity;

final class SayBackListener2 implements View.OnClickListener {
	final SayPublishView owner;

	SayBackListener2(SayPublishView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		if(!((MainActivity)owner.hostActivity).hideKeyboard(owner.contentInput))
		{
			owner.goBack();
		}
	}
}
