/*
 * Shows one say with its replies and a reply box. onShow fixes sayId, sets page to 1 and sets mode
 * 901, and onStart2 then loads through SayDetailsTask while needRefresh is set. onResponse routes
 * results by id: 100057 fills the header and the first page, 100015 carries a ReplyList page, and
 * 100016 is the result of sending a reply. ReplyLoadMoreListener and ReplyRefreshListener drive
 * paging and pull-to-refresh through page, loadMode and hasMore, and showReplies decides whether a
 * batch replaces or extends the list.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.components.ElasticScrollView;
import com.torvatro.sns.components.LinearLayoutForListView;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.ReplyList;
import com.torvatro.sns.dicegame.entity.ResponseObject.Say;
import com.torvatro.sns.dicegame.entity.ResponseObject.SayDetails;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

//回复列表
public final class ReplyListView extends BaseSubPage implements View.OnClickListener {
	/**
	 * Static so other pages can ask for a reload: createView sets it, ReplyPublishView clears it
	 * on show and sets it after a successful reply, and onStart2 reloads only while it is true.
	 */
	public static boolean needRefresh;
	/**
	 * Static and shared with ReplyPublishView; onShow overwrites it only for a non-null message,
	 * so a null message reloads the say shown before.
	 */
	public static String sayId;
	LinearLayoutForListView replyListLayout;
	ReplyListAdapter adapter;
	public ResponseObject.Say say;
	private Context hostActivity;
	private ElasticScrollView scrollView;
	private TextView submitButton;
	private EditText inputEdit;
	private ImageView avatarImage;
	private ImageView vipIcon;
	private TextView nameText;
	private TextView dateText;
	private TextView contentText;
	private ImageView photoImage;
	private TextView emptyText;
	private TextView replySumText;
	/**
	 * Set by showReplies from the batch size and cleared by ReplyLoadMoreListener as soon as it
	 * asks for the next page, so repeated bottom scrolls send one request per page.
	 */
	protected boolean hasMore = false;
	/**
	 * 1-based page of replies; onShow and a successful reply reset it to 1, and
	 * ReplyLoadMoreListener increments it.
	 */
	int page;
	// 900: next page, 901: first load with popup, 902: pull-to-refresh
	int loadMode;
	private GlobalApp app;
	private ImageView videoAuthIcon;

	public ReplyListView(ViewGroup root, BaseViewActivity activity) {
		super(root, activity);
		this.hostActivity = this.activity;
	}

	@Override
	public final void onPause() {
		MobclickAgent.onEventEnd(this.activity, "ReplyList");
		setRightButtonVisibility(View.GONE);
	}

	@Override
	public final void onShow(Object message) {
		MobclickAgent.onEventBegin(this.activity, "ReplyList");
		if (message != null) {
			sayId = (String) message;
		}
		setLeftButtonVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);
		showTip(R.string.say_details, this.hostActivity.getResources().getColor(
				R.color.white), DisplayUtil.getTextSize(this.hostActivity, MainActivity.retryLimit));
		setLeftButtonListener(new ReplyListBackListener(this));
		this.app = ((GlobalApp) this.hostActivity.getApplicationContext());
		MainService.onMainPage = false;
		this.page = 1;
		this.loadMode = 901;
	}

	@Override
	public final View createView(LayoutInflater layoutInflater) {
		View view = layoutInflater.inflate(R.layout.replylist_scroll_view, null);
		this.scrollView = ((ElasticScrollView) view
				.findViewById(R.id.reply_scrollview));
		this.submitButton = ((TextView) view
				.findViewById(R.id.reply_list_input_button));
		this.submitButton
				.setOnClickListener(this);
		this.inputEdit = ((EditText) view
				.findViewById(R.id.reply_list_input_edit));
		this.inputEdit.setOnClickListener(this);
		View inflate = LayoutInflater.from(this.hostActivity).inflate(
				R.layout.reply_list, null);
		this.avatarImage = ((ImageView) inflate.findViewById(R.id.say_logo_img));
		this.vipIcon = ((ImageView) inflate.findViewById(R.id.say_vip_img));
		this.nameText = ((TextView) inflate.findViewById(R.id.say_name_text));
		this.dateText = ((TextView) inflate.findViewById(R.id.say_date_text));
		this.contentText = ((TextView) inflate.findViewById(R.id.say_txt));
		this.photoImage = ((ImageView) inflate.findViewById(R.id.say_photo_img));
		this.emptyText = ((TextView) inflate.findViewById(R.id.load_txt));
		this.replySumText = ((TextView) inflate.findViewById(R.id.replay_txt));
		this.replyListLayout = ((LinearLayoutForListView) inflate
				.findViewById(R.id.say_reclist));
		this.videoAuthIcon = ((ImageView) inflate
				.findViewById(R.id.video_authentication));
		this.avatarImage.setOnClickListener(this);
		this.replyListLayout.setOnclickLinstener(new ReplyItemClickListener(this));
		this.scrollView.addContentView(inflate);
		this.scrollView.setonRefreshListener(new ReplyRefreshListener(this));
		this.scrollView.setOnScrollBottomListener(new ReplyLoadMoreListener(this));
		// Creation forces a load in the first onStart2.
		ReplyListView.needRefresh = true;
		SayView.refreshNeeded = false;
		return view;
	}

	@Override
	public final void TopView(View topView) {
		super.TopView(topView);
		topView.findViewById(R.id.top_layout).setBackgroundResource(
				R.drawable.send_say);
	}

	@Override
	public final void onStart2() {
		super.onStart2();
		if (ReplyListView.needRefresh) {
			loadReplies();
		}
	}

	final void loadReplies() {
		// Only the first load (mode 901) shows the blocking popup; a pull-to-refresh uses the
		// scroll view's own indicator, which showReplies ends with finishRefresh.
		if (this.loadMode == 901) {
			Prompt.showPopup(this.hostActivity, this.activity.getTopView(), null);
		}
		String cacheKey = GlobalApp.uSid;
		// Key for this say's cached reply list; a successful reply removes it from CacheManager2,
		// both here and in ReplyPublishView.
		String reply_list = "reply_list" + sayId;
		// Sends the session id and say id with no page number, unlike loadNextPage.
		new SayDetailsTask(this, this.loadMode, reply_list).execute(new String[] {
				cacheKey, sayId });
	}

	final void loadNextPage() {
		String cacheKey = GlobalApp.uSid;
		// The page goes as a decimal string after the session id and say id; for example, page 3
		// is sent as "3".
		String currentPage = page + "";
		new ReplyListTask(this).execute(new String[] { cacheKey,
				sayId + "", currentPage });
	}

	private String getInputText() {
		// TextUtils.isEmpty treats null and "" alike; text of only spaces passes and is sent.
		String input = this.inputEdit.getText().toString();
		if (TextUtils.isEmpty(input)) {
			Toast.makeText(this.hostActivity, "内容不能为空", Toast.LENGTH_SHORT).show();
			input = null;
		}
		return input;
	}

	/**
	 * Only a batch of 40 or more sets hasMore; 39 replies ends paging. Page 1 replaces the adapter
	 * and ends the popup or the pull-refresh, while later pages append. The empty notice shows
	 * only when page 1 is empty.
	 */
	private void showReplies(List list) {
		// a full page holds 40 replies
		if (list.size() < 40) {
			this.hasMore = false;
		} else {
			this.hasMore = true;
		}
		if (this.page == 1) {
			this.adapter = new ReplyListAdapter(this.hostActivity, this,
					list);
			this.replyListLayout.setAdapter(this.adapter);
			if (this.loadMode == 901) {
				Prompt.dismissPopup();
			} else if (this.loadMode == 902) {
				this.scrollView.finishRefresh();
			}
		} else {
			// Pages after 1 extend the adapter that page 1 created; hasMore only becomes true in
			// showReplies, so this branch always follows a page-1 load.
			this.adapter.appendData(list);
			this.replyListLayout.setAdapter(this.adapter);
		}
		if (this.page == 1 && list.size() == 0) {
			this.emptyText.setText("没有回复显示");
			this.emptyText.setVisibility(View.VISIBLE);
		} else {
			this.emptyText.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onResponse(PResponse response, int id) {
		// Any exception while handling a response, including a failed cast, is reported through
		// ModuleException with "Complete" and not rethrown.
		try {
			switch (id) {
			case 100015:
				// A null page result leaves the list, any popup and any refresh indicator as they
				// are.
				if (response == null) {
					return;
				}
				showReplies(((ResponseObject.ReplyList) response).mList);
				break;
			case 100016:
				Prompt.dismissPopup();
				// The submit button is enabled again on every result. On success the cached list is
				// dropped and the replies reload from page 1 in mode 902.
				this.submitButton.setEnabled(true);
				if (response.Code == 1) {

					SayView.refreshNeeded = true;
					this.inputEdit.setText("");
					String reply_list = "reply_list" + sayId;
					CacheManager2.getInstance().remove(reply_list);
					Toast.makeText(this.hostActivity, "回复成功", Toast.LENGTH_SHORT).show();
					this.loadMode = 902;
					this.page = 1;
					// showReplies therefore replaces the adapter and calls finishRefresh; the say
					// header is not requested again.
					loadNextPage();
					break;
				}
				// Codes other than 1 and 0 show nothing; the popup is already gone and the button
				// is enabled again.
				if (response.Code == 0) {
					Toast.makeText(this.hostActivity, "发布失败", Toast.LENGTH_SHORT).show();
					break;
				}
				break;
			case 100057:
				if (response == null) {
					break;
				}
				// Header fields are filled only where a value is present, so a missing value keeps
				// what the view already shows.
				this.say = ((ResponseObject.SayDetails) response).mSay;
				List mList = ((ResponseObject.SayDetails) response).mList;
				if (this.say != null) {
					if (this.say.pName != null) {
						this.nameText.setText(this.say.pName);
					}
					if (this.say.pLogo != null) {
						ImageLoader.getInstance().displayImage(this.say.pLogo,
								this.avatarImage, true);
					}
					// The photo view appears only for a non-empty large photo URL; a bitmap
					// returned at once is set now, and ReplyImageLoadListener receives any bitmap
					// that the loader delivers later.
					if (!TextUtils.isEmpty(this.say.lPhoto.pPhoto_Large)) {
						Bitmap bitmap = ImageLoader.getInstance().loadBitmap(
								this.photoImage,
								this.say.lPhoto.pPhoto_Large,
								new ReplyImageLoadListener(this));
						if (bitmap != null) {
							this.photoImage.setImageBitmap(bitmap);
						}
						this.photoImage.setVisibility(View.VISIBLE);
					}
					if (this.say.lDate != null) {
						this.dateText.setText(this.say.lDate);
					}
					if (this.say.lContent != null) {
						this.contentText.setText(this.say.lContent);
					}
					// Levels 1 to 3 pick the silver, gold and diamond icons, 0 clears the icon,
					// and any other value leaves the previous icon.
					if (this.say.pVipId == 0) {
						this.vipIcon.setImageBitmap(null);
					} else if (this.say.pVipId == 1) {
						this.vipIcon.setImageResource(R.drawable.silver_vip_icon);
					} else if (this.say.pVipId == 2) {
						this.vipIcon.setImageResource(R.drawable.gold_vip_icon);
					} else if (this.say.pVipId == 3) {
						this.vipIcon.setImageResource(R.drawable.diamond_vip_icon);
					}
					// Only 0 and 1 change the visibility; other values keep the current state.
					if (this.say.pVideoAuth == 0) {
						this.videoAuthIcon.setVisibility(View.GONE);
					} else if (this.say.pVideoAuth == 1) {
						this.videoAuthIcon.setVisibility(View.VISIBLE);
					}

					this.replySumText.setText(this.say.sReplySum);
				}
				// Runs even when the details carry no say.
				showReplies(mList);
				break;
			}
		} catch (Exception e) {
			new ModuleException(e).reportError("Complete");
		}
	}

	// A failed send (network or unreadable reply) also re-enables the submit button.
	@Override
	public final void onError() {
		this.submitButton.setEnabled(true);
		super.onError();
	}

	@Override
	public final void onStart() {
		this.submitButton.setEnabled(true);
		super.onStart();
	}

	@Override
	public final void onClick(View target) {
		if (target.getId() == R.id.say_logo_img) {
			// Tapping the avatar does nothing until the say details have loaded.
			if (this.say == null) {
				return;
			}
			// The user's own say opens page 1300 and anyone else's opens page 1100, both with the
			// say.
			if (this.say.pUid.equals(GlobalApp.getMyself().pUid)) {
				openPage(1300, this.say, false);
			} else {
				openPage(1100, this.say, false);
			}
		} else if (target.getId() == R.id.reply_list_input_button) {
			if (getInputText() != null) {
				// The button stays disabled until a 100016 response or onError enables it again,
				// so each tap sends one reply.
				this.submitButton.setEnabled(false);
				((MainActivity) this.hostActivity).hideKeyboard(this.inputEdit);
				String str = getInputText();
				String str2 = ReplyListView.sayId;
				Prompt.showPopup(this.hostActivity, this.activity.getTopView(), null);
				String cacheKey = GlobalApp.uSid;
				// Arguments: session id, sayId, the text and the fixed value "1".
				new AnswerReplyTask(this).execute(new String[] { cacheKey, str2,
						str, "1" });
			}
		}
	}

}
