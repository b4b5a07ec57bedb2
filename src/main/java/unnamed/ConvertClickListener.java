/*
 * Back handler for the convert page's right title button: any click calls goBack on the owning
 * ConvertView.
 */
package unnamed;

import android.view.View;

final class ConvertClickListener
  implements View.OnClickListener
{
  final ConvertView convertOwner;

  ConvertClickListener(ConvertView paramConvertView)
  {
    this.convertOwner = paramConvertView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.convertOwner.goBack();
  }
}
