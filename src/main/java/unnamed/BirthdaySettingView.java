/*
 * Lets the user pick a birthday from three spinners and hands it to a callback. onShow reads the
 * user id, the current year, month and day, and the callback from a Bundle, and arms two skip
 * flags. createView builds the year, month and day lists and preselects entries equal to those
 * strings. The three selection listeners write the chosen values back into year, month and day,
 * and a change of month or year rebuilds the day list to that month's length. Submit joins them as
 * year-month-day for the callback.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class BirthdaySettingView extends BaseSubPage implements
		android.view.View.OnClickListener {
	ArrayAdapter yearAdapter;
	ArrayAdapter monthAdapter;
	ArrayAdapter dayAdapter;
	private Activity activity;
	private InfoSettingCallbackInterface callback;
	String day;
	String month;
	String year;
	private Spinner yearSpinner;
	private Spinner monthSpinner;
	private Spinner daySpinner;
	private TextView titleText;
	private String userId;
	/**
	 * Set in onShow; each makes the first callback of the year or month listener skip
	 * populateDays, after which the listener clears it.
	 */
	boolean skipMonthRefresh;
	boolean skipDayRefresh;

	public BirthdaySettingView(ViewGroup viewgroup, BaseViewActivity baseviewactivity) {
		super(viewgroup, baseviewactivity);
		activity = super.activity;
	}

	@Override
	public final void onPause() {
		MobclickAgent.onEventEnd(super.activity, "BirthdaySettingView");
	}

	@Override
	public final void onShow(Object obj) {
		MobclickAgent.onEventBegin(super.activity, "BirthdaySettingView");
		setLeftButtonVisibility(View.VISIBLE);
		setRightButtonVisibility(View.GONE);
		showTip(0, activity.getResources().getColor(R.color.bg_pink), DisplayUtil.getTextSize(activity, MainActivity.retryLimit));
		// The tip resource id is 0, and the text is set directly afterwards.
		setTipText("\u9009\u62E9\u751F\u65E5");
		setLeftButtonListener(new BirthdayRetryListener(this));
		if (obj != null) {
			Bundle bundle = (Bundle) obj;
			userId = bundle.getString("id");
			year = bundle.getString("year");
			month = bundle.getString("month");
			day = bundle.getString("day");
			callback = (InfoSettingCallbackInterface) bundle.getSerializable("callback");
		}

		MainService.inMatchRank = false;
		skipMonthRefresh = true;
		skipDayRefresh = true;
	}

	@Override
	public final View createView(LayoutInflater layoutinflater) {
		View view = layoutinflater.inflate(R.layout.m_birthday_setting, null);
		titleText = (TextView) view.findViewById(R.id.information_set_name);
		((Button) view.findViewById(R.id.info_set_submit)).setOnClickListener(this);
		titleText.setText("请选择你的生日");
		yearSpinner = (Spinner) view.findViewById(R.id.birthday_year);
		yearSpinner.setPrompt("请选择年份");
		monthSpinner = (Spinner) view.findViewById(R.id.birthday_month);
		monthSpinner.setPrompt("请选择月份");
		daySpinner = (Spinner) view.findViewById(R.id.birthday_date);
		daySpinner.setPrompt("请选择某天");
		yearSpinner.setOnItemSelectedListener(new YearSelectedListener(this));
		monthSpinner.setOnItemSelectedListener(new MonthSelectedListener(this));
		daySpinner.setOnItemSelectedListener(new DaySelectedListener(this));
		List list = new ArrayList();
		// Years run from 1972 to 2014, 43 entries; a year outside that range has no match and is
		// not preselected.
		for (int j = 1972; j < 2015; j++)
			list.add((new StringBuilder()).append(j).toString());

		yearAdapter = new ArrayAdapter(activity,
				R.layout.my_spinner, list);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearAdapter);
		int i = yearAdapter.getCount();
		for (int k = 0; k < i; k++)
		{
			String s = ((String) yearAdapter.getItem(k)).toString();
			if (s.equals(year))
			{
				yearSpinner.setSelection(k);
			}
		}

		// Months come before days because populateDays reads year and month to size the day list.
		populateMonths();
		populateDays();
		return view;
	}

	private void populateMonths() {
		List list = new ArrayList();
		for (int i = 1; i < 13; i++) {
			if (i < 10)
				list.add((new StringBuilder()).append("0").append(i).toString());
			else
				list.add((new StringBuilder()).append(i).toString());
		}

		monthAdapter = new ArrayAdapter(activity,
				R.layout.my_spinner, list);
		monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		monthSpinner.setAdapter(monthAdapter);
		int j = monthAdapter.getCount();
		for (int k = 0; k < j; k++) {
			String s = ((String) monthAdapter.getItem(k)).toString();
			if (s.equals(month))
				monthSpinner.setSelection(k);
		}

	}

	final void populateDays() {
		List list = new ArrayList();
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy/MM");
		try {
			// If year or month is null or unparseable, the ParseException is printed and the
			// calendar keeps the current time, so the list takes the current month's length.
			calendar.setTime(simpledateformat.parse((new StringBuilder())
					.append(year).append("/").append(month).toString()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Field 5 is Calendar.DAY_OF_MONTH; e.g. year "2012" and month "02" give 29, so the list
		// runs from "01" to "29".
		int i = calendar.getActualMaximum(5);
		for (int k = 1; k < i + 1; k++) {
			if (k < 10)
				list.add((new StringBuilder()).append("0").append(k).toString());
			else
				list.add((new StringBuilder()).append(k).toString());
		}
		dayAdapter = new ArrayAdapter(activity,
				R.layout.my_spinner, list);
		dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// A new adapter replaces the old one, then the kept day is reselected if it still exists;
		// e.g. day "31" in a 30-day month finds no match.
		daySpinner.setAdapter(dayAdapter);
		int l = dayAdapter.getCount();
		for (int j = 0; j < l; j++) {
			String s = ((String) dayAdapter.getItem(j)).toString();
			if (s.equals(day))
				daySpinner.setSelection(j);
		}

	}

	@Override
	public final void onResponse(PResponse presponse, int i) {
		if (i == 100051)
			Prompt.dismissPopup();
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.info_set_submit) {
			// E.g. year "1990", month "05" and day "07" give "1990-05-07".
			String s = (new StringBuilder()).append(year).append("-")
					.append(month).append("-").append(day).toString();
			if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(day)) {
				// With a null callback a valid date is dropped silently; if any part is empty, a
				// toast is shown instead.
				if (callback != null)
					callback.onInfoChanged(userId, s);
			} else {
				Prompt.showShortToast(activity, "你还没有修改任何值");
			}
		}
	}
}
