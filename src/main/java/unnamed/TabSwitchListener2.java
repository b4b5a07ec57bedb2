/*
 * Reloads the props page's list for the selected tab every time it is chosen; tabs 1 and 2 also
 * log an analytics event, and any index outside 0 to 2 is ignored.
 */
package unnamed;

import com.umeng.analytics.MobclickAgent;

/**
 * tab切换的回调接口
 *
 */
final class TabSwitchListener2 implements OnTabClickListener {
    final PropsPage page;

    TabSwitchListener2(PropsPage page) {
        this.page = page;
    }

    public void onTabSelected(int index) {
        if (index == 0) {
            // Tab 0 is refreshed without an analytics event.
            this.page.currencyPage.refresh(null);
        } else if (index == 1) {
            MobclickAgent.onEvent(this.page.hostActivity,
                    "IngotProps");
            this.page.ingotPage.refresh(null);
        } else if (index == 2) {
            MobclickAgent.onEvent(this.page.hostActivity, "GoldProps");
            this.page.goldPage.refresh(null);
        }
    }

}
