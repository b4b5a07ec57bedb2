/*
 * Starts Sina Weibo authorization: it builds a WeiboLogin with the owner's context, host and 2,
 * makes the owner page its callback, and authorizes through a WeiboLoginListener that wraps that
 * login.
 */
package unnamed;

import android.view.View;

/**
 * <li>类名称：</li>SinaWeiboBindClick
 * <li>功能描述：</li> 新浪微博绑定点击监听器
 */
final class SinaWeiboBindClick implements View.OnClickListener {

	final UserProfilePage2 owner;
	/*
	 * 构造方法
	 */
	SinaWeiboBindClick(final UserProfilePage2 page) {
		super();
		this.owner = page;
	}

	@Override
	public final void onClick(View view) {
		WeiboLogin sinaWeiboLogin = new WeiboLogin(owner.context,owner.host,2);
		sinaWeiboLogin.callback = owner;
		sinaWeiboLogin.weibo.authorize(sinaWeiboLogin.context, new WeiboLoginListener(sinaWeiboLogin));

	}
}
