/*
 * Takes the props page back a step when its left title-bar button is clicked.
 */
package unnamed;

import android.view.View;

/**
 * 返回按钮的监听
 *
 */
final class ReturnClickListener2 implements View.OnClickListener {
    final PropsPage page;

    ReturnClickListener2(PropsPage page) {
        this.page = page;
    }

    public void onClick(View view) {
        this.page.goBack();
    }

}
