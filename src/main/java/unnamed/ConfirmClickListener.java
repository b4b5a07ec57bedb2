/*
 * Checks the typed bet when confirm is pressed and, if it passes, starts the challenge through the
 * owning dialog. Nothing happens while chickNet() is false. Empty, non-numeric and below-100 input
 * each get their own toast.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class ConfirmClickListener implements View.OnClickListener
{

  final ChallengeDialog owner;
  final InputMethodManager inputMethodManager;
  
  
  ConfirmClickListener(ChallengeDialog dialog, InputMethodManager imManager)
  {
    this.owner = dialog;
    this.inputMethodManager = imManager;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.owner.globalApp.chickNet())
    {
      String str = this.owner.goldInput.getText().toString();
     
      if (!TextUtils.isEmpty(str)){
        if (!DeviceInfo.isInvalidNumber(str)){
        	int gold = Integer.valueOf(str);
    		// On success the keyboard is hidden, the challenge is started, the button is disabled
    		// so it cannot send again, and the entered amount is stored as the app's gold value.
    		if( gold >= 100){
    			this.inputMethodManager.hideSoftInputFromWindow(this.owner.goldInput.getWindowToken(), 0);
    	        owner.startChallenge(str);
    	          paramView.setEnabled(false);
    	          owner.globalApp.gold = str;
    		}else{
    	    	Toast toast = Toast.makeText(owner.context, "挑战金最低100金币", Toast.LENGTH_SHORT);
    			toast.setGravity(Gravity.CENTER|Gravity.CENTER, 0, 0);
    			toast.show();
    		}
        }else{
        	Toast.makeText(this.owner.context, "你想忽悠我吗？", Toast.LENGTH_SHORT).show();
        }
      }else {
        Toast.makeText(this.owner.context,"笨蛋，你还没有输入挑战金呢。", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
