/*
 * Copies user drags of the seek bar into the gold field and raises anything at or below 100 to
 * 100, so 40 becomes "100" and 250 stays "250"; progress changes made from code are ignored.
 */
package unnamed;

import android.widget.SeekBar;

final class GoldSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final ChallengeDialog owner;

  GoldSeekBarListener(ChallengeDialog dialog)
  {
	  owner = dialog;
  }

  @Override
  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    if (paramBoolean)
      if (paramInt <= 100)
        this.owner.goldInput.setText("100");
      else
        this.owner.goldInput.setText(paramInt+"");
  }

  @Override
  public final void onStartTrackingTouch(SeekBar paramSeekBar)
  {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar paramSeekBar)
  {
  }
}
