/*
 * Click listener on the photo score page's left button. It opens page code 1803 with a null
 * argument and false as the last flag.
 */
package unnamed;

import android.view.View;

final class PhotoScoreRetryClick implements View.OnClickListener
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
	PhotoScoreRetryClick(PhotoScoreListPage outerView)
	{
		this.outerView = outerView;
	}

	@Override
	public final void onClick(View v)
	{
		this.outerView.openPage(1803, null, false);
	}
}
