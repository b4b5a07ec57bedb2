/*
 * Back handler for the recharge page's right title button: any click calls goBack on the owning
 * RechargeView.
 */
package unnamed;

import android.view.View;

final class RechargeClickListener
  implements View.OnClickListener
{
  final RechargeView rechargeOwner;

  RechargeClickListener(RechargeView paramRechargeView)
  {
    this.rechargeOwner = paramRechargeView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.rechargeOwner.goBack();
  }
}
