/*
 * Page that shows two fixed entries, built from string resources, in a ListView;
 * ModeListItemClickListener handles taps on them. onShow resets selectedIndex to -1 and creates
 * the DiceHistoryDb that the item listener and the dialog buttons open and close around each
 * query. selectedIndex is the state those dialog listeners share.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.BaseViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//模式列表界面
public final class ModeListView extends BaseSubPage {

	private ListView list = null;
	/**
	 * Replaced on every onShow; the item listener and dialog buttons reach the database through
	 * this field.
	 */
	DiceHistoryDb historyDb = null;
	Activity activity = super.activity;
	/**
	 * Position picked in the choice dialog, or -1 for none; SingleChoiceListener writes it, and
	 * the confirm and delete buttons read it.
	 */
	int selectedIndex;

	public ModeListView(ViewGroup viewgroup, BaseViewActivity baseviewactivity) {
		super(viewgroup, baseviewactivity);
	}

	@Override
	public final void onPause() {
		setRightButtonVisibility(View.GONE);
	}

	@Override
	public final void onShow(Object obj) {
		setLeftButtonVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);
		showTip(R.string.a_modeslist_name, activity.getResources().getColor(
				R.color.layoutBackground), DisplayUtil.getTextSize(activity, 
				MainActivity.retryLimit));
		setLeftButtonListener(new ModeListBackListener(this));
		MainService.onMainPage = false;
		selectedIndex = -1;//初始化选择项
		historyDb = new DiceHistoryDb(activity);
	}

	@Override
	public final View createView(LayoutInflater layoutinflater) {
		View view = layoutinflater.inflate(R.layout.model_list_layout, null);
		list = (ListView) view.findViewById(R.id.a_modelist_list);
		// The keys pair in order with the two ids below: title fills the title cell and summary
		// fills the summary cell of model_cell_layout.
		String[] s = { "title", "summary" };
		int ai[] = { R.id.a_modelist_cell_title,
				R.id.a_modelist_cell_summary };
		SimpleAdapter simpleadapter = new SimpleAdapter(activity, buildItems(),
				R.layout.model_cell_layout, s, ai);
		list.setAdapter(simpleadapter);
		list.setOnItemClickListener(new ModeListItemClickListener(this));
		return view;
	}

	/**
	 * Builds one map per list row, position 0 first; ModeListItemClickListener's switch depends on
	 * this order and on there being two rows.
	 */
	private List buildItems() {
		List list1 = new ArrayList();
		HashMap hashmap = new HashMap();
		hashmap.put("title", getString2(R.string.a_modeslist_item_title_0));
		hashmap.put("summary", getString2(R.string.a_modeslist_item_summary_0));
		list1.add(hashmap);
		HashMap hashmap1 = new HashMap();
		hashmap1.put("title", getString2(R.string.a_modeslist_item_title_1));
		hashmap1.put("summary", getString2(R.string.a_modeslist_item_summary_1));
		list1.add(hashmap1);
		return list1;
	}
}
