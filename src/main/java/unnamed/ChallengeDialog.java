/*
 * Shows the bet-setting dialog for challenging one opponent and drives the challenge request
 * lifecycle. show() inflates the layout, seeds the gold field and seek bar from the opponent's
 * minimum and the player's gold, and wires the separate listener classes, which call back into
 * startChallenge or cancelChallenge. startChallenge sends the bet and starts a countdown, then
 * swaps the setup views for the waiting view. Server replies arrive in onResponse, keyed by
 * request code, and update the static challengePending flag that the cancel listener reads. The
 * Dialog itself is held statically, so show() must run before any listener or response handler
 * touches it.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;

public final class ChallengeDialog implements RequestCallback
{
  public Button       cancelButton;
  public Button       confirmButton;
  Context             context;
  EditText            goldInput;
  GlobalApp           globalApp;
  public LinearLayout inputLayout;
  public LinearLayout setupLayout;
  public TextView     statusText;
  public TextView     timerText;
  public TextView     titleText;
  public LinearLayout waitingLayout;
  private PageController   callback;
  /**
   * Static so the listeners and dismissDialog can reach it without an instance; each show()
   * replaces it, so only the most recently shown dialog is reachable.
   */
  public static Dialog          dialog;
  private ResponseObject.Person opponent;
  /**
   * Set true when the bet reply has code 1, and cleared on code 2 or on a cancel reply with code
   * 1; the cancel button only sends a cancel request while it is true.
   */
  public static boolean challengePending;

  static
  {
    challengePending = false;
    ChallengeDialog.dialog = null;
  }

  public ChallengeDialog(Context context, PageController callback, ResponseObject.Person person)
  {
    this.globalApp = GlobalApp.getGlobalApp();
    this.context = context;
    this.callback = callback;
    this.opponent = person;
    // The flag is shared by all instances, so each new dialog starts with no pending challenge.
    ChallengeDialog.challengePending = false;
  }

  final public void show()
  {
    View localView = View.inflate(this.context, R.layout.dialog_set_bet, null);
    this.setupLayout = ((LinearLayout)localView.findViewById(R.id.layout_setup));
    this.waitingLayout = ((LinearLayout)localView.findViewById(R.id.layout_waiting));
    this.inputLayout = ((LinearLayout)localView.findViewById(R.id.layout_input));
    this.goldInput = ((EditText)localView.findViewById(R.id.text_bet_input));
    this.confirmButton = ((Button)localView.findViewById(R.id.button_set_confirm));
    this.cancelButton = ((Button)localView.findViewById(R.id.button_set_cancel));
    this.statusText = ((TextView)localView.findViewById(R.id.text_challenge_status));
    this.timerText = ((TextView)localView.findViewById(R.id.text_countdown_timer));
    this.titleText = ((TextView)localView.findViewById(R.id.title_challenge_bet));
    this.titleText.setText("\u91d1\u5e01\u8bbe\u7f6e");

    SeekBar localSeekBar = (SeekBar)localView.findViewById(R.id.seekBar_bet);

    dialog = new Dialog(this.context, R.style.MyDialog);

    InputMethodManager inputMethodManager = (InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE);

    int pMinGold = this.opponent.pMinGlod; // 对手的下限金币

    // Below 100 the opponent's minimum is not used: the seek bar keeps its layout maximum and the
    // gold field keeps the text the layout gives it.
    if ( pMinGold >= 100) {
    	localSeekBar.setMax(pMinGold);

    	/* 设置金币下限
    	 * 默认为自己的金币X,对手下限金币Y 如果X > Y,
    	 * 文本显示金币下限为Y
    	 * 否则为X */
    	
    	int myGold = Integer.valueOf(globalApp.gold);

    	// The field gets the smaller of the two: with 500 gold against a minimum of 300 it shows
    	// 300, and with 200 gold it shows 200.
    	if( myGold <= pMinGold)
    		goldInput.setText(globalApp.gold);
    	else
    		goldInput.setText(pMinGold + "");

    }
    // Parses the field back so the seek bar starts at the value the text shows; the field must
    // hold digits here or Integer.valueOf throws.
    int curProgress = Integer.valueOf(goldInput.getText().toString()).intValue();
    
    localSeekBar.setProgress(curProgress);
    
    // Records the opponent as the current challenge target; DialogDismissListener resets it when
    // the dialog closes.
    globalApp.challengeUid = this.opponent.pUid;   
    
    confirmButton.setOnClickListener( new ConfirmClickListener(this, inputMethodManager) );

    cancelButton.setOnClickListener( new CancelClickListener(this) );
    
    goldInput.addTextChangedListener( new GoldInputWatcher(this, (SeekBar) localSeekBar) );

    localSeekBar.setOnSeekBarChangeListener( new GoldSeekBarListener(this) );

    dialog.setOnDismissListener( new DialogDismissListener(this) );

    dialog.setContentView(localView);
    Window localWindow = dialog.getWindow();
    WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
    // The integer division runs first: a work space width of 720 gives 720 / 13 = 55, times 11 =
    // 605.
    localLayoutParams.width = 11 * (GlobalApp.getGlobalApp().workSpaceWidth / 13);
    localWindow.setAttributes(localLayoutParams);
    dialog.show();
  }

  public final void startChallenge(String gold)
  {
    try {
      String uSid = GlobalApp.uSid;
      // The request arguments go in this order: session id, opponent uid, bet amount.
      new SendBetTask(this).execute(new String[] { uSid, this.opponent.pUid, gold });
    }
    catch (Exception e) {
      new ModuleException(e).reportError("sendChallenge");
    }

   
    try {
      // On the pool: the serial executor would hold every other request task (cancel too) for the 30 s.
      new CountdownTask(this,this.timerText).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
    catch (Exception e) {
      new ModuleException(e).reportError("startTimer");
    }

   
    // The view switches to waiting even if either task failed to start, because the exceptions
    // above are only reported.
    this.setupLayout.setVisibility(View.GONE);
    this.confirmButton.setVisibility(View.GONE);
    this.inputLayout.setVisibility(View.GONE);
    this.waitingLayout.setVisibility(View.VISIBLE);

    // Without an opponent name, a fixed placeholder word goes between the two message parts.
    if (!TextUtils.isEmpty(this.opponent.pName)) {
      this.statusText.setText(this.context.getString(R.string.text_waiting_challenge_accept) + this.opponent.pName + this.context.getString(R.string.text_challenge_end));
    }
    else
      this.statusText.setText(this.context.getString(R.string.text_waiting_challenge_accept) + "对方" + this.context.getString(R.string.text_challenge_end));
  }

  public final void cancelChallenge()
  {
    try
    {
      // The request is only sent when chickNet() is true; otherwise nothing is sent and
      // challengePending keeps its value.
      if (this.globalApp.chickNet()) {
        String uSid = GlobalApp.uSid;
        new RequestCancelTask(this).execute(new String[] { uSid, this.opponent.pUid });
      }
    }
    catch (Exception e) {
      new ModuleException(e).reportError("CancelChallenge");
    }
  }

  /**
   * INVISIBLE hides the countdown but keeps its space in the layout.
   */
  public final void showStatus(String status)
  {
    this.statusText.setText(status);
    this.timerText.setVisibility(View.INVISIBLE);
  }
  
  @Override
  public final void onResponse(PResponse paramPResponse, int paramInt)
  {
    try
    {
      
      //发送挑战信息
      switch (paramInt)
      {
 
      default:
        break;
      // Code 1 marks the challenge pending. Code 2 stops the countdown, closes the dialog and
      // opens page 1700 with the player's gold. Any other code shows the server message and closes
      // the dialog.
      case 100007:
        try {
          if(paramPResponse.Code == 1){
          	challengePending = true;
          }else if(paramPResponse.Code == 2){
          	CountdownTask.running = false;
          	challengePending = false;
          	dialog.dismiss();
          	Bundle bundle = new Bundle();
      		bundle.putInt("mtp", 4);
      		bundle.putString("coinSum", globalApp.gold);
      		callback.openPage(1700, bundle, false);
          }else{
          	Prompt.showShortToast(context, paramPResponse.message);
          	CountdownTask.running = false;
          	dialog.dismiss();
          }
        } catch (Exception e) {
          new ModuleException(e).reportError("sendChallengeResultData");
        }
        break;
        
      // Only code 1 clears the pending flag; other codes leave it as it was.
      case 100008:
        if(paramPResponse.Code == 1){ //1: 已取消
        	challengePending = false;
        }
      }
    }
    catch (Exception e)
    {
      new ModuleException(e).reportError("Complete");
    }
  }
  
 @Override
 public final void onStart()
 {
   // onStart, onFinish and onError all make the same Prompt call with this dialog's context.
   Prompt.showToastAndHidePopup(context);
 }
 
 @Override
 public final void onFinish()
 {
   Prompt.showToastAndHidePopup(context);
 }
 
 @Override
 public final void onError()
 {
   Prompt.showToastAndHidePopup(context);
 }

  /**
   * Does nothing when no dialog has been shown yet or it is already hidden.
   */
  public static void dismissDialog()
  {
    if ((dialog != null) && (dialog.isShowing()))
      dialog.dismiss();
  }

  @Override
  public final void onCancel() {
  }
  
  @Override
  public final void onRetry() {
  }
}
