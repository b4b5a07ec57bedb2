/*
 * Recharge sub-page that shows a price, a coin count and two buttons, and offers back navigation
 * from both the right title button and the hardware back key. onShow sets up the title bar and
 * sets MainService.rechargePageShown to true, while onPause hides the left button.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.dicegame.R;

public final class RechargeView extends BaseSubPage
  implements View.OnClickListener
{
  private TextView coinsView;
  private Activity hostActivity = this.activity;
  private TextView priceView;

  public RechargeView(ViewGroup paramViewGroup, BaseViewActivity paramBaseViewActivity)
  {
    super(paramViewGroup, paramBaseViewActivity);
  }

  @Override
  public final void onPause()
  {
    setLeftButtonVisibility(View.GONE);
  }

  @Override
  public final void onShow(Object paramObject)
  {
    setRightButtonVisibility(View.VISIBLE);
    setTitleBarVisibility(View.GONE);
    // The retry-limit value goes through DisplayUtil.getTextSize twice, once as input to the inner
    // call and again on that call's result.
    showTip(R.string.choice_pay_platform, this.hostActivity.getResources().getColor(R.color.white), DisplayUtil.getTextSize(this.hostActivity, DisplayUtil.getTextSize(this.hostActivity, MainActivity.retryLimit)));
    setRightButtonListener(new RechargeClickListener(this));
    MainService.rechargePageShown = true;
  }

  @Override
  public final View createView(LayoutInflater paramLayoutInflater)
  {
    View localView = paramLayoutInflater.inflate(R.layout.pay_success, null);
    this.priceView = ((TextView)localView.findViewById(R.id.recharge_price));
    this.coinsView = ((TextView)localView.findViewById(R.id.recharge_coins));
    Button localButton1 = (Button)localView.findViewById(R.id.recharge_button1);
    Button localButton2 = (Button)localView.findViewById(R.id.recharge_button2);
    // Both buttons route to this page's onClick, which takes no action for either.
    localButton1.setOnClickListener(this);
    localButton2.setOnClickListener(this);
    return localView;
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent)
  {
    boolean bool;
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      // The back key is consumed here, so it returns to the previous page instead of reaching the
      // base handler; other keys go to BaseSubPage.
      goBack();
      bool = true;
    }
    else
      bool = super.onKeyDown(keyCode, paramKeyEvent);
    return bool;
  }

  @Override
  public final void onClick(View paramView)
  {
  }
}
