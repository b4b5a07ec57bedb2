/*
 * Feeds a list view with expense record rows, each showing a record's date and memo. The list
 * given at construction is kept and read directly, so addRecords grows it in place and
 * notifyDataSetChanged makes the list view redraw. getView reuses recycled rows through a tag that
 * holds their two text views.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.List;

/**
 * Rows of expense records (ResponseObject.Record): date and memo.
 */
public final class RecordAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Raw list; every entry must be a ResponseObject.Record, or the cast in getView throws
	 * ClassCastException.
	 */
	public List items;

	public RecordAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when rows are added before it.
		return position;
	}

	// Appends a further page to the list given at construction.
	public void addRecords(List records) {
		items.addAll(records);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Holder order is fixed: [0] is the date view, [1] the memo view.
		TextView[] holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.record_list_items, null);
			holder = new TextView[] { (TextView) view.findViewById(R.id.record_date),
					(TextView) view.findViewById(R.id.record_memo) };
			// The tag lets a recycled row skip both findViewById lookups.
			view.setTag(holder);
		} else {
			holder = (TextView[]) view.getTag();
		}
		ResponseObject.Record record = (ResponseObject.Record) items.get(position);
		holder[0].setText(record.detailDate);
		holder[1].setText(record.memo);
		return view;
	}
}
