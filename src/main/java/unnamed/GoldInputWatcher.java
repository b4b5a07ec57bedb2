/*
 * Keeps the seek bar in step with typed gold. After each edit, non-empty valid text of at least
 * 100 moves the bar to that value. Smaller or invalid text leaves the bar where it is.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.SeekBar;

final class GoldInputWatcher implements TextWatcher
{
  final ChallengeDialog owner;
  final SeekBar seekBar;

  GoldInputWatcher(ChallengeDialog dialog, SeekBar seekBar)
  {
    this.owner = dialog;
    this.seekBar = seekBar;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    String str = paramEditable.toString();
    //验证数字输入
    if (!TextUtils.isEmpty(str) && 
    		!DeviceInfo.isInvalidNumber(str)){
    	int bet = Integer.valueOf(str);
    	if(bet >= 100){
    		int localInt2 = Integer.valueOf(str).intValue();
    		// Progress set from code reaches GoldSeekBarListener with fromUser false, so the field
    		// is not written back in a loop.
    		this.seekBar.setProgress(localInt2);
    	}
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
