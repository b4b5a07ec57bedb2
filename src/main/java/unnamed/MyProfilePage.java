/*
 * Shows the signed-in user's own profile as three tabbed panels in a pager, plus two bottom
 * buttons that open pages 3200 and 3400. The tab labels from initData, the page views from
 * initListeners and the indices in MyProfileTabListener all use the same order, so index 0 is the
 * profile panel in each of them. onStart2 loads that first tab for the current user id, and later
 * tab taps reload the chosen panel. onShow and onPause bracket the MyProfile analytics event and
 * show, then hide, the right edit button.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.dicegame.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public final class MyProfilePage extends NotificationView {
    public UserProfilePage2 profileInfoPage;
    public Button consumeButton;
    public Button packButton;

    @Override
    public final void onPause() {
        MobclickAgent.onEventEnd(context, "MyProfile");
        setRightButtonVisibility(View.GONE);
    }

    @Override
    public final void onShow(Object obj) {
        MobclickAgent.onEventBegin(context, "MyProfile");
        setTitleBarVisibility(View.GONE);
        setLeftButtonVisibility(View.VISIBLE);
        showTip(R.string.my_info_title, context.getResources().getColor(R.color.white), DisplayUtil.getTextSize(context, MainActivity.retryLimit));
        setLeftButtonListener(new MyProfileBackListener(this));
        // onPause hides the right button again; it opens ProfileEditPage (1301).
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonListener(new MyProfileEditListener(this));
        globalApp = (GlobalApp) context.getApplicationContext();
        // Clearing the flag makes ProfileEditPage.onResponse ignore 100029 replies that arrive
        // while this page is shown.
        MainService.profileEditing = false;
    }

    @Override
    public final View createView(LayoutInflater layoutinflater) {
        View view = layoutinflater.inflate(R.layout.myprofile, null);
        initView(view);
        return view;
    }

    @Override
    public final void onStart2() {
        // Only the profile panel is loaded on start; the other two load when their tab is
        // selected.
        profileInfoPage.loadUser(GlobalApp.getMyself().pUid);
        super.onStart2();
    }

    @Override
    public final void TopView(View view) {
        super.TopView(view);
        view.findViewById(R.id.header).setBackgroundResource(R.drawable.edit_bt_bg);
    }

    @Override
    public final void initView(View view) {
        // Runs the superclass setup first, then dims the bottom bar background to alpha 204 of
        // 255, about 80% opaque, and routes both bottom buttons to this page's onClick.
        super.initView(view);
        ((LinearLayout) view.findViewById(R.id.myprofile_bottom_bar)).getBackground().setAlpha(204);
        consumeButton = (Button) view.findViewById(R.id.btn_consume_record);
        packButton = (Button) view.findViewById(R.id.btn_my_pack);
        consumeButton.setOnClickListener(this);
        packButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // Tab labels; their order must match the page views added in initListeners and the indices
        // handled by MyProfileTabListener.
        List list = new ArrayList();
        list.add("\u8D44\u6599");
        list.add("\u52A8\u6001");
        list.add("\u6218\u7EE9");
        tabButton.setData(list);
        tabButton.setTabClickListener(new MyProfileTabListener(this));
    }

    @Override
    public final void initListeners() {
        // The panels are kept in fields so MyProfileTabListener can reload them; each createView
        // result becomes one pager page.
        profileInfoPage = new UserProfilePage2(context, this);
        friendPanel = new DynamicListPage(context, this);
        listPanel = new UserMatchScorePage(context, this);
        List list = new ArrayList();
        list.add(profileInfoPage.createView());
        list.add(friendPanel.createView());
        list.add(listPanel.createView());
        friendPanel.removeDivider();
        tabButton.setAdapter(new TabPagerAdapter(list));
        tabButton.setCurrentItem(0);
    }

    @Override
    public final void onClick(View view) {
        // Each bottom button logs its own analytics event before opening its page with a null
        // argument.
        if (view.getId() == R.id.btn_consume_record) {
            MobclickAgent.onEvent(context, "ConsumeRecord");
            openPage(3200, null, false);
        } else if (view.getId() == R.id.btn_my_pack) {
            MobclickAgent.onEvent(context, "Pack");
            openPage(3400, null, false);
        }
    }

    public MyProfilePage(ViewGroup viewgroup, BaseViewActivity baseviewactivity) {
        super(viewgroup, baseviewactivity);
        // context is filled from activity after the superclass constructor returns; onShow and
        // onClick use it.
        context = activity;
    }
}
