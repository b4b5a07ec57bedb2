/*
 * Click listener, attached to the mood text by UserProfilePage2, that sends request 3502 through
 * the owner's dispatcher with id "10".
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * <li>类名称：</li>ProfileSection10Click
 */
final class ProfileSection10Click implements View.OnClickListener {

	final UserProfilePage2 owner;
	/*
	 * 构造方法
	 */
	ProfileSection10Click(final UserProfilePage2 page) {
		super();
		this.owner = page;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("id", "10");
		owner.dispatcher.sendRequest(3502, bundle);
	}
}
