/*
 * Registration sub-page. On submit it checks the network and the input with
 * LoginPage.validateInput, shows a progress popup and starts RequestThread code 2 with the typed
 * credentials. login repeats the checks and starts code 0 with the same stored credentials, and
 * both requests share the AuthHandler in handler. finishActivity closes the host activity. onShow
 * shows the header view with a RegisterRightButtonListener and puts the registration tip into the
 * loading area.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

public final class RegisterPage extends BaseSubPage implements View.OnClickListener {
    private EditText userInput;

    @Override
    public final void onPause() {
        MobclickAgent.onEventEnd(activity, "Regist");
    }

    @Override
    public final void onShow(Object paramObject) {
        MobclickAgent.onEventBegin(activity, "Regist");
        setRightButtonVisibility(View.VISIBLE);
        showTip(R.string.register_sub_text, getColor2(R.color.title_text), DisplayUtil.getTextSize(hostActivity, MainActivity.retryLimit));
        setRightButtonListener(new RegisterRightButtonListener(this));
        this.app = GlobalApp.getGlobalApp();
    }

    public RegisterPage(ViewGroup paramViewGroup, BaseViewActivity activity) {
        super(paramViewGroup, activity);
    }

    @Override
    public final View createView(LayoutInflater paramLayoutInflater) {
        View mView = paramLayoutInflater.inflate(R.layout.register_page, null);
        userInput = ((EditText) mView.findViewById(R.id.username_input));
        pwdInput = ((EditText) mView.findViewById(R.id.password_input));
        Button submitButton = ((Button) mView.findViewById(R.id.submit_button));
        CheckBox passwordToggle = ((CheckBox) mView.findViewById(R.id.password_toggle));
        userInput.setHint(R.string.username_rules);
        pwdInput.setHint(R.string.register_pwd_rules);
        userInput.setOnClickListener(this);
        pwdInput.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The user-name watcher is given 10 here, while validateInput itself accepts up to 20
        // characters.
        userInput.addTextChangedListener(new LengthLimitWatcher(hostActivity, userInput, null, "用户名不能超过10个英文字符", 10));
        pwdInput.addTextChangedListener(new LengthLimitWatcher(hostActivity, pwdInput, null, "密码不能超过16个英文字符", 16));
        // Checkbox state changes go to a PasswordToggleListener that holds this page.
        passwordToggle.setOnCheckedChangeListener(new PasswordToggleListener(this));
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Same hint and colour handling as LoginPage, except that the registration hints are
        // restored.
        if (v.getId() == R.id.username_input) {
            userInput.setHint("");
            if (TextUtils.isEmpty(pwdInput.getText())) {
                pwdInput.setHint(R.string.register_pwd_rules);
            }
            userInput.setTextColor(getColor2(R.color.edit_clicked));
            pwdInput.setTextColor(getColor2(R.color.edit_usual));
        }
        if (v.getId() == R.id.password_input) {
            if (TextUtils.isEmpty(userInput.getText())) {
                userInput.setHint(R.string.username_rules);
            }
            pwdInput.setHint("");
            userInput.setTextColor(getColor2(R.color.edit_usual));
            pwdInput.setTextColor(getColor2(R.color.edit_clicked));
        }
        if (v.getId() == R.id.submit_button) {
            username = userInput.getText().toString();
            password = pwdInput.getText().toString();
            // validateInput shows its toasts through LoginPage's static context, the one saved by
            // the most recent LoginPage.
            if (this.app.chickNet() && LoginPage.validateInput(username, password)) {
                Prompt.showPopup(hostActivity, activity.getTopView(), getString2(R.string.reg_text));
                RequestThread GetThread = new RequestThread(2, username, password, hostActivity, handler);
                GetThread.start();
            }
        }
    }

    void finishActivity() {
        activity.finish();
    }

    // Logs in with the entered credentials.
    void login() {
        // Uses username and password as stored by the last submit press, not the current field
        // contents. If submit was never pressed, both are null and count as empty, so
        // validateInput shows a toast and no request starts.
        if (this.app.chickNet() && LoginPage.validateInput(username, password)) {
            RequestThread GetThread = new RequestThread(0, username, password, hostActivity, handler);
            GetThread.start();
        }
    }

    GlobalApp app;
    EditText pwdInput;
    String username;
    String password;
    /**
     * Bound to the looper of the thread that constructs the page, because it is created with
     * Handler's no-argument constructor.
     */
    Handler handler = new AuthHandler(this);
    /**
     * Holds the activity set by PageController's constructor, since field initializers run after
     * super returns.
     */
    Context hostActivity = this.activity;
}
