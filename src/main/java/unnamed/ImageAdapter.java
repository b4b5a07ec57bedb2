/*
 * Adapts a list of drawable resource ids to an AdapterView, giving one ImageView per id and
 * reusing recycled ImageViews.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Grid of images given by drawable resource ids (the chat page's emoticon panel).
 */
final class ImageAdapter extends BaseAdapter {
	private final Context context;
	private final List<Integer> resIds;

	ImageAdapter(Context context, List<Integer> resIds) {
		this.context = context;
		this.resIds = resIds;
	}

	@Override
	public int getCount() {
		return resIds.size();
	}

	@Override
	public Object getItem(int position) {
		return resIds.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so the ids follow list order rather than the resource.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is an ImageView; anything else is replaced by a
		// fresh one.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView
				: new ImageView(context);
		image.setImageResource(resIds.get(position));
		return image;
	}
}
