/*
 * Shows gold and ingot spending records in two tabs under a balance line. onCreate loads the gold
 * records and, if the network check passes, asks for the user's totals. Case 100013 keeps the
 * totals in goodsSum and writes the gold balance, and GoldRecordTabListener later switches the
 * line between gold and ingots. The balance-line button opens page 2400, and the right button goes
 * back.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.components.CustomTabButton;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币和元宝消费记录
 */
public final class GoldRecordPage extends BaseSubPage {
    TextView goldText;
    /**
     * Null until the totals reply arrives; the tab listener checks it before writing a balance.
     */
    ResponseObject.GoodsSum goodsSum;

    private CustomTabButton tabButton;
    ExpenseRecordPage goldPanel;
    ExpenseRecordPage ingotPanel;
    /**
     * Assigned in onShow from the application context; onCreate uses it for the network check.
     */
    private GlobalApp app;
    private Context pageContext;

    public GoldRecordPage(ViewGroup group, BaseViewActivity aty) {
        super(group, aty);
        pageContext = activity;
    }

    @Override
    public final void onPause() {
        MobclickAgent.onEventEnd(activity, "GoldRecord");
    }

    @Override
    public final void onShow(Object param) {

        MobclickAgent.onEventBegin(activity, "GoldRecord");

        setRightButtonVisibility(View.VISIBLE);
        setTitleBarVisibility(View.GONE);
        showTip(R.string.gemold_consume_record, pageContext.getResources().getColor(R.color.title_text_color), DisplayUtil.getTextSize(pageContext, MainActivity.retryLimit));
        setRightButtonListener(new RecordBackClickListener(this));
        app = (GlobalApp) pageContext.getApplicationContext();
        MainService.onMainPage = false;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.shooping_record, null);
        tabButton = (CustomTabButton) contentView.findViewById(R.id.tabButton);
        View recordLayout = contentView.findViewById(R.id.shopping_record_goodstitle);
        goldText = (TextView) recordLayout.findViewById(R.id.shopping_record_gold);
        Button recoredButton = (Button) recordLayout.findViewById(R.id.shopping_record_gold_to_purchase);
        recoredButton.setOnClickListener(new RecordButtonClickListener(this));

        List<String> btnNames = new ArrayList<String>();
        // Index 0 is gold and index 1 is ingots; GoldRecordTabListener maps the same indexes to
        // goldPanel and ingotPanel.
        btnNames.add("金币");
        btnNames.add("元宝");
        tabButton.setData(btnNames);
        tabButton.setTabClickListener(new GoldRecordTabListener(this));
        goldPanel = new ShakeListPagerOne(pageContext, this);
        ingotPanel = new ShakeListPagerTwo(pageContext, this);

        List<View> views = new ArrayList<View>();
        views.add(goldPanel.getView());
        views.add(ingotPanel.getView());
        tabButton.setAdapter(new TabPagerAdapter(views));
        // Starts on the gold tab, matching the gold balance that the totals reply writes.
        tabButton.setCurrentItem(0);

        return contentView;
    }

    @Override
    public final void onCreate() {
        // Gold records load either way; only the totals request waits on the network check.
        goldPanel.onDataReady(null);
        if (app.chickNet()) {
            String str = GlobalApp.uSid;
            GoodsSumRequest localGoodsSumRequest = new GoodsSumRequest(this);
            localGoodsSumRequest.execute(new String[]{str});
        }
        super.onCreate();
    }

    @Override
    public final void onResponse(PResponse result, int taskId) {

        switch (taskId) {
            case 100013:
                // A null reply leaves the balance line as it was.
                if (result == null) {
                    return;
                }
                try {
                    goodsSum = (ResponseObject.GoodsSum) result;
                    goldText.setText("持有金币：" + goodsSum.gold);
                } catch (Exception e) {
                    // A reply of another type is reported, and the text stays unchanged.
                    new ModuleException(e).reportError("Complete");
                }
                break;
        }
    }
}
