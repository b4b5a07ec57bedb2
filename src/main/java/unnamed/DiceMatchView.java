/*
 * Drives one dice bidding match screen against a single opponent: onShow reads the match type and
 * stake from its bundle, createView starts the request that fits the type, and turns then
 * alternate as bids arrive through getShout or leave through submitBid. Every server exchange in
 * the shown code runs on a NetworkThread made with this view and an operation code, and delayed
 * work is posted to delayHandler. Each logged bid or open passes through printMessage, which
 * disables both action buttons, so getShout re-enables them after logging. An open ends in
 * openDice and showWinner, and the reveal button then shows the result prompt; onPause, also
 * reached from goBack, clears the shared static state.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.AppEntity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

public final class DiceMatchView extends DicePanel {
    /**
     * These prompts are held in static fields, so the latest win and tip prompts are shared by all
     * instances and are dismissed together by onPause.
     */
    private static Prompt sPromptLose;
    static Prompt sPromptWin;
    /**
     * True from resetState until onPause; it is public and static, so it can be read without an
     * instance.
     */
    public static boolean sMatchActive;
    /**
     * Stake as text from the bundle key coinSum; judgeWinGrade parses it as an integer.
     */
    private String coinSum;
    AppEntity currentEntity;
    String currentBid;
    Handler delayHandler;
    /**
     * Seconds left in the current turn; showMyTurn and showOpponentTurn both reset it to 30.
     */
    int countdown;
    DiceGameApi diceGame;
    private Dialog exitDialog;
    boolean bidding;
    int matchType;
    /**
     * Set once dice are opened; with it, or with matchFinished, the back key leaves without the
     * confirm dialog.
     */
    boolean diceOpened;
    public boolean isRunning;
    boolean matchFinished;
    boolean myTurn;
    String opponentName;
    /**
     * True when the player opened the opponent's bid; it selects which bid openDice and showWinner
     * report.
     */
    boolean playerOpened;
    boolean promptShown;
    boolean resultVisible;
    /**
     * Opponent avatar URL stored by loadRobotData and shown by printMessage for the opponent's log
     * lines.
     */
    String robotLogoUrl;
    TextView revealButton;
    boolean revealed;
    long startTime;
    /**
     * -1 after resetState and after the first logged line of a round; 1 means the player opens the
     * round, which startGame and the raise button both check.
     */
    int turnState;
    String userTag;
    Prompt waitPrompt;
    /**
     * Seconds added to a 20 second base to form the waiting prompt's timeout.
     */
    int waitSeconds;
    boolean waitingBid;
    static {
        sMatchActive = false;
        sPromptWin = null;
        sPromptLose = null;
    }

    public DiceMatchView(ViewGroup viewGroup, BaseViewActivity activity) {
        super(viewGroup, activity);
        this.diceGame = null;
        this.currentEntity = null;
        // The handler is a BattleHandler bound to this view; scheduleEntity posts its delayed
        // tasks to it.
        this.delayHandler = new BattleHandler(this);
    }

    /**
     * Applies the opponent's bid: quantity and face go to rollCount and maxCount and are copied to
     * the player's selection, so the next raise starts from them. For example quantity 3 with
     * number 1 sets onesCalled, because face 1 was bid. A non-numeric field throws in
     * Integer.valueOf and is reported, and nothing after it runs.
     */
    void getShout(AppEntity entity) {
        try {
            if (entity != null && !TextUtils.isEmpty(entity.getQuantity()) && !TextUtils.isEmpty(entity.getNumber())) {
                this.rollCount = Integer.valueOf(entity.getQuantity());
                this.maxCount = Integer.valueOf(entity.getNumber());
                this.selectedValue = this.rollCount;
                this.selectedOption = this.maxCount;
                if (this.maxCount == 1) {
                    this.onesCalled = true;
                } else {
                    this.onesCalled = false;
                }
                if (entity.getZhai() == 1) {
                    this.singleMode = true;
                } else {
                    this.singleMode = false;
                }
                // printMessage disables both buttons, so enabling them must come after this call
                // or the player could not act on the turn.
                printMessage(Boolean.valueOf(false), this.opponentName, entity.getQuantity(), entity.getNumber());
                if (!this.rightButton.isEnabled()) {
                    this.rightButton.setEnabled(true);
                }
                if (!this.leftButton.isEnabled()) {
                    this.leftButton.setEnabled(true);
                }
                if (!this.leftButton.isEnabled()) {
                    this.leftButton.setEnabled(true);
                }
                showMyTurn();
            }
        } catch (Exception e) {
            new ModuleException(e).reportError("getShout", entity.getQuantity(), entity.getNumber());
        }
    }

    /**
     * Runs a RoomEntryTask for the entity on delayHandler after three seconds; a null entity posts
     * nothing.
     */
    void scheduleEntity(AppEntity entity) {
        if (entity != null) {
            this.delayHandler.postDelayed(new RoomEntryTask(this, entity), 3000L);
        }
    }

    /**
     * The server opened for the player after the turn timed out, so the result reads as the
     * player's own open and the type 3 result logs no opponent open.
     */
    void handleSystemOpen() {
        this.playerOpened = true;
    }

    // Called once waiting for the opponent ends: start directly or look for a new match
    void handleWaitResult() {
        resetView();
        this.playerOpened = false;
        this.bidding = false;
        // waitPrompt is set by showWaitingPrompt, which must have run first, or this call throws
        // on null.
        this.waitPrompt.dismiss();
        // Types 2 and 4 start the next game at once; any other type sends operation 6 behind a
        // matching popup, and without a network nothing further happens.
        if (this.matchType != 4 && this.matchType != 2) {
            if (this.globalApp.chickNet()) {
                Prompt.showPopup(this.context, this.activity.getTopView(), "正在撮合，请稍候……");
                new NetworkThread(this, 6, "", "", "", "", "").start();
            }
        } else {
            startGame();
        }
    }

    /**
     * Fills the opponent's side of the header. Sex 0 and 1 each pick a badge, and any other value
     * leaves the badge as it was. The URL is kept for the opponent's log lines.
     */
    void loadRobotData(AppEntity entity) {
        if (entity != null) {
            try {
                this.sideTitle.setText(entity.getName());
                if (entity.getSex() == 0) {
                    this.sideBadge.setImageResource(R.drawable.man_online_logo);
                } else if (entity.getSex() == 1) {
                    this.sideBadge.setImageResource(R.drawable.woman_online_logo);
                }
                ImageLoader.getInstance().displayImage(entity.getUrl(), this.sideIcon, true);
                this.robotLogoUrl = entity.getUrl();
            } catch (Exception e) {
                new ModuleException(e).reportError("loadRobotData", entity.getName(), entity.getSex(), entity.getUrl());
            }
        }
    }

    @Override
    public final void onShow(Object param) {
        MobclickAgent.onEventBegin(this.activity, "MatchMain");
        super.onShow(param);
        resetState();
        Bundle bundle = (Bundle) param;
        if (bundle != null) {
            this.matchType = bundle.getInt("mtp");
            this.coinSum = bundle.getString("coinSum");
        }
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.vs_ui, null);
        loadUI(view);
        try {
            this.mainTitle.setText(GlobalApp.getMyself().pName);
            if (GlobalApp.getMyself().pSex == 0) {
                this.mainBadge.setImageResource(R.drawable.man_online_logo);
            } else if (GlobalApp.getMyself().pSex == 1) {
                this.mainBadge.setImageResource(R.drawable.woman_online_logo);
            }
            ImageLoader.getInstance().displayImage(GlobalApp.getMyself().pLogo, this.mainIcon, true);
        } catch (Exception e) {
            new ModuleException(e).reportError("loadPlayerData");
        }
        if (this.matchType == 1) {
            startMatch();
        } else if (this.matchType == 2) {
            startMatch();
        } else if (this.matchType == 3) {
            startMatch();
        } else if (this.matchType == 4 && this.globalApp.chickNet()) {
            Prompt.showPopup(this.context, this.activity.getTopView(), null);
            new NetworkThread(this, 1, "", "", "", "", "").start();
        }
        return view;
    }

    @Override
    public final void onPause() {
        // Clears the running flags and closes each popup and prompt this screen may have left
        // open, then drops the cached user entries for the opponent tag and for the player's own
        // uid.
        MobclickAgent.onEventEnd(this.activity, "MatchMain");
        this.isRunning = false;
        this.bidding = false;
        this.resultVisible = false;
        sMatchActive = false;
        if (this.infoPopup.isShowing()) {
            this.infoPopup.dismiss();
        }
        this.currentEntity = null;
        resetView();
        if (sPromptWin != null) {
            sPromptWin.dismiss();
        }
        if (this.gridDialog != null) {
            this.gridDialog.dismiss();
        }
        if (sPromptLose != null) {
            sPromptLose.dismiss();
        }
        CacheManager2.getInstance().remove(new StringBuilder("user_").append(this.userTag).toString());
        CacheManager2.getInstance().remove(new StringBuilder("user_").append(GlobalApp.getMyself().pUid).toString());
    }

    @Override
    public final void resetState() {
        // Sets the values a fresh match needs: currentBid starts at "0", turnState at -1,
        // waitingBid at true, and currentEntity as a new empty entity.
        super.resetState();
        this.playerOpened = false;
        this.isRunning = true;
        this.bidding = false;
        this.resultVisible = false;
        this.waitingBid = true;
        this.myTurn = false;
        sMatchActive = true;
        this.revealed = false;
        this.promptShown = false;
        this.currentBid = "0";
        this.matchType = 0;
        this.turnState = -1;
        this.countdown = 0;
        // The game API is fetched again on each reset, so a new match uses whatever GlobalApp
        // holds at that time.
        this.diceGame = GlobalApp.getDiceGame();
        this.currentEntity = new AppEntity();
    }

    @Override
    public final void loadUI(View view) {
        super.loadUI(view);
        this.revealButton = (TextView) view.findViewById(R.id.dice_reveal);
        this.revealButton.setOnClickListener(this);
    }

    private void startMatch() {
        // Shows the matching popup and sends operation 0 with empty arguments.
        Prompt.showPopup(this.context, this.activity.getTopView(), "正在撮合，请稍候……");
        new NetworkThread(this, 0, "", "", "", "", "").start();
    }

    @Override
    public final void onClick(View view) {
        // Dispatches by view id. The reroll button builds the grid dialog again before showing it.
        if (view.getId() == R.id.main_dice_reroll_button) {
            buildDialog();
            if (!this.gridDialog.isShowing()) {
                this.gridDialog.show();
            }
        } else if (view.getId() == R.id.main_dice_left_button) {
            if (this.globalApp.chickNet()) {
                // playerOpened is set before operation 5 is sent with the current bid, so openDice
                // and showWinner later report the opponent's bid.
                this.playerOpened = true;
                new NetworkThread(this, 5, "", "", "", this.currentBid, "").start();
            }
        } else if (view.getId() == R.id.popup_first_button) {
            if (checkReady()) {
                // The grid's selected position becomes the bid quantity; the face stays as already
                // held in selectedOption.
                this.selectedValue = this.gridAdapter.selectedPosition;
                submitBid();
            }
        } else if (view.getId() == R.id.popup_second_button) {
            this.gridDialog.dismiss();
        } else if (view.getId() == R.id.main_dice_middle_button) {
            // If the player has the opening turn there is no bid to raise, so the shout-error hint
            // shows. Otherwise it raises the last quantity by one on the same face; for example,
            // rollCount 3 with face 5 becomes a bid of 4 of face 5. From rollCount 10 upward the
            // raise would reach 11, so the hint shows instead.
            if (this.turnState == 1) {
                postToHandler(this.promptMessage);
                sendToHandler(this.promptMessage);
            } else if (this.rollCount + 1 < 11) {
                this.selectedValue = this.rollCount + 1;
                this.selectedOption = this.maxCount;
                submitBid();
            } else {
                postToHandler(this.promptMessage);
                sendToHandler(this.promptMessage);
            }
        } else if (view.getId() == R.id.main_dice_change) {
            if (this.infoPopup.isShowing()) {
                this.infoPopup.dismiss();
            } else {
                this.infoPopup.showAsDropDown(this.buttonRow, this.context.getResources().getDimensionPixelOffset(R.dimen.pop_x), this.context.getResources().getDimensionPixelOffset(R.dimen.pop_y));
            }
        } else if (view.getId() == R.id.dice_reveal) {
            // The reveal button appears through hideActions after an open; the revealed flag lets
            // the win prompt show only once per round, and startGame clears it.
            this.bidding = false;
            this.revealButton.setVisibility(View.INVISIBLE);
            if (!this.revealed) {
                this.revealed = true;
                showWinPrompt(this.currentEntity);
            }
        }
    }

    /**
     * Hands the turn to the opponent with a fresh 30 second countdown and swaps the turn labels;
     * showMyTurn is its mirror.
     */
    public final void showOpponentTurn() {
        this.countdown = 30;
        this.myTurn = false;
        this.labelFive.setVisibility(View.INVISIBLE);
        this.sideLabelTwo.setVisibility(View.VISIBLE);
    }

    final void showMyTurn() {
        this.countdown = 30;
        this.myTurn = true;
        this.sideLabelTwo.setVisibility(View.INVISIBLE);
        this.labelFive.setVisibility(View.VISIBLE);
    }

    /**
     * A choice that fails isValidChoice shows the shout-error hint instead of a bid. Without a network
     * the grid dialog still closes, but no bid is sent.
     */
    private void submitBid() {
        if (isValidChoice(this.selectedValue, this.selectedOption)) {
            if (this.globalApp.chickNet()) {
                // Face 1 forces toggled on and singleMode then follows toggled, so a bid of 2 of
                // face 1 is sent with flag "1". Operation 2 carries quantity, face, that flag and
                // currentBid, and the bid is logged as the player's own.
                if (this.selectedOption == 1) {
                    this.toggled = true;
                }
                this.singleMode = this.toggled;
                new NetworkThread(this, 2, String.valueOf(this.selectedValue), String.valueOf(this.selectedOption), this.singleMode ? "1" : "0", this.currentBid, "").start();
                this.progressBar.setVisibility(View.VISIBLE);
                printMessage(Boolean.valueOf(false), "你", String.valueOf(this.selectedValue), String.valueOf(this.selectedOption));
            }
            this.gridDialog.dismiss();
            return;
        }
        postToHandler(this.promptMessage);
        sendToHandler(this.promptMessage);
    }

    /**
     * Leaves the result hidden and neither side's turn label visible.
     */
    public final void hideControls() {
        this.resultVisible = false;
        this.sideLabelTwo.setVisibility(View.INVISIBLE);
        this.labelFive.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles the server's open result. The first five dice values fill the opponent's slots 5 to
     * 9, each value v using icon index v-1. An array with fewer than five entries throws before
     * the result shows and is reported.
     */
    public final void openDice(AppEntity entity) {
        try {
            if (entity != null && entity.getDiceNumber().length != 0) {
                // The face of the opened bid: the opponent's when the player opened.
                int face = this.playerOpened ? this.maxCount : this.selectedOption;
                for (int i = 0; i < 5; i++) {
                    this.diceValues[i + 5] = DicePanel.leftDiceUnselected[entity.getDiceNumber()[i] - 1];
                }
                refreshDiceIcons(face);
                // This override of hideActions also shows the reveal button for the result.
                hideActions();
                this.showHtmlResult(new StringBuilder("实际：").append(entity.getReal()).append("个").append(face).append("\n").append(entity.getWinner() == 1 ? "你赢了" : "你输了").toString(), showWinner(entity.getWinner(), entity.getReal()));
                // Operation 10 is sent after the result is shown; diceOpened then lets the back
                // key leave without confirmation.
                new NetworkThread(this, 10).start();
                this.diceOpened = true;
                hideControls();
            }
        } catch (Exception e) {
            new ModuleException(e).reportError("openDice", entity.getWinner(), entity.getReal());
        }
    }

    @Override
    public final void hideActions() {
        super.hideActions();
        this.revealButton.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a round: with turnState 1 the player bids first and gets the bid button, otherwise
     * the opponent does. The round flags are cleared so the reveal and prompts work again, and
     * operation 12 is sent.
     */
    final void startGame() {
        playEnterAnimation();
        appendLine("游戏开始");
        if (this.turnState == 1) {
            this.rightButton.setEnabled(true);
            appendLine("你先喊");
            showMyTurn();
        } else {
            appendLine(this.opponentName + "先喊");
            showOpponentTurn();
        }
        this.diceOpened = false;
        this.promptShown = false;
        this.revealed = false;
        new NetworkThread(this, 12).start();
    }

    public final void printMessage(Boolean opened, String who, String count, String value) {
        try {
            // Logs one bid or reveal line. Nothing is logged without a sender, or for a bid without
            // count and value. Lines from "系统" are shown as the player's own bid with an
            // auto-bid marker.
            if (!TextUtils.isEmpty(who) && (opened || (!TextUtils.isEmpty(count) && !TextUtils.isEmpty(value)))) {
                String line;
                if (!opened) {
                    if (this.singleMode) {
                        if (who.equals("你")) {
                            line = new StringBuilder(String.valueOf(who)).append("喊：").append(count).append("个").append(value).append(",斋\n").toString();
                        } else if (who.equals("系统")) {
                            line = new StringBuilder("你喊：").append(count).append("个").append(value).append(",斋(系统代喊)\n").toString();
                        } else {
                            line = new StringBuilder(String.valueOf(who)).append("喊：").append(count).append("个").append(value).append(",斋\n").toString();
                        }
                        this.bannerText.setVisibility(View.VISIBLE);
                        this.bannerText.setText(",斋");
                    } else {
                        if (who.equals("你")) {
                            line = new StringBuilder(String.valueOf(who)).append("喊：").append(count).append("个").append(value).append("\n").toString();
                        } else if (who.equals("系统")) {
                            line = new StringBuilder("你喊：").append(count).append("个").append(value).append("(系统代喊)\n").toString();
                        } else {
                            line = new StringBuilder(String.valueOf(who)).append("喊：").append(count).append("个").append(value).append("\n").toString();
                        }
                        this.bannerText.setVisibility(View.GONE);
                    }
                    // The header shows the last bid: quantity as text and face as its icon at
                    // index v-1; face 0 leaves the icon unchanged, and a non-numeric face throws
                    // and is reported.
                    this.titleText.setText(count);
                    int diceValue = Integer.valueOf(value);
                    if (diceValue != 0) {
                        this.resultIcon.setImageResource(DicePanel.leftDiceUnselected[diceValue - 1]);
                    }
                    if (!this.hintText.isShown()) {
                        this.hintText.setVisibility(View.VISIBLE);
                    }
                } else {
                    line = who.equals("你") ? new StringBuilder(String.valueOf(who)).append("喊：开\n").toString() : who.equals("系统") ? new StringBuilder("你喊：开 (系统代喊)\n").toString() : new StringBuilder(String.valueOf(who)).append("喊：开\n").toString();
                }
                // Any sender other than the opponent, including "系统", shows the player's own
                // avatar on the panel.
                if (who.equals(this.opponentName)) {
                    ImageLoader.getInstance().displayImage(this.robotLogoUrl, this.backgroundPanel, true);
                } else {
                    ImageLoader.getInstance().displayImage(GlobalApp.getMyself().pLogo, this.backgroundPanel, true);
                }
                // The first logged line of a round shows the result bar and sets turnState to -1,
                // which later lets the raise button raise instead of hinting.
                if (this.turnState == 1 || this.turnState == 0) {
                    this.resultBar.setVisibility(View.VISIBLE);
                    this.turnState = -1;
                }
                this.logText += line;
                // Both buttons stay disabled until getShout hands the turn back.
                this.rightButton.setEnabled(false);
                this.leftButton.setEnabled(false);
                this.logView.setText(this.logText);
                scrollToBottom(this.logScroll, this.logView);
            }
        } catch (Exception e) {
            new ModuleException(e).reportError("printMessage", opened, who, count, value);
        }
    }

    /**
     * Builds the HTML summary of the opened bid and styles the panel for a win or loss. If the
     * player opened, the opponent's bid in rollCount and maxCount is quoted, otherwise the
     * player's own selection. For example an opponent bid of 4 of face 3, opened by the player
     * with 2 found, reads 你 开 4个3 then 实际 2个3; singles mode adds the ,斋 suffix.
     */
    private String showWinner(int winner, String real) {
        String suffix = "";
        String html = "";
        try {
            if (this.singleMode) {
                suffix = ",斋";
            }
            if (winner == 1) {
                html = this.playerOpened ? new StringBuilder("你 开 <b>").append(this.rollCount).append("个").append(this.maxCount).append("</b>").append(suffix).append("<br> 实际 <font color=red><b>").append(real).append("个").append(this.maxCount).append("</b></font>").toString() : new StringBuilder("对方 开 <b>").append(this.selectedValue).append("个").append(this.selectedOption).append("</b>").append(suffix).append("<br> 实际 <font color=red><b>").append(real).append("个").append(this.selectedOption).append("</b></font>").toString();
                this.backgroundPanel.setImageResource(R.drawable.xiao);
                this.hintIcon.setBackgroundResource(R.drawable.win_yellow);
                this.statusLabel.setText(Html.fromHtml(judgeWinGrade(this.currentEntity.getId(), "", "")));
                this.footerLabel.setVisibility(View.VISIBLE);
                this.diceArea.setVisibility(View.VISIBLE);
                MainService.playSound(R.raw.handclap);
            } else {
                html = this.playerOpened ? new StringBuilder("你 开 <b>").append(this.rollCount).append("个").append(this.maxCount).append("</b>").append(suffix).append("<br> 实际 <font color=red><b>").append(real).append("个").append(this.maxCount).append("</b></font>").toString() : new StringBuilder("对方 开 <b>").append(this.selectedValue).append("个").append(this.selectedOption).append("</b>").append(suffix).append("<br> 实际 <font color=red><b>").append(real).append("个").append(this.selectedOption).append("</b></font>").toString();
                this.backgroundPanel.setImageResource(R.drawable.ku);
                this.bottomBar.setBackgroundResource(R.drawable.show_blue_bg);
                this.hintIcon.setBackgroundResource(R.drawable.lose_blue);
                this.backgroundPanel.setBackgroundResource(R.drawable.shout_img_blue_bg);
                this.statusLabel.setText(Html.fromHtml(judgeWinGrade(this.currentEntity.getId(), "", "")));
                this.diceArea.setVisibility(View.VISIBLE);
                MainService.playSound(R.raw.fail);
            }
        } catch (Exception e) {
            new ModuleException(e).reportError("whoWinShow", winner, real);
        }
        return html;
    }

    public final void showWinPrompt(AppEntity entity) {
        // A null entity shows nothing. The prompt text depends on whether currentEntity names the
        // player, not on the entity passed in.
        if (entity != null) {
            sPromptWin = new Prompt(this.context);
            sPromptWin.setClickListener(new PromptPositionListener2(this));
            sPromptWin.showDialog("提示", getWinPrompt(entity.getId()), "继续", null, "取消", 0L, 0L);
            sPromptWin.setOnCancelListener(new CancelQuitListener(this));
            hideControls();
        }
    }

    public final void showWaitingPrompt() {
        this.waitPrompt = new Prompt(this.context);
        this.waitPrompt.setClickListener(new CenterQuitListener(this));
        this.waitPrompt.setStateListener(new OpponentLeftListener(this));
        // The timeout is waitSeconds seconds plus 20 seconds, ticking each second, so waitSeconds
        // 10 gives 30000 ms. Operation 3 is sent once the prompt is up.
        this.waitPrompt.showDialog(getString2(R.string.prompt_title), "正在等待对方回应，请稍候...", null, "取消", null, (this.waitSeconds * 1000) + 20000, 1000L);
        new NetworkThread(this, 3).start();
    }

    public final void showTipPrompt(String message) {
        // Shows a one-button tip, hides the turn controls and marks promptShown.
        sPromptLose = new Prompt(this.context);
        sPromptLose.setClickListener(new CenterCloseListener(this));
        sPromptLose.showDialog("提示", message, null, getString2(R.string.confirm), null, 0L, 0L);
        sPromptLose.setOnCancelListener(new CancelCloseListener(this));
        hideControls();
        this.promptShown = true;
    }

    /**
     * Treats currentEntity's id matching the player's uid as a win. A win shows 90 percent of the
     * stake truncated to an int, so 105 gives 94; a loss shows the full stake. A null coinSum
     * gives an empty amount, while a non-numeric one or a null id is reported and yields an empty
     * string. The three parameters go only into the error report.
     */
    private String judgeWinGrade(String first, String second, String third) {
        String result = "";
        String blank = "";
        try {
            result = this.currentEntity.getId().equals(GlobalApp.getMyself().pUid) ? new StringBuilder("<font color=#ff4200>奖金：").append(this.coinSum != null ? String.valueOf((int) (Integer.valueOf(this.coinSum).intValue() * 0.9d)) : blank).append("金币</font>").toString() : new StringBuilder("<font color='blue'>亏损：").append(this.coinSum).append("金币</font>").toString();
        } catch (Exception e) {
            new ModuleException(e).reportError("judgeWinGrade", first, second, third);
        }
        return result;
    }

    /**
     * Reads the win or lose text from the match section of KeyValueStore, falling back to the
     * built-in text; the id argument goes only into the error report.
     */
    private String getWinPrompt(String id) {
        String prompt = "";
        try {
            prompt = this.currentEntity.getId().equals(GlobalApp.getMyself().pUid) ? KeyValueStore.getInstance().getValue("match", "win_prompt", "你真棒啊，继续努力加油，把Ta的裤子都赢过来...") : KeyValueStore.getInstance().getValue("match", "lose_prompt", "你也太逊了吧，5岁小孩都没那么差，再输裤子都要脱给Ta了...");
        } catch (Exception e) {
            new ModuleException(e).reportError("nextShow", id);
        }
        return prompt;
    }

    @Override
    public final void goBack() {
        // onPause runs after super.goBack, so leaving by back gets the same cleanup as pausing.
        super.goBack();
        onPause();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Without a network the back key closes the screen at once. During an unfinished match,
        // the player must confirm leaving first, because the stake is lost.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.globalApp.chickNet()) {
                if (this.matchFinished || this.diceOpened) {
                    goBack();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                    builder.setTitle("退出提示");
                    builder.setMessage("还在比赛呢，确定要退出吗？挑战金要送人咯...");
                    builder.setNegativeButton(R.string.cancel, null);
                    // Confirming is handled by RetryClickListener3; cancelling only closes the
                    // dialog.
                    builder.setPositiveButton(R.string.confirm, new RetryClickListener3(this));
                    this.exitDialog = builder.create();
                    this.exitDialog.show();
                }
            } else {
                goBack();
            }
            // The back key is always consumed here, whatever branch ran; other keys go to the
            // superclass.
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
