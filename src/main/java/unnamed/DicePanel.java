/*
 * Base panel for a dice-bidding screen. loadUI binds the layout views, builds ten dice image views
 * in two rows and builds the bid dialog. playEnterAnimation then shakes the background, and when
 * the shake ends revealDice shows the left five faces and five face-down right dice. In the
 * dialog, a count grid and six face buttons write selectedValue, selectedOption and the firstDone
 * and toggled flags, which isValidChoice, updateConfirmButton and checkReady read. Prompts are
 * shown through postToHandler and hidden two seconds later by PanelHandler, while resetState and
 * resetView clear round state between games.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.AppEntity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.framework.BaseViewActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class DicePanel extends BaseSubPage implements View.OnClickListener {
	private Animation shownDiceAnimation;
	private Animation hiddenDiceAnimation;
	protected ImageView backgroundPanel;
	protected LinearLayout bottomBar;
	protected RelativeLayout resultBar;
	protected TextView bannerText;
	protected TextView footerLabel;
	protected RelativeLayout diceArea;
	protected TextView statusLabel;
	protected TextView leftButton;
	protected TextView rightButton;
	protected TextView middleButton;
	protected LinearLayout buttonRow;
	protected LinearLayout leftRow;
	protected LinearLayout rightRow;
	protected TextView titleText;
	protected TextView resultText;
	protected TextView hintText;  
	protected ImageView resultIcon;
	public ProgressBar progressBar;
	protected ScrollView logScroll;
	protected TextView logView;
	protected PopupWindow infoPopup;
	protected ImageView hintIcon;
	protected GlobalApp globalApp;
	public PromptMessage promptMessage = null;
	protected boolean hasRolled;
	public boolean optionChosen;
	protected boolean firstDone;
	public boolean secondDone;
	protected int rollCount;
	protected int maxCount;
	public int selectedValue;
	public int selectedOption;
	protected Dialog gridDialog;  
	protected AppGridAdapter gridAdapter;
	protected TextView subtitleOne;
	protected TextView subtitleTwo;
	protected TextView labelThree;
	protected TextView labelFour;
	protected TextView labelFive;
	protected ImageView mainBadge;
	protected TextView mainTitle;
	protected ImageView mainIcon;
	protected ImageView sideBadge;
	protected TextView sideTitle;
	protected ImageView sideIcon;
	protected TextView sideTextTwo;
	protected TextView sideTextOne;
	protected TextView sideTextThree; 
	protected TextView sideLabelOne;
	protected TextView sideLabelTwo;
	protected Button confirmButton;
	/**
	 * Created by loadUI and null until then, so revealDice and refreshDiceIcons need loadUI to
	 * have run first.
	 */
	private ImageView[] leftDiceItems = new ImageView[5];
	private ImageView[] rightDiceItems = new ImageView[5];
	/**
	 * Holds drawable resource ids, not face numbers: indices 0-4 drive the left row and 5-9 the
	 * right row, and refreshDiceIcons compares them against the two tables below.
	 */
	protected int[] diceValues = new int[10]; 
	/**
	 * Index k holds face k+1, and the plain set here lines up index for index with the highlighted
	 * set on the next line, so swapping one for the other keeps the face.
	 */
	protected static int[] leftDiceUnselected = {R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6};
	protected static int[] leftDiceSelected = {R.drawable.d1, R.drawable.d2, R.drawable.d3, R.drawable.d4, R.drawable.d5, R.drawable.d6};
	/**
	 * Filled by loadDialogButton; the button at index i carries tag i and stands for face i+1.
	 */
	protected Button[] optionButtons = new Button[6];
	protected boolean diceRevealed;
	protected boolean singleMode;
	/**
	 * Set when the last bid was on face 1. The bid handlers write it; nothing reads it.
	 */
	protected boolean onesCalled;
	protected String logText = "";
	protected boolean toggled;
	public Button toggleButton;
	protected HorizontalScrollView optionScroll;
	/**
	 * Field initialisers run after the super constructor, so this picks up the activity the base
	 * class has already set.
	 */
	public Context hostActivity = activity;
	/**
	 * A no-argument Handler binds to the Looper of the constructing thread; sendToHandler queues
	 * prompt-hiding messages on it.
	 */
	private Handler handler = new PanelHandler(this); 
	public DicePanel(ViewGroup parent, BaseViewActivity act) {
		super(parent, act);  
	}

	@Override
	public void onShow(Object obj) {
		this.setTitleBarVisibility(View.GONE);
		this.setBottomBarVisibility(View.GONE);
	}
	/**
	 * Clears the round flags and counters and rebuilds the invalid-choice prompt without touching
	 * any view; unlike resetView it also clears firstDone, secondDone and optionChosen.
	 */
	public void resetState() {
		this.globalApp = GlobalApp.getGlobalApp();
		this.promptMessage = PromptMessage
				.create(this.hostActivity, getString2(R.string.shout_error));
		this.hasRolled = false;
		this.singleMode = false;
		this.optionChosen = false;
		this.diceRevealed = false;
		this.firstDone = false;
		this.secondDone = false;
		this.rollCount = 0;
		this.maxCount = 0;
		this.selectedValue = 0;
		this.selectedOption = 0;
	}
	/**
	 * One Animation instance drives both background views, and the listener is attached to that
	 * same instance.
	 */
	protected final void playEnterAnimation() {
		Animation animation = AnimationUtils.loadAnimation(hostActivity, R.anim.shake_anim);
		findView(R.id.main_dice_bird_background).startAnimation(animation);
		findView(R.id.main_dice_background).startAnimation(animation);
		animation.setAnimationListener(new ShowAnimationListener(this)); 
	}
	/**
	 * The right five dice are set to the plain dice background rather than to their values, while
	 * the left five show diceValues[0..4]; each row gets its own slide-in animation before it is
	 * made visible.
	 */
	protected final void revealDice() {        
		int i = 0;
		int len = 0;

		for (i = 0, len = rightDiceItems.length; i < len ; i++) {
			rightDiceItems[i].setImageResource(R.drawable.dice_bg);
			rightDiceItems[i].startAnimation(hiddenDiceAnimation);
		}

		rightRow.setVisibility(View.VISIBLE);
		for (i = 0, len = leftDiceItems.length; i < len ; i++) {
			leftDiceItems[i].setImageResource(diceValues[i]);
			leftDiceItems[i].startAnimation(shownDiceAnimation);
		}
		leftRow.setVisibility(View.VISIBLE);
		diceRevealed = true;
	}
	/**
	 * optionNumber is a face from 1 to 6 and indexes the tables at optionNumber-1, so 0 or 7
	 * throws. Outside single mode a face above 1 also highlights face 1: for optionNumber 4, p4
	 * becomes d4 and p1 becomes d1, while in single mode only p4 changes. Both rows are then
	 * redrawn, the right one from indices 5-9, which shows its real faces.
	 */
	protected final void refreshDiceIcons( int optionNumber) {
		int i = 0;
		for (i = 0; i < diceValues.length; i++) {
			if(singleMode){
				if(diceValues[i] == leftDiceUnselected[optionNumber-1] ){
					diceValues[i] = leftDiceSelected[optionNumber-1];
				}
			}else{
				if(optionNumber == 1){
					if( diceValues[i] == leftDiceUnselected[optionNumber-1] ){
						diceValues[i] = leftDiceSelected[optionNumber-1];
					}
				}else{
					if( diceValues[i] == leftDiceUnselected[optionNumber-1] ){
						diceValues[i] = leftDiceSelected[optionNumber-1];
					}
					if( diceValues[i] == leftDiceUnselected[0] ){
						diceValues[i] = leftDiceSelected[0];
					}
				}

			}

		}
		for (i = 0; i < rightDiceItems.length; i++) {
			rightDiceItems[i].setImageResource(diceValues[i + 5]);
		}
		for (i = 0; i < leftDiceItems.length; i++) {
			leftDiceItems[i].setImageResource(diceValues[i]);
		}
	}
	/**
	 * 加载UI
	 */
	protected void loadUI(View cv) {
		// Must run before revealDice, refreshDiceIcons, resetView or any log method, since they
		// all dereference the views bound here.
		int i = 0;
		View mainDiceView = cv.findViewById(R.id.main_dice_player_panel);
		View actionView = cv.findViewById(R.id.main_dice_rival_panel);
		this.buttonRow = ((LinearLayout) cv
				.findViewById(R.id.main_dice_action_buttons));
		this.mainIcon = ((ImageView) mainDiceView
				.findViewById(R.id.main_dice_bird_icon));
		this.mainTitle = ((TextView) mainDiceView
				.findViewById(R.id.main_dice_bird_name));
		this.mainBadge = ((ImageView) mainDiceView
				.findViewById(R.id.main_dice_bird_rarity));
		this.subtitleOne = ((TextView) mainDiceView
				.findViewById(R.id.main_dice_speed));
		this.subtitleTwo = ((TextView) mainDiceView
				.findViewById(R.id.main_dice_accuracy));
		this.labelFive = ((TextView) mainDiceView
				.findViewById(R.id.main_dice_date));
		this.labelThree = ((TextView) mainDiceView
				.findViewById(R.id.main_dice_count));
		this.labelFour = ((TextView) mainDiceView
				.findViewById(R.id.main_dice_work_state));
		this.confirmButton = ((Button) mainDiceView
				.findViewById(R.id.main_dice_change));
		this.sideTitle = ((TextView) actionView
				.findViewById(R.id.main_dice_action_pet_name));
		this.sideIcon = ((ImageView) actionView
				.findViewById(R.id.main_dice_action_bird_icon));
		this.sideBadge = ((ImageView) actionView
				.findViewById(R.id.main_dice_action_rarity));
		this.sideTextOne = ((TextView) actionView
				.findViewById(R.id.main_dice_action_speed));
		this.sideTextTwo = ((TextView) actionView
				.findViewById(R.id.main_dice_action_accuracy));
		this.sideTextThree = ((TextView) actionView
				.findViewById(R.id.main_dice_action_count));
		this.sideLabelOne = ((TextView) actionView
				.findViewById(R.id.main_dice_action_work_state));
		this.sideLabelTwo = ((TextView) actionView
				.findViewById(R.id.main_dice_action_date)); 
		this.mainTitle.getPaint().setFakeBoldText(true);
		this.bottomBar = ((LinearLayout) cv.findViewById(R.id.main_dice_box));
		this.resultBar = ((RelativeLayout) cv
				.findViewById(R.id.main_dice_status_bar));
		this.bannerText = ((TextView) cv
				.findViewById(R.id.main_dice_here_number));
		this.hintIcon = ((ImageView) cv
				.findViewById(R.id.main_dice_status_tip_icon));
		this.backgroundPanel = ((ImageView) cv
				.findViewById(R.id.main_dice_box_background));
		this.titleText = ((TextView) cv
				.findViewById(R.id.main_dice_status_title));
		this.resultIcon = ((ImageView) cv
				.findViewById(R.id.main_dice_status_icon));
		this.resultText = ((TextView) cv
				.findViewById(R.id.main_dice_status_text));
		this.hintText = ((TextView) cv
				.findViewById(R.id.main_dice_status_hint_text));
		this.leftButton = ((TextView) cv
				.findViewById(R.id.main_dice_left_button));
		// Both action buttons start disabled; resetView puts them back in this state.
		this.leftButton.setEnabled(false);
		this.leftButton.setOnClickListener(this);
		this.rightButton = ((TextView) cv
				.findViewById(R.id.main_dice_reroll_button));
		this.rightButton.setOnClickListener(this);
		this.confirmButton.setOnClickListener(this);
		this.rightButton.setEnabled(false);
		this.middleButton = ((TextView) cv
				.findViewById(R.id.main_dice_middle_button));
		this.middleButton.setOnClickListener(this);
		this.backgroundPanel
				.setBackgroundResource(R.drawable.shout_img_bg);
		this.bottomBar.setBackgroundResource(R.drawable.show_bg);
		this.diceArea = ((RelativeLayout) cv.findViewById(R.id.main_dice_box_2));
		this.statusLabel = ((TextView) cv
				.findViewById(R.id.main_dice_daoyan));
		this.footerLabel = ((TextView) cv
				.findViewById(R.id.main_dice_status_des));
		this.progressBar = ((ProgressBar) cv
				.findViewById(R.id.main_dice_progress_bar));
		this.leftRow = ((LinearLayout) cv
				.findViewById(R.id.main_dice_row_one));
		this.rightRow = ((LinearLayout) cv
				.findViewById(R.id.main_dice_row_two));
		// The rows are emptied before the ten new image views are added, so a second call rebuilds
		// them instead of appending.
		this.leftRow.removeAllViews();
		this.rightRow.removeAllViews();
		this.shownDiceAnimation = AnimationUtils.loadAnimation(this.hostActivity, R.anim.push_left_in);
		this.hiddenDiceAnimation = AnimationUtils
				.loadAnimation(this.hostActivity, R.anim.push_right_in);
		// One params object is shared by all ten image views.
		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Because the params object is shared, this 5 px margin applies to every die in both rows.
		imgParams.leftMargin = 5;
		for (i = 0; i < this.leftDiceItems.length; i++) {
			this.leftDiceItems[i] = new ImageView(this.hostActivity);
			this.leftDiceItems[i].setLayoutParams(imgParams);
			this.leftRow.addView(this.leftDiceItems[i]); 
		}
		for (i = 0; i < this.rightDiceItems.length; i++) {
			this.rightDiceItems[i] = new ImageView(this.hostActivity);
			this.rightDiceItems[i].setLayoutParams(imgParams);
			this.rightRow.addView(this.rightDiceItems[i]);
		}
		this.rightRow.setVisibility(View.INVISIBLE);
		this.leftRow.setVisibility(View.INVISIBLE);
		// buildDialog reads singleMode and selectedOption now, so the dialog's toggle reflects the
		// state at the moment loadUI runs.
		buildDialog();
		View ev = ((Activity) this.hostActivity).getLayoutInflater().inflate(
				R.layout.popupwindow, null);
		this.logScroll = ((ScrollView) ev.findViewById(R.id.match_log_scroll));
		this.logView = ((TextView) ev.findViewById(R.id.match_log_text));
		this.logView.setTextColor(-65536);
		// -2 is LayoutParams.WRAP_CONTENT for both dimensions; the popup holds the match log and
		// closes on a touch outside it.
		this.infoPopup = new PopupWindow(ev, -2, -2);
		this.infoPopup.setOutsideTouchable(true);
	}
	/**
	 * resetView makes both buttons visible again.
	 */
	protected void hideActions() {
		this.rightButton.setVisibility(View.GONE);
		this.leftButton.setVisibility(View.GONE);
	}
	/**
	 * 加载对话框
	 */
	protected final void buildDialog() {
		// Both dialog buttons are routed to this panel's onClick.
		View dialogView = View.inflate(hostActivity, R.layout.call_dialog, null);
		this.gridDialog = new Dialog(hostActivity, R.style.call_dialog);
		Button firstButton = (Button) dialogView
				.findViewById(R.id.popup_first_button);
		Button secondButton = (Button) dialogView
				.findViewById(R.id.popup_second_button);
		ImageView arrowLeft = (ImageView) dialogView
				.findViewById(R.id.popup_left_arrow);
		ImageView arrowRight = (ImageView) dialogView
				.findViewById(R.id.popup_right_arrow);
		this.optionScroll = ((HorizontalScrollView) dialogView
				.findViewById(R.id.popup_option_scroll));
		secondButton.setOnClickListener(this);
		firstButton.setOnClickListener(this);
		// The selection flags are cleared every time the dialog is rebuilt.
		this.firstDone = false;
		this.secondDone = false;
		this.toggleButton = ((Button) dialogView.findViewById(R.id.mode_switch_button));
		// In single mode the toggle starts selected and locked; otherwise it starts off and
		// clickable.
		if (!this.singleMode) {
			this.toggleButton.setBackgroundResource(R.drawable.zhai_defult); 
			this.toggled = false;
		} else {
			this.toggleButton.setBackgroundResource(R.drawable.zhai_select);
			this.toggleButton.setEnabled(false);
			this.toggled = true; 
		}
		// Face 1 also locks the toggle, as updateConfirmButton does.
		if (selectedOption == 1) {
			this.toggleButton
					.setEnabled(false);
		}
		this.toggleButton.setOnClickListener(new ToggleClickListener(this));
		arrowLeft.setOnClickListener(new ScrollLeftListener(this));
		arrowRight.setOnClickListener(new ScrollRightListener(this));
		// initGrid must run before loadDialogButton, which writes gridAdapter.pendingSelect and
		// would throw on a null adapter.
		initGrid(dialogView);
		loadDialogButton(dialogView);
		this.gridDialog.setContentView(dialogView);
	}



	/**
	 * Fixes the grid at 700 px wide with ten columns and fills nine entries with counts "2"
	 * through "10"; after layout, ScrollToCountRunnable scrolls the option strip to the current
	 * count.
	 */
	private void initGrid(View gameModeView) {
		GridView dataGrid = (GridView) gameModeView
				.findViewById(R.id.grid_view_detail);
		android.widget.LinearLayout.LayoutParams gridParams = new android.widget.LinearLayout.LayoutParams(
				700, -2);
		dataGrid.setLayoutParams(gridParams);
		dataGrid.setNumColumns(10);
		dataGrid.setHorizontalSpacing(10);
		List<AppEntity> appList = new ArrayList();
		for (int i = 0; i < 9; i++) {
			AppEntity temp = new AppEntity();
			temp.setCount(String.valueOf(i + 2));
			appList.add(temp);
		}
		this.gridAdapter = new AppGridAdapter(hostActivity, this, appList);
		dataGrid.setAdapter(this.gridAdapter);
		dataGrid.post(new ScrollToCountRunnable(this));
	}

	/**
	 * 加载对话框的底部按钮
	 * 
	 */
	public void loadDialogButton(View dialogView) {

		// Clears the grid's pending selection and optionChosen, then adds six face buttons sharing
		// one params object, each starting on its plain drawable and tagged with its index.
		int i = 0;
		LinearLayout bottomButtons = (LinearLayout) dialogView
				.findViewById(R.id.popup_buttons);
		LinearLayout.LayoutParams rootLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rootLayout.leftMargin = 4;
		this.gridAdapter.pendingSelect = false;
		this.optionChosen = false;
		for (; i < this.optionButtons.length; i++) {
			this.optionButtons[i] = new Button(this.hostActivity);
			this.optionButtons[i].setLayoutParams(rootLayout);
			this.optionButtons[i].setBackgroundResource(leftDiceUnselected[i]);
			this.optionButtons[i].setTag(Integer.valueOf(i));
			this.optionButtons[i].setOnClickListener(new OptionClickListener2(this));
			bottomButtons.addView(this.optionButtons[i]);
		}
	}
	/**
	 * For example, rollCount 3 gives 2 before hasRolled is set and 3 after it.
	 */
	public final int getStepCount() {
		return !(this.hasRolled) ? this.rollCount - 1 : this.rollCount;
	}
	/**
	 * A prompt without a view throws here instead of showing; pair this call with sendToHandler so
	 * the prompt is hidden again.
	 */
	public static void postToHandler(PromptMessage box) {
		if (box.view == null) {
			throw new RuntimeException("setView must have been called");
		}

		box.host.post(box.showAction);  
	}
	/**
	 * Queues the prompt for PanelHandler, which posts its hideAction once the delay has passed.
	 */
	public final void sendToHandler(PromptMessage box) { 
		// The what value 1 is not read by PanelHandler. The hint stays up for two seconds.
		Message msg = handler.obtainMessage(1, box); 
		handler.sendMessageDelayed(msg, 2000L); 
	} 
	/**
	 * number is a grid count and option a face from 1 to 6, and zero in either is rejected. Once
	 * hasRolled is set, only a count above rollCount passes. Before that, a lower count fails and
	 * a higher one passes; at an equal count the face passes if it is at most 1 or above maxCount,
	 * or, when toggled outside single mode, at or above maxCount. With rollCount 3 and maxCount 4,
	 * (3, 4) fails untoggled but passes toggled, and (4, 2) passes either way.
	 */
	public final boolean isValidChoice(int number, int option) {
		if (number == 0 || option == 0)
			return false; 
		if (!this.hasRolled) {
			if (number < this.rollCount) {
				return false; 
			}
			if (this.singleMode) {
				return number != this.rollCount || option > this.maxCount || option <= 1;
			} else if (this.toggled) {
				return number != this.rollCount || option >= this.maxCount || option <= 1;
			} else {
				return number != this.rollCount || option > this.maxCount || option <= 1;
			}
		}
		return number > this.rollCount;
	}
	/**
	 * Acts only in single mode with a nonzero rollCount, which also keeps the division from
	 * dividing by zero. Integer division sets the lock: selectedPosition 5 with rollCount 3 gives
	 * 1, so the toggle is forced on and disabled, while 6 gives 2 and re-enables it. A chosen face
	 * 1 leaves it disabled either way.
	 */
	public final void updateConfirmButton() {
		if (this.singleMode && this.rollCount != 0) {
			if (this.gridAdapter.selectedPosition / this.rollCount < 2) {
				this.toggleButton.setBackgroundResource(R.drawable.zhai_select);
				this.toggled = true;
				this.toggleButton.setEnabled(false);
			} else {
				this.toggleButton.setEnabled(true);
			}
			if (this.selectedOption == 1) {
				this.toggleButton.setEnabled(false);
			}
		}
	}
	/**
	 * Returns true only when firstDone and secondDone are both set; otherwise it shows, for two
	 * seconds, a prompt for the missing step, with a separate message when both are missing.
	 */
	public final boolean checkReady() {
		boolean flag = false;
		PromptMessage box;
		if (!this.firstDone && !this.secondDone) {
			box = PromptMessage.create(this.hostActivity, getString2(R.string.no_select_dice));
			postToHandler(box);
			this.sendToHandler(box);
		} else if (!this.firstDone) {
			box = PromptMessage.create(this.hostActivity, getString2(R.string.no_select_num));
			postToHandler(box);
			this.sendToHandler(box); 
		} else if (!this.secondDone) {
			box = PromptMessage.create(this.hostActivity, getString2(R.string.no_select_point));
			postToHandler(box);
			this.sendToHandler(box); 
		} else {
			flag = true;
		}
		return flag;
	}
	/**
	 * new Handler() binds to the calling thread's Looper, so the caller needs one; posting defers
	 * the scroll to a later turn of the message loop, after the text set just before the call.
	 */
	public static void scrollToBottom(View container, View content) {
		Handler handler = new Handler();
		handler.post(new ScrollToBottomRunnable(container, content)); 
	}
	/**
	 * Appends the text without a newline, unlike appendLine, and makes the hint text visible.
	 */
	protected final void appendStatus() {
		final String content = getString2(R.string.you_start);
		this.logText = logText + content;
		this.logView.setText(this.logText);
		if (!this.hintText.isShown()) {
			this.hintText.setVisibility(View.VISIBLE);
		}
		scrollToBottom(this.logScroll, this.logView);
	}
	/**
	 * Mode 1 swaps the title, hint and icon for the result text and, in single mode, hides the
	 * banner; mode 0 restores them but leaves the banner as it is. Any other value changes
	 * nothing.
	 */
	private void setResultMode(int mode) {
		if (mode == 1) {
			this.titleText.setVisibility(View.GONE);
			this.hintText.setVisibility(View.GONE);
			this.resultIcon.setVisibility(View.GONE);
			this.resultText.setVisibility(View.VISIBLE); 
			if (this.singleMode) {
				this.bannerText.setVisibility(View.GONE);
			} 
		} else if (mode == 0) {
			this.titleText.setVisibility(View.VISIBLE);
			this.hintText.setVisibility(View.VISIBLE);
			this.resultIcon.setVisibility(View.VISIBLE);
			this.resultText.setVisibility(View.GONE);
		}
	}
	/**
	 * The log receives text as given, with no newline, while the result area renders resultHtml as
	 * HTML.
	 */
	protected final void showHtmlResult(String text, String resultHtml) {
		this.logText = logText + text;
		this.logView.setText(this.logText);
		this.resultText.setText(Html.fromHtml(resultHtml));
		setResultMode(1);
		this.hintIcon.setVisibility(View.VISIBLE);
		scrollToBottom(this.logScroll, this.logView);
	}
	protected final void appendLine(String text) {
		this.logText = logText + text + "\n";
		this.logView.setText(this.logText);
		scrollToBottom(this.logScroll, this.logView);
	}
	/**
	 * Clears the log, returns the screen to its pre-roll layout and zeroes the counters and flags
	 * that isValidChoice reads.
	 */
	protected final void resetView() {
		this.logText = "";
		this.logView.setText("");
		this.rightButton.setVisibility(View.VISIBLE);
		this.leftButton.setVisibility(View.VISIBLE);
		this.rightButton.setEnabled(false);
		this.leftButton.setEnabled(false);
		this.rightRow.setVisibility(View.INVISIBLE);
		this.leftRow.setVisibility(View.INVISIBLE);
		this.titleText.setText("");
		this.hintText.setVisibility(View.GONE);
		this.resultIcon.setImageBitmap(null);
		int statusBarId = R.drawable.show_bg;
		this.bottomBar.setBackgroundResource(statusBarId);
		this.backgroundPanel.setBackgroundResource(R.drawable.shout_img_bg);
		this.diceArea.setVisibility(View.GONE);
		this.resultBar.setVisibility(View.INVISIBLE);
		this.footerLabel.setVisibility(View.GONE);
		this.progressBar.setVisibility(View.GONE);
		setResultMode(0);
		this.selectedValue = 0;
		this.selectedOption = 0;
		this.rollCount = 0;
		this.maxCount = 0;
		this.backgroundPanel.setImageBitmap(null);
		this.hasRolled = false;
		this.singleMode = false;
		this.toggled = false;
		this.diceRevealed = false;
	}  

	/**
	 * Empty here, although the dialog buttons, both action buttons, the middle button and
	 * confirmButton are all routed to it.
	 */
	@Override
	public void onClick(View view) {
	}
}
