/*
 * Sends request 3503 through the owner's dispatcher with id "7" and the owner stranger's current
 * city and province.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/*
 * 编辑所在省市
 */
final class CityEditClick implements View.OnClickListener {

	final UserProfilePage2 owner;
	/*
	 * 构造方法
	 */
	CityEditClick(final UserProfilePage2 page) {
		super();
		owner = page;
	}

	@Override
	public final void onClick(View view) {
		
		
		Bundle bundle = new Bundle();
		bundle.putString("id", "7");
		bundle.putString("city", owner.stranger.pCity);
		bundle.putString("province", owner.stranger.pProvince);
		owner.dispatcher.sendRequest(3503,bundle);
		
		
		
	}
}
