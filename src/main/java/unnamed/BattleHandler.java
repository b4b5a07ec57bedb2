/*
 * Applies the results of NetworkThread calls to a DiceMatchView, on the thread that created this
 * handler. Each message's what equals the mode of the thread that sent it: obj carries the
 * AppEntity reply, modes 10 and 12 send a countdown in arg1, and the mode 12 loop also sends 999
 * and 1000 when polling goes quiet. Case 0 starts the polling loop, case 1 dispatches each polled
 * event by its type, and cases 2 to 5 handle the replies to shout, next-round, profile and open
 * requests. The branches share view fields such as currentBid, diceOpened and bidding with the
 * NetworkThread loops. Failures are reported through ModuleException with a case tag and key
 * values rather than rethrown.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.torvatro.sns.dicegame.entity.AppEntity;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;

final class BattleHandler extends Handler {
	/**
	 * The view whose fields and widgets every message updates; the no-argument Handler constructor
	 * binds this handler to the Looper of the thread that creates it.
	 */
	final DiceMatchView game;

	BattleHandler(DiceMatchView game) {
		super();
		this.game = game;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			AppEntity list = (AppEntity) msg.obj;
			try {
				// Reply codes 0 and 1 start the mode 1 polling thread, and only when chickNet
				// reports true; any other code does nothing here.
				if (list.getCode() == 0 || list.getCode() == 1) {
					if (game.globalApp.chickNet())
						new NetworkThread(game, 1, "", "", "", "", "").start();
				
				}
			} catch (Exception e) {
				new ModuleException(e)
						.reportError("c_case0", list.getCode());
			}
			break;
		case 1:
			AppEntity t2 = (AppEntity) msg.obj;
			if (t2.getType() == 1) {
				try {
					int i = 0;
					// Only the first half of diceValues is filled. Dice values are 1-based, so a
					// die of 6 maps to leftDiceUnselected[5]; i advances inside the index expression.
					while (i < game.diceValues.length / 2) {
						game.diceValues[i] = DicePanel.leftDiceUnselected[t2
								.getDiceNumber()[i++] - 1];
					}
					// Types 2, 3, 5, 6 and 7 compare their vsid against currentBid, so events from
					// any other round are dropped.
					game.currentBid = t2.getVsid();
					// The turn state and the opponent step run only for mode 2 or modes of 100 and
					// up; other modes stop after storing the dice and the vsid.
					if (t2.getMode() == 2 || t2.getMode() >= 100) 
					{
						game.turnState = t2.getFirst();
						// Only the page's first round fetches the opponent; later rounds start
						// through handleWaitResult.
						if (game.waitingBid) 
						{
							game.waitingBid = false;
							if (game.globalApp.chickNet())
								new NetworkThread(game, 4, "", "", "", "",
										t2.getId()).start();
							
						} 
						else 
						{
							game.handleWaitResult();
						}
					}
				} catch (Exception e) {
					new ModuleException(e)
							.reportError("c_case1", "vsid=" + t2.getVsid(),
									"dice3=" + t2.getDiceNumber()[3],
									"type=" + t2.getType(),
									"mode=" + t2.getMode());
				}
			} else if (t2.getType() == 2) {
				try {
					// Once the own dice are revealed the bid is applied now, before that it is
					// deferred by 3 s.
					if (game.currentBid.equals(t2.getVsid())) {
						if (game.diceRevealed)
							game.getShout(t2);
						else 
							game.scheduleEntity(t2);
					}
				} catch (Exception e) {
					new ModuleException(e).reportError("c_case1",
							"vsid=" + t2.getVsid(), "type=" + t2.getType(), 
							"mode=" + t2.getMode());
				}
			} else if (t2.getType() == 5) {
				try {
					if (game.currentBid.equals(t2.getVsid())) {
						// Quantity and number arrive as strings; a non-numeric value throws into
						// the catch, and rollCount is already set if only the number fails.
						game.rollCount = Integer.valueOf(t2.getQuantity());
						game.maxCount = Integer.valueOf(t2.getNumber());
						game.selectedValue = game.rollCount;
						game.selectedOption = game.maxCount;
						if (t2.getZhai() == 1) {
							game.singleMode = true;
						} else {
							game.singleMode = false;
						}
						game.printMessage(Boolean.valueOf(false), "系统", t2.getQuantity(), t2.getNumber());
						game.progressBar.setVisibility(View.GONE);
						if (game.gridDialog.isShowing()) {
							game.gridDialog.dismiss();
						}
						// onesCalled follows the bid face, so a bid of quantity 4 on number 1 sets
						// it and a bid on number 3 clears it.
						if (((int) game.maxCount) == 1) {
							game.onesCalled = true;
						} else {
							game.onesCalled = false;
						}
						game.showOpponentTurn();
					}
				} catch (Exception e) {
					new ModuleException(e).reportError("c_case1",
							"vsid=" + t2.getVsid(), "type=" + t2.getType(),
							"mode=" + t2.getMode(),
							"Quantity=" + t2.getQuantity(),
							"Number" + t2.getNumber());
				}
			} else if (t2.getType() == 3) {
				try {
					// The opener may already have the result from the open reply (case 5).
					if (game.currentBid.equals(t2.getVsid()) && !game.diceOpened) {
						if (!game.playerOpened)
							game.printMessage(true, game.opponentName, "", "");
						// currentEntity is kept so that the case 10 countdown can pass it to
						// showWinPrompt when it reaches 0.
						game.currentEntity = t2;
						game.openDice(t2);
					}
				} catch (Exception e) {
					new ModuleException(e).reportError("c_case1",
							"vsid=" + t2.getVsid(), "type=" + t2.getType(),
							"mode=" + t2.getMode());
				}
			} else if (t2.getType() == 4)
				;
			else if (t2.getType() == 6) {
				try {
					if (game.currentBid.equals(t2.getVsid())) {
						game.printMessage(true, "系统", "", "");
						game.progressBar.setVisibility(View.GONE);
						game.handleSystemOpen();
		                if (game.gridDialog != null)
		                	game.gridDialog.dismiss();
					}
				} catch (Exception e) {
					new ModuleException(e).reportError("c_case1",
							"vsid=" + t2.getVsid(), "type=" + t2.getType(),
							"mode=" + t2.getMode());
				}
			} else if (t2.getType() == 7) {
				try {
					if (game.currentBid.equals(t2.getVsid())) {
						if (game.gridDialog != null)
							game.gridDialog.dismiss();
						String text = "真幸运，" + game.opponentName
								+ "逃跑了，奖金归你了！";
						game.showTipPrompt(text);
					}
				} catch (Exception e) {
					new ModuleException(e).reportError("c_case1",
							"vsid=" + t2.getVsid(), "type=" + t2.getType(),
							"mode=" + t2.getMode());
				}
			} else if (t2.getType() == 9) {
				// Type 9 skips the vsid check, so it acts on whatever round is current; clearing
				// bidding also ends a running mode 10 countdown loop.
				try {
					game.bidding = false;
					if (DiceMatchView.sPromptWin != null) {
						DiceMatchView.sPromptWin.dismiss();
					}
					game.waitPrompt.dismiss();
					// The tip appears only when no prompt is showing yet and the dice are already
					// opened; otherwise only the dialogs close.
					if (!game.promptShown) {
						if (game.diceOpened) {
							Prompt.dismissPopup();
							game.showTipPrompt("对方已退出游戏");
						}
					}
				} catch (Exception e) {
					new ModuleException(e).reportError("c_case1",
							"type=" + t2.getType(), "mode=" + t2.getMode());
				}
			}

			break;
		case 2:
			AppEntity t = (AppEntity) msg.obj;
			try {
				// Codes -1, -2 and -3 of the shout reply show a toast and leave through goBack,
				// code 1 calls showOpponentTurn and hides the progress bar, and any other code
				// changes nothing.
				if (t.getCode() == -1 || t.getCode() == -2
						|| t.getCode() == -3) {
					Toast.makeText(game.context, "网络不给力哦，你已退出比赛，当前局由系统代打",
							Toast.LENGTH_SHORT).show();
					game.goBack();
				} else {
					if (t.getCode() == 1) {

						game.showOpponentTurn();
						game.progressBar.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
				new ModuleException(e).reportError("case2", t.getCode());
			}
			break;
		case 3:
			try {
				AppEntity t3 = (AppEntity) msg.obj;
				System.out.println("next==" + t3.getCode());
				// Only code -3 of the next-round reply is acted on, closing the wait prompt and
				// showing a toast; other codes are just printed.
				if (t3.getCode() == -3) {
					game.waitPrompt.dismiss();
					Toast.makeText(game.context, "金币输光了，回去洗洗睡吧。",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				new ModuleException(e).reportError("case3");
			}
			break;
		case 4:
			// The popup closes before the try block, so it closes even when loading the profile
			// fails.
			Prompt.dismissPopup();
			AppEntity t1 = (AppEntity) msg.obj;
			try {
				// The name and uid are stored before loadRobotData and startGame, so the report in
				// the catch carries whatever had been set.
				game.opponentName = t1.getName();
				game.userTag = t1.getUid();
				game.loadRobotData(t1);
				game.startGame();
			} catch (Exception e) {
				new ModuleException(e).reportError("case4", 
						game.opponentName, game.userTag);
			}
			break;
		case 5:
			AppEntity t4 = (AppEntity) msg.obj;
			try {
				// Codes -1, -2 and -5 of the open reply leave the match as in case 2, and also
				// hide the controls after goBack.
				if (t4.getCode() == -1 || t4.getCode() == -2
						|| t4.getCode() == -5) {
					Toast.makeText(game.context, "网络不给力哦，你已退出比赛，当前局由系统代打",
							Toast.LENGTH_SHORT).show();
					game.goBack();
					game.hideControls();
				} else {
					if (t4.getCode() == 1) {
						game.hideControls();
						game.gridDialog.dismiss();
						game.leftButton.setEnabled(false);
						game.rightButton.setEnabled(false);
						// The result is shown only when it belongs to the current vsid, as in
						// type 3, and was not already shown from a type 3 event.
						if (game.currentBid.equals(t4.getVsid()) && !game.diceOpened) {
							if (!game.playerOpened)
								game.printMessage(true, game.opponentName, "", "");
							game.currentEntity = t4;
							game.openDice(t4);
						}
					}
				}
			} catch (Exception e) {
				new ModuleException(e).reportError("case5", t4.getCode());
			}

			break;
		case 10:
			try {
				// Each tick shows arg1 on the reveal button; at 0 the button hides, and
				// showWinPrompt runs once because revealed guards against later zeros.
				game.revealButton.setText(String.valueOf(msg.arg1));
				if (msg.arg1 == 0) {
					game.revealButton.setVisibility(View.INVISIBLE);
					if (!game.revealed) {
						game.revealed = true;
						game.showWinPrompt(game.currentEntity);
					}
					game.bidding = false;
				}
			} catch (Exception e) {
				new ModuleException(e).reportError("case10");
			}
			break;
		case 12:
			try {
				// The mode 12 countdown goes to labelFive when myTurn is true and to sideLabelTwo
				// otherwise; the label hides at 0.
				if (game.myTurn) {
					game.labelFive.setText(String.valueOf(msg.arg1));
					if (msg.arg1 == 0)
						game.labelFive.setVisibility(View.INVISIBLE);
				} else {
					game.sideLabelTwo.setText(String.valueOf(msg.arg1));
					if (msg.arg1 == 0)
						game.sideLabelTwo.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				new ModuleException(e).reportError("case12");
			}
			break;
		// 999 and 1000 come from the mode 12 loop: 999 only warns, while 1000 clears bidding and
		// leaves the match.
		case 999:
			Toast.makeText(game.context, "网络不给力哦，你已退出比赛，当前局由系统代打",
					Toast.LENGTH_SHORT).show();
			break;
		case 1000:
			game.bidding = false;
			game.goBack();
			break;
		default:
			break;
		}
	}
}
