/*
 * Settings menu page: eight rows of title and summary shown through a SimpleAdapter, with taps
 * dispatched by SettingItemClickListener according to row position. Logout opens LoginActivity and
 * then runs LogoutTask on a new thread with the session id. handler, a LogoutHandler given this
 * page, is created with the page. onShow wires the back button through BackClickListener and
 * refreshes app, while onResponse ignores every reply.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.LoginActivity;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SettingView extends BaseSubPage {
	private ListView listView = null;
	GlobalApp app;
	Handler handler = new LogoutHandler(this);
	Activity hostActivity = activity;
	
	// Opens the login screen and handles the current session on a worker thread
	void logout() {
		// Read once and passed to LogoutTask, so the task works with this value even if
		// GlobalApp.uSid changes later. With no session id, neither the login screen nor the task
		// starts.
		String uSid = GlobalApp.uSid;
		if (!TextUtils.isEmpty(uSid)) {
			launch(new Intent(hostActivity, LoginActivity.class));
			// Started after launch, so opening the login screen does not wait for the task.
			new Thread(new LogoutTask(this, uSid)).start();
		}
	}
	
	public SettingView(ViewGroup parent, BaseViewActivity activity) {
		super(parent, activity);
	}
	@Override
	public View createView(LayoutInflater inflater) {
		
		View view = inflater.inflate(R.layout.setting_view, null);
		
		listView = (ListView) view.findViewById(R.id.settinglist);
		// Item order fixes the positions SettingItemClickListener receives: 0 settings, 1 safety, 2
		// help, 3 about, 4 team (map8), 5 feedback, 6 clear cache, 7 logout.
		List<Map<String, Object>> dataList=new ArrayList();
		Map<String, Object> map1=new HashMap();
		map1.put("title", getString2(R.string.system_setting));
		map1.put("summary", getString2(R.string.system_setting_summary));
		dataList.add(map1);
		Map<String, Object> map2=new HashMap();
		map2.put("title", getString2(R.string.safe_setting_title));
		map2.put("summary", getString2(R.string.safe_setting_summary));
		dataList.add(map2);
		Map<String, Object> map3=new HashMap();
		map3.put("title", getString2(R.string.help_title));
		map3.put("summary", getString2(R.string.help_summary));
		dataList.add(map3);
		Map<String, Object> map4=new HashMap();
		map4.put("title", getString2(R.string.about_title));
		map4.put("summary", getString2(R.string.about_summary));
		dataList.add(map4);
		Map<String, Object> map8=new HashMap();
		map8.put("title", getString2(R.string.about_team));
		map8.put("summary", getString2(R.string.team_introduce));
		dataList.add(map8);
		Map<String, Object> map5=new HashMap();
		map5.put("title", getString2(R.string.feedback));
		map5.put("summary", getString2(R.string.feedback_summary));
		dataList.add(map5);
		Map<String, Object> map6=new HashMap();
		map6.put("title", getString2(R.string.clear_cache));
		map6.put("summary", getString2(R.string.clear_cache_summary));
		dataList.add(map6);
		Map<String, Object> map7 = new HashMap();
		map7.put("title", getString2(R.string.outlogin));
		// The logout row shows an empty summary.
		map7.put("summary", "");
		dataList.add(map7);
		
		
		
		// Matched by index: title fills R.id.settingtitle and summary fills R.id.settingsum in
		// each row layout.
		String[] textList={"title","summary"};
		int[] resList={R.id.settingtitle,R.id.settingsum};
		
		SimpleAdapter adapter=new SimpleAdapter(hostActivity, dataList, R.layout.setting_view_list_item, textList, resList);
		listView.setAdapter(adapter);
		
	
		listView.setOnItemClickListener(new SettingItemClickListener(this));
		return view;
	}

	@Override
	public void onShow(Object userData)
	{
		MobclickAgent.onEventBegin(activity, "SettingView");
		setRightButtonVisibility(View.VISIBLE);
        setTitleBarVisibility(View.GONE);
        showTip(R.string.setting_title,hostActivity.getResources().getColor(R.color.panel_color),DisplayUtil.getTextSize(hostActivity, MainActivity.retryLimit));
		// Only the right button is made visible here; onPause hides the left one.
		setRightButtonListener(new BackClickListener(this));
		((MainActivity) hostActivity).peekHistory();
		MainService.onMainPage = false;
		// Refreshed on every show from GlobalApp.getGlobalApp.
		app = GlobalApp.getGlobalApp();
	}

	@Override
	public void onPause() {
		MobclickAgent.onEventEnd(activity, "SettingView");
		setLeftButtonVisibility(View.GONE);
	}

	/**
	 * Replies are ignored for every request code.
	 */
	@Override
	public void onResponse(PResponse response, int requestCode)
	{

	}

}
