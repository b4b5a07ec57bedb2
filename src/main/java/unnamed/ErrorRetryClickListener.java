/*
 * Takes the prop detail page back a step when its left title-bar button is clicked.
 */
package unnamed;

import android.view.View;

/**
 * 返回按钮的监听器
 *
 */
final class ErrorRetryClickListener implements
        View.OnClickListener {
    final PropDetailPage page;

    ErrorRetryClickListener(PropDetailPage page) {
        this.page = page;
    }

    public void onClick(View view) {
        this.page.goBack();
    }

}
