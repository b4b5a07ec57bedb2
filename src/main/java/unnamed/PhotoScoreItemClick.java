/*
 * Opens page code 1100 with the adapter item behind the tapped row, passing the item object itself
 * as the page argument.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class PhotoScoreItemClick implements AdapterView.OnItemClickListener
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
	PhotoScoreItemClick(PhotoScoreListPage outerView)
	{
		this.outerView = outerView;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
		// 列表首项为下拉刷新头部，故下标减一
		Object item = outerView.adapter.items.get(arg2 - 1);
		this.outerView.openPage(1100, item, false);
	}
}
