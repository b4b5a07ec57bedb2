/*
 * Chat page for one conversation: it picks or creates the MessageThreader for the person given to
 * onShow, moves it to the front of the app-wide thread list and shows its messages through
 * MessageListAdapter. createView reads app and person, which only onShow sets. Network work runs
 * on SessionRequestThread (started with 1 at creation, 3 from the follow button, or the typed text
 * on send), and results come back through MessageDetailHandler. Incoming notifications reach
 * accept, which appends to the open thread or to the sender's thread and flags it. An emoticon
 * panel and a cycling say-hi link feed the input box, with panelOpen tracking the panel for the
 * back key.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvatro.sns.components.ThreaderScrollLayout;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.AppEntity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.MessageReceiver;
import com.torvatro.sns.dicegame.entity.MessageThreader;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.dicegame.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class MessageDetailPage extends BaseSubPage implements
		View.OnClickListener, ItemPredicate {
	/**
	 * Shared application state; its mThreaders list holds the conversations and is changed here,
	 * by DeleteThreadClickListener and by accept.
	 */
	GlobalApp app;
	/**
	 * Conversation being displayed; MessageListAdapter reads its mMessages on each getCount and
	 * getView, so it must be set before the list is attached.
	 */
	MessageThreader currentThreader;
	int mode;
	private ResponseObject.Person person;
	EditText inputEditText;
	MessageListAdapter adapter;
	/**
	 * 1 means the button offers follow, 2 that it offers unfollow; MessageDetailHandler reads it
	 * to interpret a result code.
	 */
	int followState;
	private ListView messageList;
	private LayoutInflater inflater2;
	Button followButton;
	/**
	 * Set by showPhrasePanel; cleared by hidePhrasePanel, onShow, onPause and a grid item pick.
	 */
	boolean panelOpen = false;
	private Button deleteButton;
	/**
	 * Say-hi strings loaded in createView; null if that setup failed, in which case
	 * InsertPhraseClickListener does nothing.
	 */
	String[] phrases;
	boolean phraseInserted = false;
	ThreaderScrollLayout threaderLayout = null;
	/**
	 * MessageDetailHandler binds to the looper of the thread constructing the page, so its
	 * callbacks touch the views on that thread.
	 */
	Handler handler = new MessageDetailHandler(this);
	/**
	 * Field initializers run after super(...) returns, so this reads activity as the base
	 * constructor left it.
	 */
	Context context = activity;
	
	public MessageDetailPage(ViewGroup viewGroup, BaseViewActivity baseViewActivity) {
		super(viewGroup, baseViewActivity);
	}

	// Switches the page to another conversation and refreshes the list.
	final void showThreader(MessageThreader threader) {
		this.currentThreader = threader;
		// A data-change notice is enough because the adapter reads currentThreader on every call
		// rather than caching its messages.
		this.adapter.notifyDataSetChanged();
	}
	
	@Override
	public final void onPause() {
		MobclickAgent.onEventEnd(activity, "MessageDetail");
		this.panelOpen = false;
		this.callback = null;
		MainService.chatPageState = -999;
	}

	@Override
	public final void onShow(Object paramObject) {
		MobclickAgent.onEventBegin(activity, "MessageDetail");
		this.panelOpen = false;
		setRightButtonVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);
		showTip(R.string.takeabout,
				this.context.getResources().getColor(R.color.white),
				DisplayUtil.getTextSize(this.context, MainActivity.retryLimit));
		setRightButtonListener(new CloseClickListener(this));
		setTitleBarVisibility(View.GONE);
		this.callback = this;
		this.app = GlobalApp.getGlobalApp();
		MainService.newMessageFlag = false;
		// MainService sees 999 while this page is shown; onPause sets it back to -999.
		MainService.chatPageState = 999;
		this.mode = 1;
		// The follow button starts as "follow" (1); MessageDetailHandler flips it on each result
		// (code 0 = already followed).
		this.followState = 1;
		// With a null argument, person keeps its value from an earlier show, or stays null on the
		// first one.
		if (paramObject != null)
			this.person = ((ResponseObject.Person) paramObject);
	}

	@Override
	public final View createView(LayoutInflater inflater) {
		View localView = inflater.inflate(R.layout.messagelist, null);
		try {
			this.inflater2 = inflater;
			MessageReceiver receiver = new MessageReceiver();
			if (this.person != null) {
				receiver.mName = this.person.pName;
				receiver.mUid = this.person.pUid;
				receiver.mUserHeader = this.person.pLogo;
				receiver.mUMid = 0;
			}

			MessageThreader currentThreader = null;
			boolean isNew = true;
			// Reopening a known user reuses that thread but clears its messages, so loadMessages
			// refills it instead of duplicating rows.
			for (MessageThreader threader : (List<MessageThreader>) this.app.mThreaders) {
				if (threader.mReceiver.mUid.equals(receiver.mUid)) {
					threader.mMessages.clear();
					currentThreader = threader;
					isNew = false;
					break;
				}
			}
			if (isNew) {
				currentThreader = new MessageThreader();
				currentThreader.mReceiver = receiver;
				currentThreader.mCount = 0;
				currentThreader.mUnReadCount = 0;
				app.mThreaders.add(currentThreader);
			}
			this.currentThreader = currentThreader;
			// Removing and re-adding at index 0 moves the thread to the front of mThreaders
			// whether it was found or just appended.
			this.app.mThreaders.remove(this.currentThreader);
			this.app.mThreaders.add(0, this.currentThreader);
			try {
				TextView phraseLink = (TextView) localView
						.findViewById(R.id.message_sayhi_link);
				phraseLink.setText(Html.fromHtml("<u>" + getString2(R.string.sayhi1)
						+ "</u>"));
				this.phrases = this.activity.getResources().getStringArray(
						R.array.say_hi_array);
				this.inputEditText = ((EditText) localView
						.findViewById(R.id.message_input));

				phraseLink.setTag(Integer.valueOf(0));
				phraseLink.setOnClickListener(new InsertPhraseClickListener(this));
			} catch (Exception localException2) {
				new ModuleException(localException2)
						.reportError("initSayHi");
			}
			localView.findViewById(R.id.message_express_tab1).setOnClickListener(this);
			localView.findViewById(R.id.message_express_tab2).setOnClickListener(this);
			localView.findViewById(R.id.message_express_tab3).setOnClickListener(this);
			localView.findViewById(R.id.message_express_button).setOnClickListener(this);
			this.deleteButton = ((Button) localView
					.findViewById(R.id.message_delete_button));
			this.deleteButton.setOnClickListener(new NoOpClickListener(this));

			localView.findViewById(R.id.message_send_button).setOnClickListener(new SendClickListener(
							this));
			// The follow button is the view onClick handles under R.id.message_load_history.
			this.followButton = (Button) localView.findViewById(R.id.message_load_history);
			if (this.followButton != null)
				this.followButton.setOnClickListener(this);
			// This replaces the no-op listener set above, so a tap deletes the thread.
			this.deleteButton
					.setOnClickListener(new DeleteThreadClickListener(
							this));
			try {
				this.messageList = ((ListView) localView
						.findViewById(R.id.message_list));
				this.adapter = new MessageListAdapter(this, inflater);
				this.messageList.setAdapter(this.adapter);
			} catch (Exception localException1) {
				new ModuleException(localException1)
						.reportError("initMessageList");
			}
			this.threaderLayout = ((ThreaderScrollLayout) localView
					.findViewById(R.id.message_threader_layout));
			this.threaderLayout
					.setOnItemEvent(new MessageThreadViewBinder(this, (byte) 0));
			this.threaderLayout.setData(this.app.mThreaders, localView);
			// History is requested only when chickNet reports a connection; the popup shown here
			// is dismissed when MessageDetailHandler handles case 1.
			if (this.app.chickNet()) {
				Prompt.showPopup(this.context, this.activity.getTopView(),
						null);
				new SessionRequestThread(this, 1).start();
			}
			return localView;
		} catch (Exception localException3) {
			new ModuleException(localException3).reportError("getView");
		}
		return localView;
	}

	@Override
	public final void onStart2() {
		super.onStart2();
	}

	/**
	 * Turns each AppEntity into a Message addressed to the current user, appends it to
	 * currentThreader, then installs a fresh adapter. An exception midway keeps the messages added
	 * so far but skips the adapter reset.
	 */
	public final void loadMessages(List<AppEntity> entities) {
		try {
			for (AppEntity entity : entities) {
				ResponseObject.Message message = new ResponseObject.Message();
				message.mFromUid = entity.getUid();
				message.mFromUMid = 0;
				message.mFromUName = entity.getName();
				message.mFromUserHeader = entity.getUrl();
				message.mText = entity.getMessage();
				Random random = new Random();
				int s = random.nextInt(10000);
				int s1 = random.nextInt(1000);
				int s2 = random.nextInt(99);
				// The left operand is a String, so '-' is appended as a dash rather than added as
				// a number.
				String str = "D96E3F52" + '-' + s + '-' + s1 + "-A995-1FDE6DC00C"
						+ s2;
				message.mMessageId = str;

				message.mSendDateTime = entity.getTime();
				message.mToUid = GlobalApp.getMyself().pUid;
				if (!TextUtils.isEmpty(GlobalApp.getMyself().pUid)) {
					// Integer.valueOf throws NumberFormatException on a non-numeric uid, which the
					// catch below reports.
					message.mToUMid = Integer.valueOf(GlobalApp.getMyself().pUid);
				}
				message.mToUName = GlobalApp.getMyself().pName;
				this.currentThreader.mMessages.add(message);
			}
			this.adapter = new MessageListAdapter(this, this.inflater2);
			this.adapter.notifyDataSetChanged();
			this.messageList.setAdapter(this.adapter);
			return;
		} catch (Exception localException) {
			new ModuleException(localException)
					.reportError("loadMessageData");
		}
	}

	final void hidePhrasePanel() {
		((LinearLayout) findView(R.id.message_express_panel)).setVisibility(View.GONE);
		this.panelOpen = false;
	}

	/**
	 * Left-pads one-digit values to two characters: 7 gives "07" and 12 stays "12", while -5
	 * already has two characters and stays "-5".
	 */
	static String padZero(int paramInt) {
		String str = "" + paramInt;
		if (str.length() == 1) {
			str = "0" + str;
		}
		return str;
	}

	/**
	 * The follow button starts a type-3 request after a processing popup; the phrase button and
	 * the first tab both open tab 1.
	 */
	public final void onClick(View view) {
		if (view.getId() == R.id.message_load_history) {
			if (this.app.chickNet()) {
				Prompt.showPopup(this.context, this.activity.getTopView(),
						getString2(R.string.data_dispose));
				new SessionRequestThread(this, 3).start();
			}
		} else {
			switch (view.getId()) {
			case R.id.message_express_button:
				showPhrasePanel(1);
				break;
			case R.id.message_express_tab1:
				showPhrasePanel(1);
				break;
			case R.id.message_express_tab2:
				showPhrasePanel(2);
				break;
			case R.id.message_express_tab3:
				showPhrasePanel(3);
				break;
			}
			
		}
		
	}
	
	/**
	 * Shows the emoticon panel for a tab from 1 to 3: fills the grid with that tab's image ids,
	 * highlights the chosen tab and clears the others, and stores the tab as EmoticonManager's
	 * display mode for PhraseItemClickListener.
	 */
	private void showPhrasePanel(int tab) {
		this.panelOpen = true;
		((MainActivity) this.context).hideKeyboard(this.inputEditText);
		((ImageView) findView(R.id.message_express_tab1)).setOnClickListener(this);
		((ImageView) findView(R.id.message_express_tab2)).setOnClickListener(this);
		((ImageView) findView(R.id.message_express_tab3)).setOnClickListener(this);
		((LinearLayout) findView(R.id.message_express_panel)).setVisibility(View.VISIBLE);
		GridView phraseList = (GridView) findView(R.id.message_express_grid);
		EmoticonManager expressionManager = EmoticonManager.getInstance(this.activity);
		ArrayList localArrayList = new ArrayList();
		EmoticonManager selectedName = EmoticonManager.getInstance(this.activity);
		selectedName.setDisplayMode(tab);
		// Callers must pass 1, 2 or 3; any other value leaves resIds null for the loop below.
		int[] resIds = null;
		switch (tab) {
		case 1:
			resIds = selectedName.resIds1;
			break;
		case 2:
			resIds = selectedName.resIds2;
			break;
		case 3:
			resIds = selectedName.resIds3;
			break;
		}
		for (int id: resIds) {
			localArrayList.add(id);
		}

		ImageView tabOneView = (ImageView) findView(R.id.message_express_tab1);
		ImageView tabTwoView = (ImageView) findView(R.id.message_express_tab2);
		ImageView tabThreeView = (ImageView) findView(R.id.message_express_tab3);
		tabThreeView.setOnClickListener(this);
		switch (tab) {
		case 1:
			tabTwoView.setBackgroundDrawable(null);
			tabThreeView.setBackgroundDrawable(null);
			tabOneView.setBackgroundDrawable(getDrawable2(R.drawable.express_btn_bg));
			break;
		case 2:
			tabOneView.setBackgroundDrawable(null);
			tabThreeView.setBackgroundDrawable(null);
			tabTwoView.setBackgroundDrawable(getDrawable2(R.drawable.express_btn_bg));
			break;
		case 3:
			tabOneView.setBackgroundDrawable(null);
			tabTwoView.setBackgroundDrawable(null);
			tabThreeView.setBackgroundDrawable(getDrawable2(R.drawable.express_btn_bg));
			break;
		}

		phraseList.setAdapter(new ImageAdapter(this.activity, localArrayList));
		expressionManager.setDisplayMode(tab);
		phraseList
				.setOnItemClickListener(new PhraseItemClickListener(this));
	}

	/**
	 * Returns the name array for tabs 1 to 3 and null for other values, also setting the display
	 * mode; PhraseItemClickListener indexes it with the grid position of the tapped image.
	 */
	final String[] getPhrases(int paramInt) {
		String[] arrayOfString = null;
		EmoticonManager localEmotionManager = EmoticonManager.getInstance(this.activity);
		localEmotionManager.setDisplayMode(paramInt);
		switch (paramInt) {

		case 1:
			arrayOfString = localEmotionManager.names1;
			break;

		case 2:
			arrayOfString = localEmotionManager.names2;
			break;

		case 3:
			arrayOfString = localEmotionManager.names3;
			break;
		}

		return arrayOfString;
	}

	@Override
	public final boolean onKeyDown(int paramInt,
			KeyEvent paramKeyEvent) {
		boolean handled = true;
		// The back key first closes an open phrase panel. Only a second press leaves the page. Both
		// paths report it as handled.
		if (paramInt == KeyEvent.KEYCODE_BACK) {
			if (this.panelOpen) {
				hidePhrasePanel();
			} else {
				goBack();
			}
		} else {
			handled = super.onKeyDown(paramInt, paramKeyEvent);
		}
		return handled;
	}

	@Override
	public final boolean accept(Object paramObject) {
		try {
			ResponseObject.MyNotification localMyNotification = (ResponseObject.MyNotification) paramObject;
			ResponseObject.Message localMessage = new ResponseObject.Message();
			localMessage.mFromUid = localMyNotification.pUid;
			if (!TextUtils.isEmpty(localMyNotification.pUid)) {
				localMessage.mFromUMid = Integer.valueOf(localMyNotification.pUid);
			}
			localMessage.mFromUName = localMyNotification.pName;
			localMessage.mFromUserHeader = localMyNotification.pLogo;
			localMessage.mText = localMyNotification.lContent;
			Random random = new Random();
			int s = random.nextInt(10000);
			int s1 = random.nextInt(1000);
			int s2 = random.nextInt(99);
			String str = "D96E3F52" + '-' + s + '-' + s1 + "-A995-1FDE6DC00C"
					+ s2;
			localMessage.mMessageId = str;
			localMessage.mSendDateTime = localMyNotification.lDate;
			localMessage.mToUid = GlobalApp.getMyself().pUid;
			if (!TextUtils.isEmpty(GlobalApp.getMyself().pUid)) {
				localMessage.mToUMid = Integer.valueOf(GlobalApp.getMyself().pUid);
			}
			localMessage.mToUName = GlobalApp.getMyself().pName;
			if (localMessage.mFromUid.equals(this.currentThreader.mReceiver
					.mUid)) {
				this.adapter.addMessage(localMessage);
			} else {
				// If no thread matches the sender the message is not stored, yet setNotification
				// still runs.
				for (MessageThreader threader : (List<MessageThreader>) this.app.mThreaders) {

					if (threader.mReceiver.mUid.equals(localMessage.mFromUid)) {
						threader.mMessages.add(localMessage);
					}
				}
				this.threaderLayout.setNotification(localMessage.mFromUid);
			}
		} catch (Exception e) {
			new ModuleException(e).reportError("onReceiveData");
		}
		return true;
	}
}
