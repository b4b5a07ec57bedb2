/*
 * Resets the app's current challenge target to "0" whenever the challenge dialog closes, undoing
 * the value show() recorded.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogDismissListener
  implements DialogInterface.OnDismissListener
{
  final ChallengeDialog owner;

  DialogDismissListener(ChallengeDialog dialog)
  {
	  owner = dialog;
  }

  @Override
  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    this.owner.globalApp.challengeUid = "0";
  }
}
