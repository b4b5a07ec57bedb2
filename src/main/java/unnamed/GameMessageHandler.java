/*
 * Applies match results to the AwardsMatchGame screen on the handler's thread, which keeps view
 * changes off the request threads. The what code of each message selects a branch. These codes
 * match the task numbers that RequestThread3 uses as what, plus 999 and 1000 from its clock task.
 * Most branches cast msg.obj to AppEntity or AwardsMatchRecord and act on its code, type or mode,
 * reporting any exception through ModuleException with the branch name. Branches change shared
 * game state such as turnState, myOpen, resultShown, waiting and ready, which other branches and
 * the request threads read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.torvatro.sns.dicegame.entity.AppEntity;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;

final class GameMessageHandler extends Handler {

	GameMessageHandler(AwardsMatchGame game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Reply to a match application: only code -6 acts, telling the player they lack coins and
		// leaving the match.
		case 0:
			AppEntity entity1 = (AppEntity) msg.obj;
			try {
				if (entity1.getCode() == 0) {
				} else if (entity1.getCode() == 1) {
				} else if (entity1.getCode() == -2) {
				} else if (entity1.getCode() == -7) {
				} else if (entity1.getCode() == -6) {
					Toast.makeText(game.context, "你的金币不足",
							Toast.LENGTH_SHORT).show();
					game.goBack();
				}
			} catch (Exception e) {
				new ModuleException(e).reportError("case0", entity1.getCode());
			}
			break;
		case 1:
			AppEntity appEntity1 = (AppEntity) msg.obj;
			try {
				// Polled match event; only mode 1 is handled, and its type selects the step of the
				// round.
				if (appEntity1.getMode() == 1) {
					if (appEntity1.getType() == 1) {
						// Only the first half of diceValues is filled. Each face value is shifted
						// down by one to index leftDiceUnselected, so a face of 1 uses index 0. For
						// a length of 10, indexes 0 to 4 are set.
						for (int i = 0; i < game.diceValues.length / 2; i++) {
							game.diceValues[i] = DicePanel
									.leftDiceUnselected[appEntity1.getDiceNumber()[i] - 1];
						}
						game.roomId = appEntity1.getVsid();
						// A turnState of 1 makes the player shout first once the opponent record
						// arrives in case 4.
						game.turnState = appEntity1.getFirst();
						if (game.globalApp.chickNet()) {
							// The entity id becomes the room argument that task 4 passes to
							// loadPlayerInfo; fetchMyRecord runs without waiting for that reply.
							RequestThread3 rv1 = new RequestThread3(game, 4,
									"", "", "", "", appEntity1.getId());
							rv1.start();
							game.fetchMyRecord();
						}
					} else if (appEntity1.getType() == 2) {
						// A shout that arrives before the player's dice are revealed is deferred
						// through scheduleEntityTask instead of being shown at once.
						if (!game.diceRevealed) {
							game.scheduleEntityTask(appEntity1);
						} else {
							game.showShout(appEntity1);
						}
					} else if (appEntity1.getType() == 5) {
						// 喊点回复
						game.rollCount = Integer.valueOf(appEntity1.getQuantity());
						// Quantity and number arrive as strings; a non-numeric value throws and
						// falls to the catch below. selectedValue and selectedOption are seeded
						// from the shout.
						game.maxCount = Integer.valueOf(appEntity1.getNumber());
						game.selectedValue = game.rollCount;
						game.selectedOption = game.maxCount;
						// A zhai of 1 switches singleMode on; any other value switches it off.
						if (appEntity1.getZhai() == 1) {
							game.singleMode = true;
						} else {
							game.singleMode = false;
						}
						game.appendChat(false, "系统", appEntity1.getQuantity(),
								appEntity1.getNumber());
						if (game.gridDialog.isShowing()) {
							game.gridDialog.dismiss();
						}
						// onesCalled is true only when the shouted number is 1.
						if (game.maxCount == 1) {
							game.onesCalled = true;
						} else {
							game.onesCalled = false;
						}
						game.showSecondPanel();
					} else if (appEntity1.getType() == 3 && !game.resultShown) {
						// Skipped when the opener already showed the result from the open reply.
						// myOpen decides whether the opponent or "你" is named as the one who
						// opened.
						if (!game.myOpen) {
							game.appendChat(true, game.opponentName, "", "");
						} else {
							game.appendChat(true, "你", "", "");
						}
						game.lastEntity = appEntity1;
						game.showOpenResult(appEntity1);
					} else if (appEntity1.getType() == 4) {
					} else if (appEntity1.getType() == 6) {
						game.appendChat(true, "系统", "", "");
						game.progressBar.setVisibility(View.GONE);
						// The system opened for the player, so the result reads as the player's open.
						game.markMyOpen();
						if (game.gridDialog.isShowing()) {
							game.gridDialog.dismiss();
						}
					} else if (appEntity1.getType() == 7) {
						if (game.gridDialog.isShowing()) {
							game.gridDialog.dismiss();
						}
						// Type 7 closes the grid and opens dialog 2 for this entity; type 8 opens
						// the end dialog.
						game.showDialog(2, appEntity1);
					} else if (appEntity1.getType() == 8) {
						game.showEndDialog();
					}
				}
			} catch (Exception e) {
				new ModuleException(e).reportError("case1", appEntity1.getVsid(),
						appEntity1.getDiceNumber()[3], appEntity1.getType(),
						appEntity1.getMode());
			}
			break;
		case 2: {
			AppEntity appEntity2 = (AppEntity) msg.obj;
			try {
				// Codes -1, -2 and -3 all end the match the same way: toast, onError, then
				// quitMatch. Code 1 accepts the shout and returns to the waiting panel.
				if (appEntity2.getCode() == -1) {
					Toast.makeText(game.context, "比赛异常终止，请退出比赛重新开始",
							Toast.LENGTH_SHORT).show();
					game.onError();
					game.quitMatch();
				} else if (appEntity2.getCode() == -2) {
					Toast.makeText(game.context, "比赛异常终止，请退出比赛重新开始",
							Toast.LENGTH_SHORT).show();
					game.onError();
					game.quitMatch();
				} else if (appEntity2.getCode() == -3) {
					Toast.makeText(game.context, "比赛异常终止，请退出比赛重新开始",
							Toast.LENGTH_SHORT).show();
					game.onError();
					game.quitMatch();
				} else if (appEntity2.getCode() == 1) {
					game.showSecondPanel();
					game.progressBar.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				new ModuleException(e).reportError("case2", appEntity2.getCode());
			}

		}
			break;
		case 3: {
			AppEntity appEntity3 = (AppEntity) msg.obj;
			// Code 1 from nextRound triggers nothing here.
			if (appEntity3.getCode() == 1) {
			}
		}
			break;
		// 这里是收到对方比赛记录
		case 4:
			// The opponent record has arrived, so the waiting popup closes and the round is laid
			// out.
			Prompt.dismissPopup();
			ResponseObject.AwardsMatchRecord record1 = (ResponseObject.AwardsMatchRecord) msg.obj;
			try {
				game.opponentName = record1.aPerson.pName;
				game.showRobotRecord(record1);
				game.resetBoard();
				game.appendLine("游戏开始");
				// With a turnState of 1 the player shouts first and the right button is enabled;
				// otherwise the opponent's name is announced and the waiting panel is shown.
				if (game.turnState == 1) {// 自己先坐,自己开始
					game.rightButton.setEnabled(true);
					game.appendLine("你先喊");
					game.showFirstPanel();
				} else {
					game.appendLine(game.opponentName + "先喊");
					game.showSecondPanel();
				}
				// Task 12 starts the match clock, which also watches the heartbeat timestamp.
				RequestThread3 rv = new RequestThread3(game, 12);
				rv.start();
			} catch (Exception e) {
				new ModuleException(e).reportError("case4", game.opponentName);
			}
			break;

		case 5: {
			AppEntity appEntity5 = (AppEntity) msg.obj;
			try {
				// Reply to the player's own open; codes -1, -2, -5 and -3 abort the match and also
				// hide the dice panels.
				if (appEntity5.getCode() == -1) {
					Toast.makeText(game.context, "比赛异常终止，请退出比赛重新开始",
							Toast.LENGTH_SHORT).show();
					game.onError();
					game.hideDicePanels();
					game.quitMatch();
				} else if (appEntity5.getCode() == -2) {
					Toast.makeText(game.context, "比赛异常终止，请退出比赛重新开始",
							Toast.LENGTH_SHORT).show();
					game.onError();
					game.hideDicePanels();
					game.quitMatch();
				} else if (appEntity5.getCode() == -5) {
					Toast.makeText(game.context, "比赛异常终止，请退出比赛重新开始",
							Toast.LENGTH_SHORT).show();
					game.onError();
					game.hideDicePanels();
					game.quitMatch();
				} else if (appEntity5.getCode() == -3) {
					Toast.makeText(game.context, "比赛异常终止，请退出比赛重新开始",
							Toast.LENGTH_SHORT).show();
					game.onError();
					game.hideDicePanels();
					game.quitMatch();
				} else if (appEntity5.getCode() == 1 && !game.resultShown) {
					game.hideDicePanels();
					game.gridDialog.dismiss();
					game.leftButton.setEnabled(false);
					game.rightButton.setEnabled(false);
					if (!game.myOpen) {
						game.appendChat(true, game.opponentName, "", "");
					} else {
						game.appendChat(true, "你", "", "");
					}
					game.lastEntity = appEntity5;

					game.showOpenResult(appEntity5);
				}
			} catch (Exception e) {
				new ModuleException(e).reportError("case5", appEntity5.getCode());
			}

		}
			break;
		case 10: {

			// arg1 holds the seconds left from task 10, counting 8 down to 0.
			game.openButton.setText(String.valueOf(msg.arg1));
			if (msg.arg1 == 0) {
				game.openButton.setVisibility(View.INVISIBLE);
				// At zero the button hides and dialog 1 opens for the last result. Clearing
				// waiting ends task 10's loop if it is still running.
				game.showDialog(1, game.lastEntity);
				game.waiting = false;
			}
		}
			break;
		// 这里装载倒计时
		case 12:
			// Clock seconds go to labelFive in auto play and to sideLabelTwo otherwise, and the
			// label hides at zero.
			if (game.autoPlay) {
				game.labelFive.setText(String.valueOf(msg.arg1));
				if (msg.arg1 == 0) {
					game.labelFive.setVisibility(View.INVISIBLE);
				}
			} else {
				game.sideLabelTwo.setText(String.valueOf(msg.arg1));
				if (msg.arg1 == 0) {
					game.sideLabelTwo.setVisibility(View.INVISIBLE);
				}
			}
			break;
		case 13:
			ResponseObject.AwardsMatchRecord mRecord = (ResponseObject.AwardsMatchRecord) msg.obj;
			// A record from task 13 is shown and refreshRecord then runs; a record from task 15 is
			// only shown.
			game.showMatchRecord(mRecord);
			game.refreshRecord();
			break;
		case 14:
			try {
				// End dialog countdown from task 14. At zero, ready is cleared to stop that loop,
				// the dialog closes, the history entry is popped and page 2301 opens.
				game.dialogText.setText(String.valueOf(msg.arg1));
				if (msg.arg1 == 0) {
					game.ready = false;
					game.dialogText.setText(String.valueOf(msg.arg1));
					game.endDialog.dismiss();
					game.activity.popHistory();
					game.openPage(2301, null, false);
				}
			} catch (Exception e) {
				new ModuleException(e).reportError("case14");
			}
			break;
		case 15:
			ResponseObject.AwardsMatchRecord mRecord1 = (ResponseObject.AwardsMatchRecord) msg.obj;
			game.showMatchRecord(mRecord1);
			break;
		// Sent by the clock task when 60 to 62 seconds pass without a heartbeat event; it only
		// warns the player.
		case 999: {
			// 超过60秒未收到心跳回复
			Toast.makeText(game.context, "你网络不给力啊，比赛异常终止，系统将帮你退出比赛",
					Toast.LENGTH_SHORT).show();
		}
			break;
		case 1000:
			// Sent when more than 65 seconds pass without a heartbeat event; the player leaves the
			// match.
			game.goBack();
			break;
		}
	}

	final AwardsMatchGame game;
}
