/*
 * A page for choosing a province and a city with two linked spinners. onShow reads the starting
 * id, city, province and a result callback from a Bundle. createView fills the province spinner
 * from a resource array, preselects the saved province and attaches the listeners.
 * ProvinceSelectListener rebuilds the city spinner from cityIds at the same position and records
 * the province. CitySpinnerListener records the city. The confirm button hands cityId and the text
 * "province,city" to the callback. The preselection only finds a match if province was set before
 * createView runs.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.views.InfoSettingCallbackInterface;
import com.umeng.analytics.MobclickAgent;

public final class CitySelectPage extends BaseSubPage implements View.OnClickListener
{
	private TextView hintView;
	private InfoSettingCallbackInterface callback3;
	private Spinner provinceSpinner;
	Spinner citySpinner;
	ArrayAdapter provinceAdapter;
	ArrayAdapter cityAdapter;
	String province, city;
	/**
	 * Taken from the Bundle and passed to the callback unchanged; the spinners never alter it.
	 */
	private String cityId;
	/** 各省份对应的城市数组资源，顺序与省份列表一致 */
	int[] cityIds =
		{ R.array.beijin_province_item, R.array.tianjin_province_item, R.array.heibei_province_item, R.array.shanxi1_province_item, R.array.neimenggu_province_item, R.array.liaoning_province_item, R.array.jilin_province_item, R.array.heilongjiang_province_item,
			R.array.shanghai_province_item, R.array.jiangsu_province_item, R.array.zhejiang_province_item, R.array.anhui_province_item, R.array.fujian_province_item, R.array.jiangxi_province_item, R.array.shandong_province_item, R.array.henan_province_item,
			R.array.hubei_province_item, R.array.hunan_province_item, R.array.guangdong_province_item, R.array.guangxi_province_item, R.array.hainan_province_item, R.array.chongqing_province_item, R.array.sichuan_province_item, R.array.guizhou_province_item,
			R.array.yunnan_province_item, R.array.xizang_province_item, R.array.shanxi2_province_item, R.array.gansu_province_item, R.array.qinghai_province_item, R.array.linxia_province_item, R.array.xinjiang_province_item, R.array.hongkong_province_item,
			R.array.aomen_province_item, R.array.taiwan_province_item, };

	public CitySelectPage(ViewGroup contentLayout, BaseViewActivity activity)
	{
		super(contentLayout, activity);
	}

	/**
	 * A field initializer runs right after the base constructor returns, so this copies whatever
	 * the base class holds in activity at that point. The spinners and ProvinceSelectListener use
	 * it.
	 */
	Activity hostActivity = activity;

	@Override
	public final void onPause()
	{
		// Closes the analytics event that onShow opens under the same label.
		MobclickAgent.onEventEnd(activity, "f");

	}

	@Override
	public final void onShow(Object object)
	{
		MobclickAgent.onEventBegin(activity, "f");
		setRightButtonVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);
		// No string resource is given here; the tip text is set by the next call.
		showTip(0, hostActivity.getResources().getColor(R.color.white),
			DisplayUtil.getTextSize(hostActivity, MainActivity.retryLimit));
		setTipText("选择城市");
		setRightButtonListener(new CitySelectBackClick(this));

		// With a null argument the earlier values stay as they were. That includes a null
		// callback, in which case confirm has nowhere to send the result.
		if (object != null)
		{
			cityId = ((Bundle) object).getString("id");
			city = ((Bundle) object).getString("city");
			province = ((Bundle) object).getString("province");
			// The Bundle must hold an InfoSettingCallbackInterface under "callback", or the cast
			// throws a ClassCastException.
			callback3 = (InfoSettingCallbackInterface) ((Bundle) object).getSerializable("callback");
		}
		MainService.pageFlag = false;
	}

	@Override
	public final View createView(LayoutInflater layoutInflater)
	{
		View view = layoutInflater.inflate(R.layout.city_setting, null);

		hintView = (TextView) view.findViewById(R.id.hint_text);

		Button btn = (Button) view.findViewById(R.id.btnConfirm);
		btn.setOnClickListener(this);

		hintView.setText("请选择你所在的城市");
		provinceSpinner = (Spinner) view.findViewById(R.id.sp_province);
		provinceSpinner.setPrompt("请选择省份");
		// This list's order must match cityIds, because the same position picks both the province
		// and its city array.
		provinceAdapter = ArrayAdapter.createFromResource(hostActivity, R.array.province_item, R.layout.my_spinner);
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		provinceSpinner.setAdapter(provinceAdapter);

		int count = provinceAdapter.getCount();
		// Selects the entry equal to the saved province. With no match, or a null province, the
		// spinner keeps its default entry.
		for (int i = 0; i < count; i++)
		{
			if (provinceAdapter.getItem(i).toString().equals(province))
			{
				provinceSpinner.setSelection(i);
			}
		}
		citySpinner = (Spinner) view.findViewById(R.id.sp_city);
		citySpinner.setPrompt("请选择城市");
		// Only the province listener creates cityAdapter, so the city spinner has no items until a
		// province selection event arrives.
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
		citySpinner.setOnItemSelectedListener(new CitySpinnerListener(this));
		return view;
	}

	@Override
	public final void onResponse(PResponse baseObject, int code)
	{

		// Only response code 100051 is acted on, and it just closes the prompt popup; any other
		// code is ignored.
		if (code == 100051)
		{
			Prompt.dismissPopup();
		}

	}

	@Override
	public final void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnConfirm:
				// Joins the two names with a comma; for example, Guangdong and Guangzhou give
				// "Guangdong,Guangzhou".
				String address = province + "," + city;
				if (!TextUtils.isEmpty(address))
				{
					if (callback3 != null)
					{
						// The page stores nothing itself; the callback alone receives the id and
						// the joined address.
						callback3.onInfoChanged(cityId, address);
					}
				}
				else
				{
					Prompt.showShortToast(hostActivity, "你还没有修改任何值");
				}
				break;
		}
	}

}
