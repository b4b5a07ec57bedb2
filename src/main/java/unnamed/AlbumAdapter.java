/*
 * Supplies album photo cells to a list or grid view, caching each cell's ImageView in an
 * AlbumViewHolder tag so recycled views skip the lookup. When built with type 1, the adapter
 * reports one extra position after the last album and draws it as a fixed add-photo image instead
 * of an album. Every other cell is filled by the shared ImageLoader from its album's aPhoto value.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.Album;

import java.util.List;

// class: AlbumAdapter
public final class AlbumAdapter extends BaseAdapter {
	
	/**
	 * Expected to hold Album objects; the caller's list is kept, so changes to it show on the next
	 * refresh.
	 */
	public List items = null;
	
	private Context mContext;
	private GlobalApp app;
	private int type;
	
	public AlbumAdapter(Context c, List list, int type) {
		
		this.mContext = c;
		this.items = list;
		this.type = type;
		
		app = (GlobalApp) mContext.getApplicationContext();
	}
	
	public int getCount() {
		
		// With type 1 the count grows by one for the trailing add cell, e.g. 3 albums give 4
		// positions, and index 3 is the add cell.
		return type == 1 ? items.size() + 1 : items.size();
	}
	
	public Object getItem(int position) {
		
		return null;
	}
	
	public long getItemId(int position) {
		
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Album album;
		AlbumViewHolder holder;
		
		// A new cell is inflated and looked up only when there is no view to recycle; otherwise
		// the holder from the tag is reused.
		if (convertView == null) {
			
			holder = new AlbumViewHolder();
			
			convertView = LayoutInflater.from(mContext).inflate(R.layout.match_album_row, null);
			
			holder.photoView = (ImageView) convertView.findViewById(R.id.album_photo);
			convertView.setTag(holder);
			
		} else {
			
			holder = (AlbumViewHolder) convertView.getTag();
		}
		
		if (type == 1) {
			
			// The last position is the add cell, so items.get is never asked for index
			// items.size() in type 1.
			if (position == this.getCount() - 1) {
				
				holder.photoView.setImageResource(R.drawable.match_album_add);
				
			} else {
				
				album = (Album) items.get(position);
				ImageLoader.getInstance().displayImage(album.aPhoto, holder.photoView, false);
			}
			
		} else {
			
			// For any type other than 1 the positions map one to one onto the list.
			album = (Album) items.get(position);
			ImageLoader.getInstance().displayImage(album.aPhoto, holder.photoView, false);
		}
		
		return convertView;
	}

}
