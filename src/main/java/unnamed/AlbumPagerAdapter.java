/*
 * Feeds a ViewPager with one page per album; each page is inflated fresh and shows the album
 * photo, vote score, comment text and a detail link. The photo comes from ImageLoader.loadBitmap,
 * with PagerImageCallback as the callback that sets a delivered bitmap on the page's ImageView. A
 * click on the detail view goes through AlbumClickListener to the shared callback field. The page
 * view itself is the key object, added to the container in instantiateItem and removed in
 * destroyItem.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.ResponseObject.Album;
import com.torvatro.sns.dicegame.tools.ModuleException;

import java.util.List;

// class: AlbumPagerAdapter
public final class AlbumPagerAdapter extends PagerAdapter {
	
	/**
	 * Package-visible so AlbumClickListener can call openPage on it.
	 */
	PageController callback;
	private Context context;
	private List items;
	
	public AlbumPagerAdapter(PageController callback, Context context, List items) {
		
		this.context = context;
		this.items = items;
		this.callback = callback;
	}

	public int getCount() {
		return items.size();
	}
	
	public Object instantiateItem(View container, int position) {
		
		View view = LayoutInflater.from(context).inflate(R.layout.match_album_pager, null);
		
		ImageView photoView = (ImageView) view.findViewById(R.id.album_photo);
		
		TextView scoreView = (TextView) view.findViewById(R.id.album_votes);
		TextView detailView = (TextView) view.findViewById(R.id.album_detail);
		TextView commentView = (TextView) view.findViewById(R.id.album_comment);
		
		Album album = (Album) items.get(position);
		
		// Any bitmap returned here is set at once; PagerImageCallback also sets whatever bitmap it
		// is handed for this view.
		Bitmap bitmap = ImageLoader.getInstance().loadBitmap(photoView, album.aPhoto, 
				new PagerImageCallback(this));
		
		if (bitmap != null) {
			photoView.setImageBitmap(bitmap);
		}
		
		scoreView.setText(album.pScore);
		// The comment value is shown after a fixed label.
		commentView.setText("评论：" + album.pComment);
		// Each page gets its own listener holding the album shown on it.
		detailView.setOnClickListener(new AlbumClickListener(this, album));
		
		((ViewPager)container).addView(view, 0);
		
		return view;
	}
	
	public void destroyItem(View container, int position, Object object) {
		
		// A failure while removing a page is reported through ModuleException with the tag
		// "destroyItem" instead of being thrown out of the pager.
		try {
			((ViewPager)container).removeView((View)object);
		
		} catch (Exception e) {
			
			new ModuleException(e).reportError("destroyItem");
		}
	}

	
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view as its key, so an identity comparison matches a
		// page to its key.
		return arg0 == arg1;
	}
	
	
	/**
	 * The update hooks do nothing, and saveState returns null, so no pager state is saved or
	 * restored.
	 */
	public void finishUpdate(View arg0) {}
	public void restoreState(Parcelable arg0, ClassLoader arg1) {}
	public Parcelable saveState() { return null; }
	public void startUpdate(View arg0) {}

}
