/*
 * Opens page 3400 from the props page's right title-bar button, passing no data and false.
 */
package unnamed;

import android.view.View;

/**
 * 充值按钮的点击事件
 *
 */
final class RechargeClickListener2 implements View.OnClickListener {
    final PropsPage page;

    RechargeClickListener2(PropsPage page) {
        this.page = page;
    }

    public void onClick(View view) {
        this.page.openPage(3400, null,
                false);
    }

}
