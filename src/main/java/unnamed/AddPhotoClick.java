/*
 * Click listener that asks the owning profile page's host to open page 2003, with no data and the
 * flag false.
 */
package unnamed;

import android.view.View;

final class AddPhotoClick implements View.OnClickListener {

	final UserProfilePage2 owner;
	/*
	 * 构造方法
	 */
	AddPhotoClick(final UserProfilePage2 page) {
		super();
		this.owner = page;
	}

	@Override
	public final void onClick(View view) {
		owner.host.openPage(2003,null,false);
	}

}
