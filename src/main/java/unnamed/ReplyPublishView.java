/*
 * Composes a reply to one message. onShow takes the MListMode message and shows the submit button,
 * onStart2 quotes the message's author and text, and ReplyPublishSubmitListener sends the reply
 * through AnswerReplyTask. onResponse handles result 100016: on success it sets the refresh flags
 * of SayView and ReplyListView, drops the cached lists and goes back. Showing the page clears both
 * flags, so those pages skip their reload unless a reply succeeds.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.ResponseObject.MListMode;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

//发布页面
public final class ReplyPublishView extends BaseSubPage {
	EditText inputEdit;
	/**
	 * The message being answered; onShow replaces it only for a non-null message, and onStart2 and
	 * the submit listener read its pName, lContent and lId.
	 */
	ResponseObject.MListMode mode;
	private TextView quoteText;
	Context hostActivity;
	private TextView tipText;

	/**
	 * Returns null after the "content cannot be empty" toast when the text is null or empty; text
	 * of only spaces passes.
	 */
	String getInputText() {
		String input = this.inputEdit.getText().toString();
		if (TextUtils.isEmpty(input)) {
			Toast.makeText(this.hostActivity, "内容不能为空", Toast.LENGTH_SHORT).show();
			input = null;
		}
		return input;
	}
	
	// The title bar's right button (submit), twin of setLeftButtonEnabled.
	final void setRightButtonEnabled(Boolean enabled) {
		View rightButton = this.activity.getHeaderView();
		// With no header view the call does nothing.
		if (rightButton != null)
			rightButton.setEnabled(enabled.booleanValue());
	}

	public ReplyPublishView(ViewGroup root, BaseViewActivity mainActivity) {
		super(root, mainActivity);
		this.hostActivity = this.activity;
	}

	@Override
	public final void onPause() {
		MobclickAgent.onEventEnd(this.activity, "ReplyPublish");
		setRightButtonVisibility(View.GONE);
		// Leaving the page discards any unsent text and hides the keyboard.
		this.inputEdit.setText("");
		((MainActivity) this.hostActivity).hideKeyboard(this.inputEdit);
	}

	@Override
	public final void onShow(Object message) {
		MobclickAgent.onEventBegin(this.activity, "ReplyPublish");
		if (message != null) {
			this.mode = (ResponseObject.MListMode) message;
		}
		setRightButtonVisibility(View.VISIBLE);
		setLeftButtonVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);
		showTip(R.string.reply, this.hostActivity.getResources().getColor(
				R.color.white), DisplayUtil.getTextSize(this.hostActivity, MainActivity.retryLimit));
		setLeftButtonListener(new ReplyPublishBackListener(this));
		setRightButtonListener(new ReplyPublishSubmitListener(this));
		MainService.onMainPage = false;
		SayView.refreshNeeded = false;
		ReplyListView.needRefresh = false;
	}

	@Override
	public final View createView(LayoutInflater layoutInflater) {
		View view = layoutInflater.inflate(R.layout.reply, null);
		this.inputEdit = ((EditText) view.findViewById(R.id.quit_edit));
		this.quoteText = ((TextView) view.findViewById(R.id.quit_quote_txt));
		TextView viewById = (TextView) view.findViewById(R.id.publish_num_txt);
		this.tipText = ((TextView) view.findViewById(R.id.publish_tip_txt));
		// LengthLimitWatcher gets the counter view and a limit of 80, with the warning "you have
		// exceeded the character limit".
		this.inputEdit.addTextChangedListener(new LengthLimitWatcher(
				this.hostActivity, this.inputEdit, viewById, "你输入的字数已经超过了限制！",
				80));
		return view;
	}

	@Override
	public final void TopView(View topView) {
		super.TopView(topView);
		topView.findViewById(R.id.top_layout).setBackgroundResource(
				R.drawable.oktosend);
	}

	@Override
	public final void onStart2() {
		super.onStart2();
		// Shows the author in red, then "says:" and the message text.
		String string = "<font color=red>" + this.mode.pName + "</font> 说:"
				+ this.mode.lContent;
		this.quoteText.setText(Html.fromHtml(string));
		this.quoteText.setVisibility(View.VISIBLE);
		this.tipText.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		this.inputEdit.requestFocus();
		((MainActivity) this.hostActivity).showKeyboard();
	}

	@Override
	public final void onResponse(PResponse response, int id) {
		try {
			if (id == 100016) {
				Prompt.dismissPopup();
				// Enabled again on every 100016 result, so a failed reply can be retried.
				setRightButtonEnabled(Boolean.valueOf(true));
				if (response.Code == 1) {
					SayView.refreshNeeded = true;
					ReplyListView.needRefresh = true;
					// ReplyListView's current say and this message can differ, so the reply list
					// keys for both are removed, along with "say_everyone_list1".
					String reply_list = "reply_list" + ReplyListView.sayId;
					CacheManager2.getInstance().remove(reply_list);
					String reply_list2 = "reply_list" + this.mode.lId;
					CacheManager2.getInstance().remove(reply_list2);
					String say_everyone_list1 = "say_everyone_list1";
					CacheManager2.getInstance().remove(say_everyone_list1);
					Toast.makeText(this.hostActivity, "回复成功", Toast.LENGTH_SHORT).show();
					goBack();
				} else if (response.Code == 0) {
					Toast.makeText(this.hostActivity, "发布失败", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			new ModuleException(e).reportError("Complete");
		}
	}
}
