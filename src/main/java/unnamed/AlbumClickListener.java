package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.view.View;

import com.torvatro.sns.dicegame.entity.ResponseObject.Album;

// class: AlbumClickListener
final class AlbumClickListener implements View.OnClickListener {
	
	final AlbumPagerAdapter adapter;
	final Album album;
	
	AlbumClickListener(AlbumPagerAdapter adapter, Album album) {
		
		this.adapter = adapter;
		this.album = album;
	}
	
	/**
	 * Opens page 2004 with the album's pId, not the Album itself.
	 */
	public void onClick(View v) {
		adapter.callback.openPage(2004, album.pId, false);
	}
}
