/*
 * Handles the dialog's cancel button: withdraws a pending challenge through its owner, then closes
 * the shared static dialog.
 */
package unnamed;

import android.view.View;

final class CancelClickListener
  implements View.OnClickListener
{

  final ChallengeDialog owner;

  CancelClickListener(ChallengeDialog dialog)
  {
	  owner = dialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (ChallengeDialog.challengePending) {
      this.owner.cancelChallenge();
    }
    ChallengeDialog.dialog.dismiss();
  }
}
