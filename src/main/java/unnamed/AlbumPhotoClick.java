/*
 * Handles taps on album thumbnails by reading the integer view tag: tag 3 opens page 2003 and any
 * other tag opens page 2001 with the owner's uid.
 */
package unnamed;

import android.view.View;

final class AlbumPhotoClick implements View.OnClickListener {

	final UserProfilePage2 owner;
	/*
	 * 构造方法
	 */
	AlbumPhotoClick(final UserProfilePage2 page) {
		super();
		this.owner = page;
	}

	@Override
	public final void onClick(View view) {
		int tag = (Integer) view.getTag();

		/* 第四张为添加图片按钮，其余进入相册查看 */
		if (tag == 3) {
			owner.host.openPage(2003,null,false);
			
		}else{
			owner.host.openPage(2001, owner.uid, false);
		}
		
	}
	
}
