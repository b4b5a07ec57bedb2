package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.List;

/**
 * Rows of the replies to a say (ResponseObject.Reply: author's avatar and name, date, text) for
 * the LinearLayoutForListView of page 1802, which tags each row with its position in items.
 */
final class ReplyListAdapter extends BaseAdapter {
	private final Context context;
	final PageController owner;
	List items;

	ReplyListAdapter(Context context, PageController owner, List items) {
		this.context = context;
		this.owner = owner;
		this.items = items;
	}

	// Appends a further page of replies.
	final void appendData(List replies) {
		items.addAll(replies);
		notifyDataSetChanged();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.reply_list_items, null);
		ResponseObject.Reply reply = (ResponseObject.Reply) items.get(position);
		ImageLoader.getInstance().displayImage(reply.pLogo,
				(ImageView) view.findViewById(R.id.reply_item_avatar), true);
		((TextView) view.findViewById(R.id.reply_item_name)).setText(reply.pName);
		((TextView) view.findViewById(R.id.reply_item_date)).setText(reply.lDate);
		((TextView) view.findViewById(R.id.reply_item_content)).setText(reply.lContent);
		return view;
	}
}
