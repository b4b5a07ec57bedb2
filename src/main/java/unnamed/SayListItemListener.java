package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.torvatro.sns.dicegame.entity.ResponseObject;

/**
 * Opens page 1802 with the id of the tapped post taken from the adapter's items.
 */
final class SayListItemListener
	implements android.widget.AdapterView.OnItemClickListener
{
	final SayListView page;

	SayListItemListener(SayListView saylistviewpage)
	{
		page = saylistviewpage;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position, long id)
	{
		// The pull-to-refresh header takes position 0.
		int index = position - 1;
		if (index < 0 || index >= page.adapter.items.size())
		{
			return;
		}
		page.openPage(1802, ((ResponseObject.Say) page.adapter.items.get(index)).lId, false);
	}
}
