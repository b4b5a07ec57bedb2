/*
 * Click listener, attached to the height row by UserProfilePage2, that sends request 3502 through
 * the owner's dispatcher with id "6".
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/*
 * 资料项 6 点击事件，进入设置页面
 */
final class ProfileSection6Click implements View.OnClickListener {

	final UserProfilePage2 owner;
	/*
	 * 构造方法
	 */
	ProfileSection6Click(final UserProfilePage2 page) {
		super();
		owner = page;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("id", "6");
		owner.dispatcher.sendRequest(3502,bundle);
	}
}
