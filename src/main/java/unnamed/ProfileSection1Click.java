/*
 * Click listener, attached to the income row by UserProfilePage2, that sends request 3502 through
 * the owner's dispatcher with id "1".
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/*
 * 资料项 1 点击事件，进入设置页面
 */
final class ProfileSection1Click implements View.OnClickListener {

	final UserProfilePage2 owner;

	/*
	 * 构造方法
	 */
	ProfileSection1Click(final UserProfilePage2 page) {
		super();
		this.owner = page;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("id", "1");
		owner.dispatcher.sendRequest(3502, bundle);
	}
}
