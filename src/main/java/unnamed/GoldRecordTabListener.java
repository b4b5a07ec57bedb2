/*
 * Switches the record page's tabs: index 0 reloads the gold records and shows held gold, and index
 * 1 reloads the ingot records and shows held ingots.
 */
package unnamed;

final class GoldRecordTabListener implements OnTabClickListener
{

	final GoldRecordPage owner;


    GoldRecordTabListener(GoldRecordPage page)
	{
		owner = page;
	}

	@Override
	public final void onTabSelected(int index)
	{
		if (index == 0)
		{
			owner.goldPanel.onDataReady(null);
			// 数据未返回时不更新持有数量
			if (owner.goodsSum != null)
				owner.goldText.setText("持有金币：" + owner.goodsSum.gold);
		}
		else if (index == 1)
		{
			owner.ingotPanel.onDataReady(null);
			if (owner.goodsSum != null)
				owner.goldText.setText("持有元宝：" + owner.goodsSum.ingot);
		}
	}
}
