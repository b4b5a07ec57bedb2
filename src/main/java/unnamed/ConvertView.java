/*
 * Sub-page where the user enters an amount to convert into the game coin: ConvertTextWatcher
 * updates balanceView as the user types, and ConvertClickListener leaves the page through the
 * right title button. createView inflates the layout and initView binds the widgets, so the view
 * fields stay null until createView has run.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.dicegame.R;

public final class ConvertView extends BaseSubPage
  implements View.OnClickListener
{
  private EditText inputField;
  TextView balanceView;
  /**
   * Captured when the field initializers run, right after the BaseSubPage constructor returns, and
   * read by ConvertTextWatcher to show its toast.
   */
  Context hostContext = this.activity;

  public ConvertView(ViewGroup paramViewGroup, BaseViewActivity paramBaseViewActivity)
  {
    super(paramViewGroup, paramBaseViewActivity);
  }

  @Override
  public final void onShow(Object paramObject)
  {
    showTip(R.string.pay_touyou_coin, this.hostContext.getResources().getColor(R.color.white), DisplayUtil.getTextSize(this.hostContext, MainActivity.retryLimit));
    setRightButtonVisibility(View.VISIBLE);
    setTitleBarVisibility(View.GONE);
    setRightButtonListener(new ConvertClickListener(this));
    // Marks the recharge page as not showing; RechargeView sets this same flag to true in its own
    // onShow.
    MainService.rechargePageShown = false;
  }

  @Override
  public final void onPause()
  {
  }

  @Override
  public final View createView(LayoutInflater paramLayoutInflater)
  {
    View localView = paramLayoutInflater.inflate(R.layout.pay_touyou_coin, null);
    initView(localView);
    return localView;
  }

  public final void initView(View paramView)
  {
    RelativeLayout localRelativeLayout1 = (RelativeLayout)paramView.findViewById(R.id.convert_option1);
    RelativeLayout localRelativeLayout2 = (RelativeLayout)paramView.findViewById(R.id.convert_option2);
    RelativeLayout localRelativeLayout3 = (RelativeLayout)paramView.findViewById(R.id.convert_option3);
    Button localButton = (Button)paramView.findViewById(R.id.convert_button);
    this.inputField = ((EditText)paramView.findViewById(R.id.convert_input));
    this.balanceView = ((TextView)paramView.findViewById(R.id.convert_balance));
    // All three option rows and the convert button share this page's onClick, which tells them
    // apart by view id.
    localRelativeLayout1.setOnClickListener(this);
    localRelativeLayout2.setOnClickListener(this);
    localRelativeLayout3.setOnClickListener(this);
    localButton.setOnClickListener(this);
    this.inputField.addTextChangedListener(new ConvertTextWatcher(this));
  }

  @Override
  public final void onClick(View paramView)
  {
    // Only a view with the challenge-hall id opens another page (id 1600, no payload); clicks from
    // the option rows and the convert button match no action.
    if (paramView.getId() == R.id.btn_to_challenge_hall)
      openPage(1600, null, false);
    else if ((paramView.getId() != R.id.convert_option1) && (paramView.getId() != R.id.convert_option2) && (paramView.getId() != R.id.convert_option3) && (paramView.getId() == R.id.convert_button))
    {
    }
  }
}
