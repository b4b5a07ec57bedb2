/*
 * Friend picker for giving or asking for props, with a fans tab and a friends tab. Each tab is a
 * list page that is told the mode flag, prop id and count from the Bundle given to onShow.
 * GiveBlagTabListener loads whichever list is selected, and the fans list is loaded once as soon
 * as the view is built. The title depends on the flag, and the right button goes back.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvatro.sns.components.CustomTabButton;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠送道具好友列表页面
 */
public final class GiveBlagListPage extends BaseSubPage {
    private CustomTabButton tabButton;
    BaseFriendRequestPage firstPage;
    BaseFriendRequestPage secondPage;
    private int flag;
    private String pid;
    private int count;
    private Activity ownerActivity;

    public GiveBlagListPage(ViewGroup group, BaseViewActivity aty) {
        super(group, aty);

        ownerActivity = activity;
    }

    @Override
    public final void onPause() {
        MobclickAgent.onEventEnd(ownerActivity, "GiveBlagList");
    }

    @Override
    public final void onShow(Object param) {

        MobclickAgent.onEventBegin(ownerActivity, "GiveBlagList");

        // With no Bundle, the three fields keep their previous values.
        if (param != null) {
            flag = ((Bundle) param).getInt("flag");
            pid = ((Bundle) param).getString("pid");
            count = ((Bundle) param).getInt("count");
        }
        // Flag 0 shows the give title and flag 1 the ask-for-help title; any other value keeps the
        // general list title.
        int resId = R.string.daoju_list_logo;
        if (flag == 0) {
            resId = R.string.give_daoju_list_logo;
        } else if (flag == 1) {
            resId = R.string.give_blag_help_list_logo;
        }
        showTip(resId, ownerActivity.getResources().getColor(R.color.title_text_color), DisplayUtil.getTextSize(ownerActivity, MainActivity.retryLimit));
        setRightButtonVisibility(View.VISIBLE);
        setTitleBarVisibility(View.GONE);
        setRightButtonListener(new ListBackClickListener(this));
        ((MainActivity) ownerActivity).peekHistory();
        MainService.onMainPage = false;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.friend_list_page, null);
        tabButton = (CustomTabButton) contentView.findViewById(R.id.tabButton);

        List<String> btnNames = new ArrayList<String>();
        btnNames.add(getString2(R.string.fans));
        btnNames.add(getString2(R.string.friends));
        tabButton.setData(btnNames);
        tabButton.setTabClickListener(new GiveBlagTabListener(this));
        firstPage = new FollowFansListPage(ownerActivity, this, tabButton);
        secondPage = new FriendListPage(ownerActivity, this);
        // Both lists get flag, pid and count as they stand when the view is built, since they are
        // set nowhere else.
        secondPage.setMode(flag);
        secondPage.setToken(pid);
        secondPage.setCount(count);
        firstPage.setMode(flag);
        firstPage.setToken(pid);
        firstPage.setCount(count);

        List<View> views = new ArrayList<View>();
        views.add(firstPage.getView());
        views.add(secondPage.getView());
        tabButton.setAdapter(new TabPagerAdapter(views));
        tabButton.setCurrentItem(0);
        // The fans list is loaded here directly; the friends list is loaded through
        // GiveBlagTabListener.
        firstPage.onDataReady(null);
        return contentView;
    }
}
