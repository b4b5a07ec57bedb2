/*
 * Builds the home screen: a swipeable two-page grid of buttons that each open a page code, an
 * announcement banner driven by KeyValueStore, and a badge with the new-task count. initView wires
 * every button and the banner to onClick and sets up an endless ViewPager. HomePagerAdapter and
 * HomePageChangeListener share that pager's two-view list. onStart2 refreshes the banner and
 * starts a TaskNumRequest, whose result arrives in onResponse. onShow registers history code 1400
 * and raises MainService.onMainPage.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.BaseViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomePage extends BaseSubPage implements
		View.OnClickListener {
	private Context context = activity;
	private LinearLayout announceLayout;
	private TextView titleView;
	private TextView newTaskBadge;
	/**
	 * leftDot and rightDot are package-visible so that HomePageChangeListener can light the dot
	 * for the current page.
	 */
	ImageView rightDot;
	ImageView leftDot;

	public HomePage(ViewGroup container, BaseViewActivity activity) {
		super(container, activity);

	}

	@Override
	public View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.homepage, null);
		initView(view);
		return view;
	}

	@Override
	public void onShow(Object data) {
		showTip(R.string.app_name, this.activity.getResources().getColor(R.color.blue_color),
				DisplayUtil.getTextSize(context, MainActivity.retryLimit));
		setLeftButtonVisibility(View.GONE);
		setRightButtonVisibility(View.GONE);
		((MainActivity) context).pushHistory(1400);// 添加回退历史记录
		((MainActivity) context).loadData(false);
		((MainActivity) context).peekHistory();
		MainService.onMainPage = true;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStart2() {
		// The banner text comes from the "home" store under "activity_words", with a built-in
		// greeting when it is absent; the exact value "close" hides the banner instead of showing
		// that word.
		String text = KeyValueStore.getInstance().getValue("home",
				"activity_words", "以骰会友，其乐无穷，欢迎回来！");
		if (!text.equals("close")) {
			titleView.setText(text);
			announceLayout.setVisibility(View.VISIBLE);
		} else {
			announceLayout.setVisibility(View.GONE);
		}
		String uSid = GlobalApp.uSid;
		// The badge is updated later in onResponse; nothing here waits for the request.
		TaskNumRequest task = new TaskNumRequest(this);
		task.execute(new String[] { uSid });
		
	}

	@Override
	public void onResponse(PResponse response, int requestCode) {
		// requestCode is not checked, so any response is read as the task count. A null response
		// or a num of 0 or less hides the badge, and num 3 shows "3"; INVISIBLE keeps the badge's
		// space in the layout.
		ResponseObject.NewTaskNum numObject = (ResponseObject.NewTaskNum) response;
		if (numObject != null && numObject.num > 0) {
			newTaskBadge.setVisibility(View.VISIBLE);
			newTaskBadge.setText(numObject.num + "");
		} else {
			newTaskBadge.setVisibility(View.INVISIBLE);
		}
		super.onResponse(response, requestCode);
	}

	public void initView(View view) {
		announceLayout = (LinearLayout) view.findViewById(R.id.activity_layout);
		titleView = (TextView) view.findViewById(R.id.title);
		titleView.requestFocus();
		leftDot = (ImageView) view.findViewById(R.id.left_dot);
		rightDot = (ImageView) view.findViewById(R.id.right_dot);
		final ViewPager pager = (ViewPager) view.findViewById(R.id.view_pager);
		announceLayout.setOnClickListener(this);
		LayoutInflater inflater = LayoutInflater.from(context);
		List<View> views = new ArrayList<View>();
		View view1 = inflater.inflate(R.layout.homepage1, null);
		View view2 = inflater.inflate(R.layout.homepage2, null);
		views.add(view1);
		views.add(view2);
		// The badge and most buttons live in the first page view; dynamic_circle2, my_info,
		// my_tasks and my_package2 live in the second.
		newTaskBadge = (TextView) view1.findViewById(R.id.new_task_badge);
		Button gameRule = (Button) view1.findViewById(R.id.game_rule);
		Button qulity_goods = (Button) view1.findViewById(R.id.qulity_goods);
		Button game_center = (Button) view1.findViewById(R.id.game_center);
		Button feats_ranking = (Button) view1.findViewById(R.id.feats_ranking);
		Button dynamic_circle2 = (Button) view2.findViewById(R.id.dynamic_circle2);
		Button extract_draw = (Button) view1.findViewById(R.id.extract_draw);
		Button live_chat = (Button) view1
				.findViewById(R.id.live_chat);
		Button friend_list = (Button) view1.findViewById(R.id.friend_list);
		Button planet = (Button) view1.findViewById(R.id.planet);
		Button my_info = (Button) view2.findViewById(R.id.my_info);
		Button my_tasks = (Button) view2.findViewById(R.id.my_tasks);
		Button lord = (Button) view1.findViewById(R.id.lord);
		Button my_package_bt2 = (Button) view2.findViewById(R.id.my_package2);
		feats_ranking.setOnClickListener(this);
		gameRule.setOnClickListener(this);
		qulity_goods.setOnClickListener(this);
		game_center.setOnClickListener(this);
		dynamic_circle2.setOnClickListener(this);
		extract_draw.setOnClickListener(this);
		live_chat.setOnClickListener(this);
		friend_list.setOnClickListener(this);
		planet.setOnClickListener(this);
		my_info.setOnClickListener(this);
		my_tasks.setOnClickListener(this);
		lord.setOnClickListener(this);
		my_package_bt2.setOnClickListener(this);
		pager.setAdapter(new HomePagerAdapter(this, views));
		// getCount() is Integer.MAX_VALUE, so starting at 300 leaves room to swipe left; 300 % 2
		// is 0, so the first view shows first.
		pager.setCurrentItem(300);
		// The listener is set after setCurrentItem(300), so the dots keep their layout images
		// until the user first changes page.
		pager.setOnPageChangeListener(new HomePageChangeListener(this, views));
	}

	@Override
	public void onClick(View view) {

		// Each button id maps to a fixed page code; only live_chat passes data, Boolean false.
		if (view.getId() == R.id.planet) {
			openPage(3700, null, false);
		} else if (view.getId() == R.id.game_center) {
			openPage(1500, null, false);
		} else if (view.getId() == R.id.lord) {
			openPage(3800, null, false);
		} else if (view.getId() == R.id.friend_list) {
			openPage(2500, null, false);
		} else if (view.getId() == R.id.feats_ranking) {
			openPage(2000, null, false);
		} else if (view.getId() == R.id.qulity_goods) {
			openPage(1800, null, false);
		} else if (view.getId() == R.id.extract_draw) {
			openPage(2300, null, false);
		} else if (view.getId() == R.id.my_info) {
			openPage(2700, null, false);
		} else if (view.getId() == R.id.live_chat) {
			openPage(2400, Boolean.valueOf(false), false);
		} else if (view.getId() == R.id.my_tasks) {
			openPage(1300, null, false);
		} else if (view.getId() == R.id.dynamic_circle2) {
			openPage(2200, null, false);
		} else if (view.getId() == R.id.game_rule) {
			openPage(1600, null, false);
		} else if (view.getId() == R.id.my_package2) {
			openPage(3802, null, false);
		} else if (view.getId() == R.id.activity_layout) {
			// The banner tap runs a configured action: "activity_jump" holds the numeric action
			// and "activity_jump_data" its JSON argument, which defaults to {'id':'0'}; org.json
			// accepts the single quotes. An empty action does nothing.
			String url = KeyValueStore.getInstance().getValue("home",
					"activity_jump", "");
			String value = KeyValueStore.getInstance().getValue("home",
					"activity_jump_data", "{'id':'0'}");
			if (!TextUtils.isEmpty(url)) {
				JsCallHandler jsCallHandler = new JsCallHandler(this.context,
						this);
				// A non-numeric action makes Integer.valueOf throw NumberFormatException, which
				// this method does not catch.
				int action = Integer.valueOf(url).intValue();

				JSONObject data = null;
				try {
					data = new JSONObject(value.toString());// JS数据
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsCallHandler.dispatch(action, data);

			}

		}

	}

	/**
	 * Returns false for every key, back included, so this page never consumes a key event.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

}
