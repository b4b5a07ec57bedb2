/*
 * Adapts a list of rank entries to rows of four text fields, reusing row views through
 * RankViewHolder tags. The first three rows use one colour and the rest use another. addRanks
 * appends to the same list object the constructor received, so the caller and the adapter share
 * it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.List;

/**
 * 排行榜列表适配器
 */
public final class RankAdapter extends BaseAdapter {

	public Context context;

	/**
	 * Raw list; getView casts each element to ResponseObject.AwardsRank.
	 */
	public List items;

	public RankAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public final void addRanks(List list) {
		// Appends the next page to the list given to the constructor.
		this.items.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null; row data is read from items by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankViewHolder viewHolder = null;
		// A new row inflates the layout and caches its four TextViews in the tag, while a recycled
		// row reuses them.
		if (convertView == null) {
			viewHolder = new RankViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.rank_item, null);
			viewHolder.rankView = (TextView) convertView
					.findViewById(R.id.rank_txt);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.name_txt);
			viewHolder.integralView = (TextView) convertView
					.findViewById(R.id.integral_txt);
			viewHolder.goldView = (TextView) convertView
					.findViewById(R.id.gold_txt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RankViewHolder) convertView.getTag();
		}
		// Colour is set in both branches because a recycled view keeps the colour of the row it
		// showed before; positions 0 to 2 are the top three.
		if (position < 3) {
			int rightColor = context.getResources().getColor(
					R.color.djiu_orange);
			viewHolder.rankView.setTextColor(rightColor);
			viewHolder.nameView.setTextColor(rightColor);
			viewHolder.integralView.setTextColor(rightColor);
			viewHolder.goldView.setTextColor(rightColor);
		} else {
			int rightColor = context.getResources().getColor(R.color.hblue);
			viewHolder.rankView.setTextColor(rightColor);
			viewHolder.nameView.setTextColor(rightColor);
			viewHolder.integralView.setTextColor(rightColor);
			viewHolder.goldView.setTextColor(rightColor);
		}
		ResponseObject.AwardsRank rank = ((ResponseObject.AwardsRank) items
				.get(position));
		viewHolder.rankView.setText(rank.aRank);
		viewHolder.nameView.setText(rank.aPerson.pName);
		viewHolder.integralView.setText(rank.aIntegral);
		viewHolder.goldView.setText(rank.aGold);
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Rows of the rank page (1500) open their player; the awards-match rows are not tappable.
		return items.get(position) instanceof ResponseObject.Rank;
	}
}
