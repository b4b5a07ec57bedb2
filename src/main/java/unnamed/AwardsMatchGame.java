/*
 * Runs the screen of an awards dice-bidding match against one opponent. createView loads the
 * layout, then starts matchmaking and a record request as RequestThread3 tasks. showShout applies
 * opponent bids, showRobotRecord and showMatchRecord fill the two player panels, showOpenResult
 * shows an open, and showEndDialog closes the match, while onClick sends the player's bids and
 * opens. The opponent's last bid is kept in rollCount and maxCount and the player's in
 * selectedValue and selectedOption, and myOpen decides which of them the result texts report.
 * resetState, run from onShow, sets the round flags and lastEntity that onPause clears again.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.AppEntity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public final class AwardsMatchGame extends DicePanel {
   /**
    * Filled by onResponse for request code 100030 with a RankAdapter2 over the returned list; it
    * belongs to the rank popup built on each opening from the main_dice_change view.
    */
   private ListView rankList;
   private TextView rankText;
   /**
    * True from resetState until onPause or showEndDialog clears it.
    */
   public boolean roundStarted;
   /**
    * Static, so shared by all instances: resetState sets it and onPause clears it.
    */
   public static boolean isPlaying = false;
   private Dialog exitDialog;
   /**
    * Entity passed to showDialog(1, ...) by the open-confirm button; resetState gives a fresh
    * AppEntity and onPause nulls it, in which case buildNextText yields its failure text.
    */
   AppEntity lastEntity;
   /**
    * Opponent avatar URL saved by showRobotRecord; appendChat shows it on the board whenever the
    * sender equals opponentName.
    */
   String robotLogo;
   Dialog endDialog;
   /**
    * True while the main-side turn panel shows (showFirstPanel), false while the side one shows
    * (showSecondPanel).
    */
   boolean autoPlay;
   boolean waiting;
   boolean ready;
   boolean rolling;
   boolean myOpen;
   /**
    * Set by markLeaving; once true, the back key goes straight to goBack without the confirmation
    * dialog.
    */
   boolean leaving;
   /**
    * Set once this round's open result is shown: the opener gets it in the open reply and again as a
    * type 3 event.
    */
   boolean resultShown;
   /**
    * A GameMessageHandler bound to this panel; both delayed runnables are posted on it with a 3000
    * ms delay.
    */
   Handler handler2;
   private TextView dialogMessage;
   private Button dialogButton;
   /**
    * Turn counter, set to 30 on each panel switch and to 0 in resetState.
    */
   int countdown;
   /**
    * -1 means idle; appendChat turns 0 or 1 back to -1 after showing resultBar, and a value of 1
    * blocks the raise-by-one button.
    */
   int turnState;
   private PopupWindow rankPopup;
   Dialog resultDialog;
   TextView dialogText;
   DiceGameApi diceGame;
   /**
    * Confirms a shown open result: hideActions makes it visible and its click hides it again.
    */
   TextView openButton;
   /**
    * Room key sent with every bid (task 2) and open (task 5) request.
    */
   String roomId;
   /**
    * Sender name for opponent bids, key for choosing the opponent avatar in appendChat, and part
    * of the escape message in showDialog(2, ...).
    */
   String opponentName;
   long timestamp;

   /**
    * The handler is made here rather than in resetState, so runnables can be posted before the
    * first onShow; the dialog and popup fields start null and are created on demand.
    */
   public AwardsMatchGame(ViewGroup group, BaseViewActivity activity) {
      super(group, activity);
      this.diceGame = null;
      this.lastEntity = null;
      this.rankPopup = null;
      this.resultDialog = null;
      this.endDialog = null;
      this.handler2 = new GameMessageHandler(this);
   }

   /**
    * Applies an opponent bid: the quantity becomes rollCount and the default selectedValue, the
    * face becomes maxCount and selectedOption. For quantity "4" and number "1", rollCount is 4 and
    * maxCount 1, so onesCalled turns true. A non-numeric field throws in Integer.valueOf and is
    * only reported, leaving the later steps undone.
    */
   void showShout(AppEntity entity) {
      if (entity != null) {
         try {
            this.rollCount = Integer.valueOf(entity.getQuantity());
            this.maxCount = Integer.valueOf(entity.getNumber());
            this.selectedValue = this.rollCount;
            this.selectedOption = this.maxCount;
            if (this.maxCount == 1) {
               this.onesCalled = true;
            } else {
               this.onesCalled = false;
            }

            // Only zhai value 1 turns singleMode on; any other value turns it off.
            if (entity.getZhai() == 1) {
               this.singleMode = true;
            } else {
               this.singleMode = false;
            }

            this.appendChat(false, this.opponentName, entity.getQuantity(), entity.getNumber());
            // appendChat has just disabled both answer buttons, so they must be re-enabled after
            // it, not before, for the player to answer this bid.
            if (!this.rightButton.isEnabled()) {
               this.rightButton.setEnabled(true);
            }

            if (!this.leftButton.isEnabled()) {
               this.leftButton.setEnabled(true);
            }

            if (!this.leftButton.isEnabled()) {
               this.leftButton.setEnabled(true);
            }

            // Hands the turn to the main-side panel and restarts the counter at 30.
            this.showFirstPanel();
         } catch (Exception e) {
            (new ModuleException(e)).reportError("getShout", entity.getQuantity(), entity.getNumber());
         }
      }
   }

   /**
    * Fills the opponent's side panel from the record; a null record does nothing. Sex 0 and 1 each
    * pick a badge, and other values keep the current one.
    */
   void showRobotRecord(ResponseObject.AwardsMatchRecord record) {
      if (record != null) {
         try {
            this.sideTitle.setText(record.aPerson.pName);
            if (record.aPerson.pSex == 0) {
               this.sideBadge.setImageResource(R.drawable.badge4);
            } else if (record.aPerson.pSex == 1) {
               this.sideBadge.setImageResource(R.drawable.forbid);
            }

            ImageLoader.getInstance().displayImage(record.aPerson.pLogo, this.sideIcon, true);
            this.robotLogo = record.aPerson.pLogo;
            // Shows round, wins and losses, points and rank; for example round 3 with 5 wins and 2
            // losses reads 第3局 and 5胜2负.
            this.sideLabelOne.setText("第" + record.round + "局");
            this.sideTextThree.setText(record.mWin + "胜" + record.mLose + "负");
            this.sideTextOne.setText("积分" + record.mIntegral);
            this.sideTextTwo.setText("排名" + record.mRank);
            this.sideLabelOne.setVisibility(View.VISIBLE);
            this.sideTextThree.setVisibility(View.VISIBLE);
            this.sideTextOne.setVisibility(View.VISIBLE);
            this.sideTextTwo.setVisibility(View.VISIBLE);
         } catch (Exception e) {
            (new ModuleException(e)).reportError("loadRobotData", record.aPerson.pName, record.aPerson.pSex, record.aPerson.pLogo);
         }
      }
   }

   /**
    * Posts an EntityDispatchRunnable carrying the entity, which runs about 3 s later on handler2.
    */
   void scheduleEntityTask(AppEntity entity) {
      this.handler2.postDelayed(new EntityDispatchRunnable(this, entity), 3000L);
   }

   /**
    * Marks that the player made the open call, which decides whose bid showOpenResult and
    * buildResultText report; it always returns true.
    */
   boolean markMyOpen() {
      this.myOpen = true;
      return true;
   }

   /**
    * Closes a finished match. The timer is stopped, turn panels hidden and round flags cleared,
    * then any result or bid dialog is dismissed so the non-cancelable count dialog is the only one
    * left. dialogText keeps its match_count_text view, and task 14 starts last.
    */
   void showEndDialog() {
      this.stopTimer();
      this.hideDicePanels();
      this.rolling = false;
      this.roundStarted = false;
      this.waiting = false;
      if (this.resultDialog != null && this.resultDialog.isShowing()) {
         this.resultDialog.dismiss();
      }

      if (this.gridDialog != null && this.gridDialog.isShowing()) {
         this.gridDialog.dismiss();
      }

      View view = View.inflate(this.context, R.layout.match_count_dialog, null);
      this.dialogText = (TextView)view.findViewById(R.id.match_count_text);
      this.endDialog = new Dialog(this.context, R.style.custom_dialog2);
      this.endDialog.setCancelable(false);
      this.endDialog.setContentView(view);
      this.endDialog.show();
      (new RequestThread3(this, 14)).start();
   }

   /**
    * Always returns true after setting leaving.
    */
   boolean markLeaving() {
      this.leaving = true;
      return true;
   }

   /**
    * Runs a GameResetRunnable after 3000 ms on handler2.
    */
   void scheduleDelayedTask() {
      this.handler2.postDelayed(new GameResetRunnable(this), 3000L);
   }

   /**
    * Starts matchmaking again with the open flag and waiting cleared, so the next opponent's round
    * does not inherit them.
    */
   void restartMatch() {
      this.stopTimer();
      this.myOpen = false;
      this.waiting = false;
      this.findOpponent();
   }

   /**
    * Sets rolling and always returns true.
    */
   boolean markRolling() {
      this.rolling = true;
      return true;
   }

   /**
    * Ends the task 12 match timer loop, which markRolling starts.
    */
   void stopTimer() {
      this.rolling = false;
   }

   /**
    * Leaves after an aborted match: back asks no confirmation any more, and goBack runs 3 s later.
    */
   void quitMatch() {
      this.markLeaving();
      this.scheduleDelayedTask();
   }

   /**
    * Clears the last round for a new opponent and plays the enter animation, whose end reveals the
    * own dice.
    */
   void resetBoard() {
      this.resetView();
      this.resultShown = false;
      this.playEnterAnimation();
   }

   /**
    * The analytics event begun here is ended in onPause, which goBack also calls.
    */
   public final void onShow(Object data) {
      super.onShow(data);
      MobclickAgent.onEventBegin(this.activity, "AwardsMatchMainGame");
      this.resetState();
   }

   /**
    * loadUI binds the views before matchmaking shows its popup; the record request (task 1) starts
    * only when chickNet returns true.
    */
   public final View createView(LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.awardsmatch_game, null);
      this.loadUI(view);
      this.findOpponent();
      if (this.globalApp.chickNet()) {
         (new RequestThread3(this, 1)).start();
      }

      return view;
   }

   /**
    * Clears every round flag and isPlaying, closes the popups and dialogs this screen can show,
    * drops lastEntity and stops the timer loop.
    */
   public final void onPause() {
      MobclickAgent.onEventEnd(this.activity, "AwardsMatchMainGame");
      this.roundStarted = false;
      this.waiting = false;
      this.ready = false;
      this.rolling = false;
      isPlaying = false;
      Prompt.dismissPopup();
      if (this.infoPopup.isShowing()) {
         this.infoPopup.dismiss();
      }

      if (this.rankPopup != null && this.rankPopup.isShowing()) {
         this.rankPopup.dismiss();
      }

      if (this.gridDialog != null && this.gridDialog.isShowing()) {
         this.gridDialog.dismiss();
      }

      this.lastEntity = null;
      this.stopTimer();
   }

   /**
    * Readies a new match after super.resetState: roundStarted and isPlaying on, the other flags
    * off, turnState idle at -1 and countdown 0.
    */
   public final void resetState() {
      super.resetState();
      this.myOpen = false;
      this.roundStarted = true;
      this.waiting = false;
      this.rolling = false;
      this.ready = false;
      this.autoPlay = false;
      isPlaying = true;
      this.turnState = -1;
      this.countdown = 0;
      this.diceGame = GlobalApp.getDiceGame();
      this.lastEntity = new AppEntity();
   }

   /**
    * After super.loadUI, registers this panel as click listener of the open-confirm button and
    * shows confirmButton.
    */
   public final void loadUI(View layout) {
      super.loadUI(layout);
      this.openButton = (TextView)layout.findViewById(R.id.game_button_open_confirm);
      this.openButton.setOnClickListener(this);
      this.confirmButton.setVisibility(View.VISIBLE);
   }

   /**
    * Starts task 0 without arguments; when chickNet is false nothing runs.
    */
   public final void refreshRecord() {
      if (this.globalApp.chickNet()) {
         (new RequestThread3(this, 0)).start();
      }

   }

   /**
    * Shows the matching popup, then starts task 13 with the player's uid; when chickNet is false
    * nothing is shown or sent.
    */
   final void findOpponent() {
      if (this.globalApp.chickNet()) {
         Prompt.showPopup(this.context, this.activity.getTopView(), "正在撮合，请稍候……");
         String uid = GlobalApp.getMyself().pUid;
         (new RequestThread3(this, 13, uid)).start();
      }

   }

   /**
    * Starts task 15 with the player's uid when chickNet returns true.
    */
   public final void fetchMyRecord() {
      if (this.globalApp.chickNet()) {
         String uid = GlobalApp.getMyself().pUid;
         (new RequestThread3(this, 15, uid)).start();
      }

   }

   /**
    * Fills the player's own panel. Name, badge and avatar come from GlobalApp.getMyself() and show
    * even when record is null; the inner try keeps a faulty record from undoing them.
    */
   public final void showMatchRecord(ResponseObject.AwardsMatchRecord record) {
      try {
         this.mainTitle.setText(GlobalApp.getMyself().pName);
         if (GlobalApp.getMyself().pSex == 0) {
            this.mainBadge.setImageResource(R.drawable.badge4);
         } else if (GlobalApp.getMyself().pSex == 1) {
            this.mainBadge.setImageResource(R.drawable.forbid);
         }

         ImageLoader.getInstance().displayImage(GlobalApp.getMyself().pLogo, this.mainIcon, true);
         if (record != null) {
            try {
               this.labelFour.setText("第" + record.round + "局");
               this.labelThree.setText(record.mWin + "胜" + record.mLose + "负");
               this.subtitleOne.setText("积分" + record.mIntegral);
               this.subtitleTwo.setText("排名" + record.mRank);
               this.labelFour.setVisibility(View.VISIBLE);
               this.labelThree.setVisibility(View.VISIBLE);
               this.subtitleOne.setVisibility(View.VISIBLE);
               this.subtitleTwo.setVisibility(View.VISIBLE);
            } catch (Exception e) {
               (new ModuleException(e)).reportError("loadRobotData", record.round, record.mWin, record.mIntegral, record.mRank);
            }
         }
      } catch (Exception error) {
         (new ModuleException(error)).reportError("loadPlayerData");
      }

   }

   /**
    * Routes clicks by view id; each branch serves one control: the bid grid, the open and raise
    * buttons, the info or rank popup, or the open-confirm button.
    */
   public final void onClick(View view) {
      if (view.getId() == R.id.main_dice_reroll_button) {
         this.buildDialog();
         if (!this.gridDialog.isShowing()) {
            this.gridDialog.show();
         }
      } else if (view.getId() == R.id.main_dice_left_button) {
         // myOpen is set before task 5 starts, so the result is read as the player's own open; the
         // bid fields go as empty strings.
         if (this.globalApp.chickNet()) {
            this.myOpen = true;
            (new RequestThread3(this, 5, "", "", "", this.roomId, "")).start();
         }
      } else if (view.getId() == R.id.popup_first_button) {
         // The grid's selectedPosition becomes the quantity, while the face stays what
         // selectedOption already holds.
         if (this.checkReady()) {
            this.selectedValue = this.gridAdapter.selectedPosition;
            this.submitBid();
         }
      } else if (view.getId() == R.id.popup_second_button) {
         this.gridDialog.dismiss();
      } else if (view.getId() == R.id.main_dice_middle_button) {
         // Raises the current bid by one on the same face, so 4 of 3 becomes 5 of 3. The highest
         // quantity allowed is 10; turnState 1 or a current quantity of 10 shows the prompt
         // instead.
         if (this.turnState != 1 && this.rollCount + 1 < 11) {
            this.selectedValue = this.rollCount + 1;
            this.selectedOption = this.maxCount;
            this.submitBid();
         } else {
            postToHandler(this.promptMessage);
            this.sendToHandler(this.promptMessage);
         }
      } else if (view.getId() == R.id.mainH_buttonBar_img_btn_info) {
         if (this.infoPopup.isShowing()) {
            this.infoPopup.dismiss();
         } else {
            this.infoPopup.showAsDropDown(this.buttonRow, this.context.getResources().getDimensionPixelOffset(R.dimen.dice_info_popup_xoff), this.context.getResources().getDimensionPixelOffset(R.dimen.dice_info_popup_yoff));
         }
      } else if (view.getId() == R.id.main_dice_change) {
         if (this.rankPopup != null && this.rankPopup.isShowing()) {
            this.rankPopup.dismiss();
         } else {
            View rankView = ((Activity)this.context).getLayoutInflater().inflate(R.layout.personal_rank_list, null);
            this.rankList = (ListView)rankView.findViewById(R.id.personal_rank_listview);
            ((ImageView)rankView.findViewById(R.id.personal_rank_close)).setOnClickListener(this);
            this.rankText = (TextView)rankView.findViewById(R.id.personal_rank_text);
            this.rankPopup = new PopupWindow(rankView, -2, -2);
            this.rankPopup.setOutsideTouchable(true);
            // Integer division comes first: a width of 1040 gives 80 * 12 = 960, and a height of
            // 800 gives 100 * 6 = 600, about 12/13 and 3/4 of the workspace.
            int width = this.globalApp.workSpaceWidth / 13 * 12;
            int height = this.globalApp.workSpaceHeight / 8 * 6;
            this.rankPopup.setWidth(width);
            this.rankPopup.setHeight(height);
            // Gravity 17 is CENTER, shifted 25 px down.
            this.rankPopup.showAtLocation(this.contentView, 17, 0, 25);
            // The list is filled later in onResponse for request code 100030, which also dismisses
            // this loading popup.
            if (this.globalApp.chickNet()) {
               Prompt.showPopup(this.context, this.activity.getTopView(), null);
               String sid = GlobalApp.uSid;
               (new AwardsRankListTask(this, 900)).execute(new String[]{sid, "0"});
            }
         }
      } else if (view.getId() == R.id.personal_rank_close) {
         this.rankPopup.dismiss();
      } else if (view.getId() == R.id.game_button_open_confirm) {
         // Leaves the result state and shows the match outcome dialog built from lastEntity.
         this.waiting = false;
         this.openButton.setVisibility(View.INVISIBLE);
         this.showDialog(1, this.lastEntity);
      }

   }

   /**
    * Turn indicator for the side panel: the main label hides, autoPlay goes off and the counter
    * restarts at 30.
    */
   public final void showSecondPanel() {
      this.countdown = 30;
      this.autoPlay = false;
      this.labelFive.setVisibility(View.INVISIBLE);
      this.sideLabelTwo.setVisibility(View.VISIBLE);
   }

   /**
    * Turn indicator for the main panel, with autoPlay on and the counter at 30; showShout calls it
    * after each opponent bid.
    */
   public final void showFirstPanel() {
      this.countdown = 30;
      this.autoPlay = true;
      this.sideLabelTwo.setVisibility(View.INVISIBLE);
      this.labelFive.setVisibility(View.VISIBLE);
   }

   /**
    * Sends the bid in selectedValue and selectedOption. A bid on face 1 always counts as zhai and
    * latches toggled; other faces follow toggled. For 3 of 1, word "1" is sent even if toggled was
    * false, and toggled stays true. The grid closes whether or not a request went out; an invalid
    * bid only shows the prompt.
    */
   private void submitBid() {
      if (this.isValidChoice(this.selectedValue, this.selectedOption)) {
         if (this.globalApp.chickNet()) {
            if (this.selectedOption == 1) {
               this.toggled = true;
               this.singleMode = this.toggled;
            } else {
               this.singleMode = this.toggled;
            }

            String word = this.singleMode ? "1" : "0";
            (new RequestThread3(this, 2, String.valueOf(this.selectedValue), String.valueOf(this.selectedOption), word, this.roomId, "")).start();
            // Shows progress and logs the bid at once under the name 你, before any reply.
            this.progressBar.setVisibility(View.VISIBLE);
            this.appendChat(false, "你", String.valueOf(this.selectedValue), String.valueOf(this.selectedOption));
         }

         this.gridDialog.dismiss();
      } else {
         postToHandler(this.promptMessage);
         this.sendToHandler(this.promptMessage);
      }

   }

   /**
    * Also clears rolling, which ends the timer loop just as stopTimer does.
    */
   public final void hideDicePanels() {
      this.rolling = false;
      this.sideLabelTwo.setVisibility(View.INVISIBLE);
      this.labelFive.setVisibility(View.INVISIBLE);
   }

   /**
    * Shows the revealed dice and the outcome of an open; null does nothing. Each of the five
    * values v from getDiceNumber goes into diceValues[5..9] as the image for face v, so 6 uses
    * leftDiceUnselected[5]. A value outside 1 to 6 throws and is only reported.
    */
   public final void showOpenResult(AppEntity entity) {
      if (entity != null) {
         try {
            // The face of the opened bid: the opponent's when the player opened.
            int face = this.myOpen ? this.maxCount : this.selectedOption;
            this.resultShown = true;
            for(int i = 0; i < 5; ++i) {
               this.diceValues[i + 5] = DicePanel.leftDiceUnselected[entity.getDiceNumber()[i] - 1];
            }

            this.refreshDiceIcons(face);
            this.hideActions();
            // getWinner 1 reads as a win; any other value reads as a loss.
            String message = entity.getWinner() == 1 ? "你赢了" : "你输了";
            this.showHtmlResult("实际：" + entity.getReal() + "个" + face + "\n" + message, this.buildResultText(entity.getWinner(), entity.getReal()));
            // Task 10 starts after the result is shown, only when chickNet returns true; the turn
            // panels are hidden afterwards.
            if (this.globalApp.chickNet()) {
               (new RequestThread3(this, 10)).start();
            }

            this.hideDicePanels();
         } catch (Exception e) {
            (new ModuleException(e)).reportError("openDice", entity.getWinner(), entity.getReal());
         }

      }
   }

   /**
    * Once the base actions are hidden, the open-confirm button appears so the player can move on
    * to the outcome dialog.
    */
   public final void hideActions() {
      super.hideActions();
      this.openButton.setVisibility(View.VISIBLE);
   }

   /**
    * With isChat false this logs a bid, and with true it logs an open call. The sender "你" is the
    * local player and "系统" is a bid made on the player's behalf. Nothing happens without a sender,
    * or for a bid without value and option.
    */
   public final void appendChat(Boolean isChat, String playerName, String value, String option) {
      try {
         if (!TextUtils.isEmpty(playerName) && (isChat || (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(option)))) {
            String append;
            if (!isChat) {
               if (this.singleMode) {
                  if (playerName.equals("你")) {
                     append = playerName + "喊：" + value + "个" + option + ",斋\n";
                  } else if (playerName.equals("系统")) {
                     append = "你喊：" + value + "个" + option + ",斋(系统代喊)\n";
                  } else {
                     append = playerName + "喊：" + value + "个" + option + ",斋\n";
                  }

                  // Zhai bids show the banner with the zhai marker; plain bids hide it.
                  this.bannerText.setVisibility(View.VISIBLE);
                  String prefix = this.singleMode ? ",斋" : "";
                  this.bannerText.setText(prefix);
               } else {
                  if (playerName.equals("你")) {
                     append = playerName + "喊：" + value + "个" + option + "\n";
                  } else if (playerName.equals("系统")) {
                     append = "你喊：" + value + "个" + option + "(系统代喊)\n";
                  } else {
                     append = playerName + "喊：" + value + "个" + option + "\n";
                  }

                  this.bannerText.setVisibility(View.GONE);
               }

               // The quantity goes to titleText and face n to image n-1; face 0 keeps the old
               // icon, and a non-numeric option throws and is only reported.
               this.titleText.setText(value);
               int opt = Integer.valueOf(option);
               if (opt != 0) {
                  this.resultIcon.setImageResource(DicePanel.leftDiceUnselected[opt - 1]);
               }

               if (!this.hintText.isShown()) {
                  this.hintText.setVisibility(View.VISIBLE);
               }
            } else {
               if (playerName.equals("你")) {
                  append = playerName + "喊：开\n";
               } else if (playerName.equals("系统")) {
                  append = "你喊：开 (系统代喊)\n";
               } else {
                  append = playerName + "喊：开\n";
               }
            }

            // Messages from opponentName show robotLogo; those from 你 or 系统 show the player's own
            // avatar.
            if (playerName.equals(this.opponentName)) {
               ImageLoader.getInstance().displayImage(this.robotLogo, this.backgroundPanel, true);
            } else {
               ImageLoader.getInstance().displayImage(GlobalApp.getMyself().pLogo, this.backgroundPanel, true);
            }

            if (this.turnState == 1 || this.turnState == 0) {
               this.resultBar.setVisibility(View.VISIBLE);
               this.turnState = -1;
            }

            this.logText = this.logText + append;
            this.logView.setText(this.logText);
            // Every logged message disables both answer buttons; showShout re-enables them for the
            // player's turn.
            this.rightButton.setEnabled(false);
            this.leftButton.setEnabled(false);
            this.scrollToBottom(this.logScroll, this.logView);
         }
      } catch (Exception e) {
         (new ModuleException(e)).reportError("printMessage", isChat, playerName, value, option);
      }

   }

   /**
    * Builds the result text as HTML and sets win or lose art and sound by who, where 1 wins. The
    * text shows the bid that was opened: the opponent's when myOpen is set, else the player's.
    * With myOpen, rollCount 5, maxCount 3 and real "4", it reads 你 开 5个3, 实际 4个3. An exception
    * returns whatever was built so far, possibly empty.
    */
   private String buildResultText(int who, String realValue) {
      String resultText = "";
      String chai = "";
      try {
         if (this.singleMode) {
            chai = ",斋";
         }

         if (who == 1) {
            if (this.myOpen) {
               resultText = "你 开 <b>" + this.rollCount + "个" + this.maxCount + "</b>" + chai + "<br> 实际 <font color=red><b>" + realValue + "个" + this.maxCount + "</b></font>";
            } else {
               resultText = "对方 开 <b>" + this.selectedValue + "个" + this.selectedOption + "</b>" + chai + "<br> 实际 <font color=red><b>" + realValue + "个" + this.selectedOption + "</b></font>";
            }

            this.backgroundPanel.setImageResource(R.drawable.b7_yi_kai_la);
            this.hintIcon.setBackgroundResource(R.drawable.p_chenggong);
            this.diceArea.setVisibility(View.VISIBLE);
            MainService.playSound(R.raw.handclap);
         } else {
            if (this.myOpen) {
               resultText = "你 开 <b>" + this.rollCount + "个" + this.maxCount + "</b>" + chai + "<br> 实际 <font color=red><b>" + realValue + "个" + this.maxCount + "</b></font>";
            } else {
               resultText = "对方 开 <b>" + this.selectedValue + "个" + this.selectedOption + "</b>" + chai + "<br> 实际 <font color=red><b>" + realValue + "个" + this.selectedOption + "</b></font>";
            }

            this.backgroundPanel.setImageResource(R.drawable.kaisai);
            this.bottomBar.setBackgroundResource(R.drawable.hbd);
            this.hintIcon.setBackgroundResource(R.drawable.cuole);
            this.backgroundPanel.setBackgroundResource(R.drawable.ykc);
            this.diceArea.setVisibility(View.VISIBLE);
            MainService.playSound(R.raw.fail);
         }
      } catch (Exception e) {
         (new ModuleException(e)).reportError("whoWinShow", who, realValue);
      }

      return resultText;
   }

   /**
    * Builds a one-button prompt. who 1 shows the match result from buildNextText, 2 the
    * opponent-fled message, 3 the wait-for-opponent message with a 知道了 button; other values leave
    * the message empty. A null entity shows nothing.
    */
   public final void showDialog(int who, AppEntity entity) {
      if (entity != null) {
         View view = View.inflate(this.context, R.layout.show_dialog, null);
         Button dismissButton = (Button)view.findViewById(R.id.dialogdismissBtn);
         dismissButton.setVisibility(View.GONE);
         this.dialogButton = (Button)view.findViewById(R.id.dialogCommitBtn);
         this.dialogButton.setText(R.string.dialogcommit);
         this.dialogMessage = (TextView)view.findViewById(R.id.dialogname);
         TextView title = (TextView)view.findViewById(R.id.dialogtitle);
         title.setText("提示");
         if (who == 1) {
            String nextText = this.buildNextText(entity.getId());
            this.dialogMessage.setText(Html.fromHtml(nextText));
         } else if (who == 2) {
            String escapeText = "真幸运，" + this.opponentName + "逃跑了，积分归你了！";
            this.dialogMessage.setText(escapeText);
         } else if (who == 3) {
            this.dialogMessage.setText("没有合适的对手，请耐心等待...");
            this.dialogButton.setText("知道了");
         }

         // Kept in resultDialog so that showEndDialog and the back key can dismiss it.
         this.resultDialog = new Dialog(this.context, R.style.custom_dialog2);
         this.dialogButton.setOnClickListener(new DismissClickListener2(this));
         this.resultDialog.setContentView(view);
         this.hideDicePanels();
         this.resultDialog.show();
      }

   }

   /**
    * A lastEntity id equal to the player's uid means a win worth getCount points; any other id
    * means a loss. A null id throws and returns the empty text; keyId only appears in the error
    * report.
    */
   private String buildNextText(String keyId) {
      String nextText;
      if (this.lastEntity == null) {
         nextText = "获取数据失败";
      } else {
         nextText = "";
         try {
            if (this.lastEntity.getId().equals(GlobalApp.getMyself().pUid)) {
               nextText = "恭喜你战胜对手，获得<font color=#ff4200>" + this.lastEntity.getCount() + "</font>积分。<br>下一场比赛再接再厉吧！";
            } else {
               nextText = "哎呀，你输了喔！100个金币将注入奖池。<br>下一场比赛要努力喔！";
            }
         } catch (Exception e) {
            (new ModuleException(e)).reportError("nextShow", keyId);
         }
      }

      return nextText;
   }

   /**
    * Calling onPause after the base goBack stops the timer, closes the popups and ends the
    * analytics event.
    */
   public final void goBack() {
      super.goBack();
      this.onPause();
   }

   /**
    * When chickNet is true and leaving is not set, back asks for confirmation; the result dialog
    * is closed first so it does not cover the question. Back always returns true, and other keys
    * go to the base class.
    */
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled = true;
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         if (this.globalApp.chickNet() && !this.leaving) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle("退出提示");
            builder.setMessage("退出将丢失单场比赛赛金，同时判对手获胜。你确定退出吗？");
            builder.setNegativeButton(R.string.dialogcancel, null);
            builder.setPositiveButton(R.string.dialogcommit, new RetryClickListener(this));
            this.exitDialog = builder.create();
            if (this.resultDialog != null && this.resultDialog.isShowing()) {
               this.resultDialog.dismiss();
            }

            this.exitDialog.show();
         } else {
            this.goBack();
         }
      } else {
         handled = super.onKeyDown(keyCode, event);
      }

      return handled;
   }

   /**
    * Only request code 100030, the rank list, is handled: the list gets a RankAdapter2 and
    * rankText the player's rank. The loading popup is dismissed even when result is null or
    * reading it fails.
    */
   public final void onResponse(PResponse result, int requestCode) {
      if (requestCode == 100030) {
         try {
            try {
               if (result != null) {
                  List list = ((ResponseObject.AwardsRankList)result).mList;
                  RankAdapter2 adapter = new RankAdapter2(this.context, list);
                  this.rankList.setAdapter(adapter);
                  String poolText = "当前奖池：<font color=#ffff00>" + ((ResponseObject.AwardsRankList)result).playerRecord.pool + "金币</font>";
                  this.rankText.setText(this.getString2(R.string.text_personal_ranking) + ((ResponseObject.AwardsRankList)result).playerRecord.mRank);
               }
            } catch (Exception e) {
               (new ModuleException(e)).reportError("updateIntetralRank");
            }

            Prompt.dismissPopup();
         } catch (Exception error) {
            (new ModuleException(error)).reportError("Complete");
         }
      }

   }

   /**
    * All three callbacks do the same: show the toast and hide the loading popup.
    */
   public final void onStart() {
      Prompt.showToastAndHidePopup(this.context);
   }

   public final void onFinish() {
      Prompt.showToastAndHidePopup(this.context);
   }

   public final void onError() {
      Prompt.showToastAndHidePopup(this.context);
   }
}
