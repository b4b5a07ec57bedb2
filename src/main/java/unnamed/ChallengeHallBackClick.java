/*
 * Click listener that sends its ChallengeHallView back by calling goBack.
 */
package unnamed;

import android.view.View;

final class ChallengeHallBackClick implements View.OnClickListener
{
	/**
	 * 外部类
	 */
	final ChallengeHallView outerView;

	/**
	 * 内部类构造函数
	 * 
	 * @param outerView
	 */
	ChallengeHallBackClick(ChallengeHallView outerView)
	{
		this.outerView = outerView;
	}

	@Override
	public final void onClick(View v)
	{
		this.outerView.goBack();
	}
}
