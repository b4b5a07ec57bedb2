/*
 * Lists PhotoScore entries as rows with the scorer's logo, an HTML line joining name and score,
 * the date and a mood text. Row views are looked up once and cached in a PhotoScoreViewHolder tag.
 * The fake-bold name is set only at inflation, because the setting stays with the reused TextView.
 * addItems appends to the shared items list and notifies the view, so new results follow the
 * existing rows.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.ResponseObject.PhotoScore;

import java.util.List;

// class: PhotoScoreAdapter
public final class PhotoScoreAdapter extends BaseAdapter {
	
	/**
	 * Expected to hold PhotoScore objects; addItems changes it in place.
	 */
	public List items;
	private Context context;
	
	public PhotoScoreAdapter(Context context, List items) {
		this.items = items;
		this.context = context;
	}

	public int getCount() {
		return items.size();
	}
	
	public Object getItem(int position) {
		return position;
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public void addItems(List items) {
		
		this.items.addAll(items);
		// Without this notify the list keeps its old count and the appended rows stay hidden.
		notifyDataSetChanged();
	}
	
	public View getView(int position, View view, ViewGroup arg2) {
		
		PhotoScoreViewHolder holder;
		
		if (view == null) {
			
			holder = new PhotoScoreViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.score_my_list_row, null);
			
			holder.logoView = (ImageView) view.findViewById(R.id.score_my_logo);
			holder.nameView = (TextView) view.findViewById(R.id.score_my_name);
			holder.moodView = (TextView) view.findViewById(R.id.score_my_mood);
			holder.photoView = (ImageView) view.findViewById(R.id.score_my_photo);
			holder.dateView = (TextView) view.findViewById(R.id.score_my_action_date);
			// Done only when the row is first built; recycled rows keep the bold paint.
			holder.nameView.getPaint().setFakeBoldText(true);
			
			view.setTag(holder);
			
		} else {
			
			holder = (PhotoScoreViewHolder) view.getTag();
		}
		
		PhotoScore score = (PhotoScore) items.get(position);
		
		// The logo is reloaded on every bind, so a recycled row shows the current scorer's image.
		ImageLoader.getInstance().displayImage(score.pLogo, holder.logoView, true);
		// The name is followed by a fixed label, and the score is wrapped in a font tag with color
		// #b43637, e.g. Score 8 shows 8 in that color.
		holder.nameView.setText(Html.fromHtml(score.pName + "  评了<font color=#b43637>" + score.Score + "</font>分"));
		holder.dateView.setText(score.lDate);
		holder.moodView.setText(score.pMood);
		
		return view;
	}
}
