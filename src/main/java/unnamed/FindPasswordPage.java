/*
 * Sub-page where the user enters an email address to request a password reset. On submit it checks
 * the network through GlobalApp, validates the address, shows a progress popup and starts
 * RequestThread with code 4 and this page's handler. FindPswHandler then updates the page. The
 * sent flag links the two: once the handler sets it, the same submit button only goes back. onShow
 * clears the flag every time the page is shown.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

public final class FindPasswordPage extends BaseSubPage implements View.OnClickListener {
    private EditText emailInput;

    private GlobalApp app;

    String email;

    @Override
    public final void onPause() {
        MobclickAgent.onEventEnd(activity, "FindPSWView");
    }

    @Override
    public final void onShow(Object paramObject) {
        MobclickAgent.onEventBegin(activity, "FindPSWView");
        // While this page is shown, the header view acts as a back button.
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonListener(new FindPswBackListener(this));
        showTip(R.string.find_password_title, getColor2(R.color.title_text), DisplayUtil.getTextSize(this.hostActivity, MainActivity.retryLimit));
        this.app = GlobalApp.getGlobalApp();
        this.sent = false;
    }

    public FindPasswordPage(ViewGroup paramViewGroup, BaseViewActivity activity) {
        super(paramViewGroup, activity);

    }

    @Override
    public final View createView(LayoutInflater paramLayoutInflater) {
        View localView = paramLayoutInflater.inflate(R.layout.find_password_page, null);
        this.resultLayout = ((LinearLayout) localView.findViewById(R.id.email_layout));
        this.emailInput = ((EditText) localView.findViewById(R.id.email_input));
        this.submitButton = ((Button) localView.findViewById(R.id.find_reset_button));
        this.tipText = ((TextView) localView.findViewById(R.id.tip_text));
        this.emailInput.setHint(R.string.input_email);
        // Tapping the field clears its hint and switches its text colour; onClick handles this.
        this.emailInput.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        return localView;
    }

    @Override
    public final void onClick(View paramView) {
        if (paramView.getId() == R.id.email_input) {
            this.emailInput.setHint("");
            this.emailInput.setTextColor(getColor2(R.color.edit_clicked));
        }
        if (paramView.getId() == R.id.find_reset_button) {
            // After a successful send the button reads i_see, and a press leaves the page instead
            // of sending again.
            if (!this.sent) {
                // When chickNet returns false, this method ignores the press.
                if (this.app.chickNet()) {
                    this.email = this.emailInput.getText().toString();
                    if (!this.email.equals("")) {
                        if (DeviceInfo.isEmail(this.email)) {
                            Prompt.showPopup(this.hostActivity, this.activity.getTopView(), getString2(R.string.send_email));
                            // FindPswHandler acts only on messages whose what is 4, the same code
                            // passed here, and it dismisses the popup.
                            RequestThread GetThread = new RequestThread(4, this.email, this.handler);
                            GetThread.start();
                        } else {
                            Prompt.showShortToast(hostActivity, getString2(R.string.ic_for_email_rules));
                        }
                    } else {
                        Prompt.showShortToast(this.hostActivity, "你还没有输入邮箱");
                    }
                }
            } else
                goBack();
        }
    }

    /**
     * Created with Handler's no-argument constructor during field initialization, so it is bound
     * to the looper of the thread that constructs the page.
     */
    private Handler handler = new FindPswHandler(this);
    LinearLayout resultLayout;
    TextView tipText;
    Button submitButton;
    boolean sent;
    /**
     * Field initializers run after the superclass constructor returns, so this holds the activity
     * that PageController's constructor stored.
     */
    Context hostActivity = this.activity;
}
