/*
 * Shows one setting for editing and sends the chosen value to a callback. onCreate shows a loading
 * popup and starts an InfoSettingTask with the session id and the current id. onResponse for task
 * 100051 fills in the title and any HTML content. For types 1 and 2 it shows an option list built
 * by OptionAdapter; for type 3 it shows a text box with a length watcher. The option listeners
 * write into selectedViews and selectedValues, and the OK button reads them (or the text box) to
 * build the value. The id and callback come from the Bundle given to onShow.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.components.InfoSettingItmeView;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.views.InfoSettingCallbackInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InfoSettingView extends BaseSubPage implements View.OnClickListener {

	
	private InfoSettingItmeView infoItemView;
	
	private TextView contentText;
	
	private LinearLayout inputLayout;
	
	private EditText inputEdit;
	
	private TextView countHint;
	
	/**
	 * Key of the setting being edited: sent with the request in onCreate and passed back to the
	 * callback with the new value.
	 */
	private String id;
	
	private InfoSettingCallbackInterface callback;
	
	/**
	 * 选项类型：1 单选，2 多选，3 文本输入
	 */
	int type;
	
	/**
	 * Option position (Integer key) to its single-choice TextView; filled by OptionAdapter and
	 * walked by OptionClickListener to repaint the rows.
	 */
	Map selectedViews = new HashMap();
	
	/**
	 * Option texts the user picked: single-choice keeps exactly one, multi-choice adds and removes
	 * texts as boxes change; joined with commas on OK.
	 */
	List selectedValues = new ArrayList();
	
	private Activity hostActivity = activity;
	
	public InfoSettingView(ViewGroup viewGroup, BaseViewActivity activity) {
		super(viewGroup,activity);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The popup stays up until onResponse handles task 100051.
		Prompt.showPopup(hostActivity,activity.getTopView(),null);
		String args[] = {GlobalApp.uSid,id};
		new InfoSettingTask(this).execute(args);
	}
	
	@Override
	public void onPause() {
		// Ends the analytics event begun in onShow and clears any typed text, so the next visit
		// starts empty.
		MobclickAgent.onEventEnd(activity,"f");
		inputEdit.setText("");
		((MainActivity) hostActivity).hideKeyboard(inputEdit);
	}

	@Override
	public void onShow(Object args) {
		MobclickAgent.onEventBegin(activity,"f");
		setRightButtonVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);
		// The tip starts with resource 0; the real title is set later from the response through
		// setTipText.
		showTip(0,hostActivity.getResources().getColor(R.color.white2),DisplayUtil.getTextSize(hostActivity, MainActivity.retryLimit));
		// The right button reruns onCreate, which shows the popup and requests the setting again.
		setRightButtonListener(new RetryClickListener2(this));
		if(args != null) {
			id = ((Bundle)args).getString("id");
			callback = (InfoSettingCallbackInterface) ((Bundle)args).getSerializable("callback");
		}
		MainService.onMainPage = false;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.info_setting,null);
		infoItemView = (InfoSettingItmeView) view.findViewById(R.id.list_view_info);
		contentText = (TextView) view.findViewById(R.id.content_text);
		inputLayout = (LinearLayout) view.findViewById(R.id.linear_input_layout);
		inputEdit = (EditText) view.findViewById(R.id.edit_content);		
		countHint = (TextView) view.findViewById( R.id.count_hint );
		Button okBtn = (Button) view.findViewById(R.id.ok_info_btn);
		okBtn.setOnClickListener(this);
		return view;
	}

	@Override
	public void onResponse(PResponse response, int nTaskId) {
		// Responses with any other task id are ignored, and the popup is left showing.
		if(nTaskId == 100051) {
			if(response != null) {
				ResponseObject.InfoSetting thisResponse = (ResponseObject.InfoSetting) response;
				final List optionList = thisResponse.optionList;
				final List defaultList = thisResponse.defaultList;
				setTipText(thisResponse.title);
				// The watcher gets the response's length limit, the count hint and the over-limit
				// message.
				inputEdit.addTextChangedListener( new LengthLimitWatcher( hostActivity, inputEdit, countHint, "你输入的字数已经超过了限制！", thisResponse.length) );
				// The hint starts at the full limit, e.g. length 20 gives "你还可以输入20个字符".
				countHint.setText( "你还可以输入" + thisResponse.length + "个字符" );
			
				// The content view is only made visible when the response has non-empty content.
				if(!TextUtils.isEmpty(thisResponse.content)) {
					contentText.setText(Html.fromHtml(thisResponse.content));
					contentText.setVisibility(View.VISIBLE);
				}
				// Clears positions left from an earlier load before OptionAdapter fills the map
				// again.
				selectedViews.clear();
				type = thisResponse.type;
				// A type other than 1, 2 or 3 shows neither the list nor the text box.
				switch(type) {
				case 1:
				case 2:
					infoItemView.setVisibility(View.VISIBLE);
					infoItemView.bindItems(optionList.size(), new OptionAdapter(this,optionList,defaultList));
					break;
				case 3:
					inputLayout.setVisibility(View.VISIBLE);
					inputEdit.setText(thisResponse.defaultContent);
					inputEdit.requestFocus();
					((MainActivity) hostActivity).showKeyboard();
					break;
				}
			}
			// Runs even when the response is null, so the popup never stays after this task
			// answers.
			Prompt.dismissPopup();
		}
	}
	
	@Override
	public void onClick(View v) {
		String content = null;
		if(v.getId() == R.id.ok_info_btn) {
			switch(type) {
			case 1:
			case 2:
				// Example: selectedValues ["A","B"] builds "A,B,", and the substring drops the
				// last comma to give "A,B". With nothing selected, content stays null.
				int count = selectedValues.size();
				if(count != 0) {
					StringBuffer buffer = new StringBuffer();
					for(int i=0;i<count;i++) {
						buffer.append((String)selectedValues.get(i));
						buffer.append(",");
					}
					content = buffer.substring(0, buffer.length() - 1).toString();
				}
				break;
			case 3:
				content = inputEdit.getText().toString();
				break;
			}
			// A null or empty value shows the "nothing changed" toast instead. A non-empty value
			// with no callback does nothing.
			if(!TextUtils.isEmpty(content)) {
				if(callback != null) callback.onInfoChanged(id,content);
			}
			else {
				Prompt.showShortToast(hostActivity,"你还没有修改任何值");
			}
		}
	}
	
}
