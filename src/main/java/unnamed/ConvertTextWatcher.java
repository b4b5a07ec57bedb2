/*
 * Keeps the convert page's balance label in step with the amount field by showing the entered
 * number times 100 followed by the currency suffix, and rejects input that DeviceInfo flags as
 * invalid.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.torvatro.sns.dicegame.util.Prompt;

final class ConvertTextWatcher
  implements TextWatcher
{
  final ConvertView convertOwner;

  ConvertTextWatcher(ConvertView paramConvertView)
  {
    this.convertOwner = paramConvertView;
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    if (paramEditable.length() != 0)
    {
      if (!DeviceInfo.isInvalidNumber(paramEditable.toString()))
      {
        try
        {
          // Typing 7 shows 700 plus the suffix; any parse failure is swallowed, so the label keeps
          // its last value.
          int i = 100 * Integer.valueOf(paramEditable.toString()).intValue();
          this.convertOwner.balanceView.setText(i + "骰友币");
        }
        catch (Exception localException)
        {
          // Values that cannot be parsed leave the text unchanged.
        }
      }
      else
      {
        // Clearing the field triggers this watcher again with empty text, which resets the label
        // to the bare suffix.
        paramEditable.delete(0, paramEditable.length());
        Prompt.showShortToast(this.convertOwner.hostContext, "输入数据格式不正确");
      }
    }
    else
      this.convertOwner.balanceView.setText("骰友币");
  }
}
