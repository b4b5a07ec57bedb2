/*
 * Feeds a list view with say rows and handles taps on their avatars. getView binds each row to a
 * say and stores that say in the avatar's tag. The shared onClick reads the tag back and asks the
 * host PageController to open the author's page. appendItems grows the list given at construction
 * in place and makes the view redraw.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.List;

/**
 * Rows of says (ResponseObject.Say): author's avatar and name, date, text, photo and reply count.
 * Tapping the avatar opens the author's page on host: 1300 for oneself, 1100 for anyone else.
 */
public final class SayListAdapter extends BaseAdapter implements View.OnClickListener {

	public PageController host;
	public Context context;
	public List items;

	public SayListAdapter(PageController host, Context context, List items) {
		this.host = host;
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
		return position;
	}

	// Appends a further page to the list given at construction.
	public void appendItems(List says) {
		items.addAll(says);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View[] holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.say_listitems, null);
			// Holder order: avatar, name, date, content, photo, reply count. getView reads the
			// entries by these indexes.
			holder = new View[] { view.findViewById(R.id.say_item_avatar), view.findViewById(R.id.say_item_name),
					view.findViewById(R.id.say_item_date), view.findViewById(R.id.say_item_content),
					view.findViewById(R.id.say_item_photo), view.findViewById(R.id.say_item_reply_sum) };
			// The listener is set only when a row is inflated. A recycled row keeps it, and this
			// adapter is its one listener.
			holder[0].setOnClickListener(this);
			view.setTag(holder);
		} else {
			holder = (View[]) view.getTag();
		}
		ResponseObject.Say say = (ResponseObject.Say) items.get(position);
		ImageView avatar = (ImageView) holder[0];
		// The tag is reset on every bind, so a recycled row's avatar opens the say it shows now,
		// not the one it was inflated for.
		avatar.setTag(say);
		ImageLoader.getInstance().displayImage(say.pLogo, avatar, true);
		((TextView) holder[1]).setText(say.pName);
		((TextView) holder[2]).setText(say.lDate);
		((TextView) holder[3]).setText(say.lContent);
		ImageView photo = (ImageView) holder[4];
		// say.lPhoto must not be null. The else branch hides the photo so a recycled row shows no
		// earlier image.
		if (!TextUtils.isEmpty(say.lPhoto.pPhoto_Small)) {
			ImageLoader.getInstance().displayImage(say.lPhoto.pPhoto_Small, photo, false);
			photo.setVisibility(View.VISIBLE);
		} else {
			photo.setVisibility(View.GONE);
		}
		((TextView) holder[5]).setText(say.sReplySum);
		return view;
	}

	@Override
	public void onClick(View avatar) {
		ResponseObject.Say say = (ResponseObject.Say) avatar.getTag();
		// An equal pUid means the say is the user's own, which opens page 1300. Any other author
		// opens 1100. A null say.pUid throws here.
		if (say.pUid.equals(GlobalApp.getMyself().pUid)) {
			host.openPage(1300, say, false);
		} else {
			host.openPage(1100, say, false);
		}
	}
}
