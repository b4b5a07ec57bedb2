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

public final class ConvertView extends BaseSubPage
  implements View.OnClickListener
{
  private EditText inputField;
  TextView balanceView;
  Context hostContext = this.activity;

  public ConvertView(ViewGroup paramViewGroup, BaseViewActivity paramBaseViewActivity)
  {
    super(paramViewGroup, paramBaseViewActivity);
  }

  @Override
  public final void onShow(Object paramObject)
  {
    showTip(2131427607, this.hostContext.getResources().getColor(2131230729), DisplayUtil.getTextSize(this.hostContext, MainActivity.retryLimit));
    setRightButtonVisibility(View.VISIBLE);
    setTitleBarVisibility(View.GONE);
    setRightButtonListener(new ConvertClickListener(this));
    MainService.rechargePageShown = false;
  }

  @Override
  public final void onPause()
  {
  }

  @Override
  public final View createView(LayoutInflater paramLayoutInflater)
  {
    View localView = paramLayoutInflater.inflate(2130903120, null);
    initView(localView);
    return localView;
  }

  public final void initView(View paramView)
  {
    RelativeLayout localRelativeLayout1 = (RelativeLayout)paramView.findViewById(2131362414);
    RelativeLayout localRelativeLayout2 = (RelativeLayout)paramView.findViewById(2131362418);
    RelativeLayout localRelativeLayout3 = (RelativeLayout)paramView.findViewById(2131362422);
    Button localButton = (Button)paramView.findViewById(2131362430);
    this.inputField = ((EditText)paramView.findViewById(2131362429));
    this.balanceView = ((TextView)paramView.findViewById(2131362428));
    localRelativeLayout1.setOnClickListener(this);
    localRelativeLayout2.setOnClickListener(this);
    localRelativeLayout3.setOnClickListener(this);
    localButton.setOnClickListener(this);
    this.inputField.addTextChangedListener(new ConvertTextWatcher(this));
  }

  @Override
  public final void onClick(View paramView)
  {
    if (paramView.getId() == 2131362236)
      openPage(1600, null, false);
    else if ((paramView.getId() != 2131362414) && (paramView.getId() != 2131362418) && (paramView.getId() != 2131362422) && (paramView.getId() == 2131362430))
    {
    }
  }
}
