/*
 * Click listener that sends its PhotoScoreListPage back by calling goBack.
 */
package unnamed;

import android.view.View;

final class PhotoScoreBackClick implements View.OnClickListener
{
	/**
	 * 外部类
	 */
	final PhotoScoreListPage outerView;

	/**
	 * 内部类构造函数
	 * 
	 * @param outerView
	 */
	PhotoScoreBackClick(PhotoScoreListPage outerView)
	{
		this.outerView = outerView;
	}

	@Override
	public final void onClick(View v)
	{
		this.outerView.goBack();
	}
}
