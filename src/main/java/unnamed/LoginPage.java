/*
 * Login sub-page offering three ways in: account login with the typed name and password, a quick
 * login that sends empty credentials, and login through the Weibo SDK. The first two start
 * RequestThread with code 0 and a LoginHandler; they differ in rememberMe and in whether the quick
 * button is passed as retryButton. The constructor saves the activity in the static appContext,
 * which the static validateInput uses for its toasts, including when RegisterPage calls it.
 * createView pre-fills both fields from the "local" key-value store.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LoginPage extends BaseSubPage implements View.OnClickListener {


    @Override
    public final void onPause() {
        MobclickAgent.onEventEnd(activity, "Login");
    }

    @Override
    public final void onShow(Object paramObject) {
        MobclickAgent.onEventBegin(activity, "Login");
        setRightButtonVisibility(View.GONE);
        showTip(R.string.login_sub_text, getColor2(R.color.title_text), DisplayUtil.getTextSize(appContext, MainActivity.retryLimit));
        this.app = GlobalApp.getGlobalApp();
    }

    private WeiboLogin weibo;

    /**
     * Static, so each new LoginPage overwrites it, and validateInput reads it even when no
     * LoginPage method is running.
     */
    private static Context appContext;

    public LoginPage(ViewGroup container, BaseViewActivity activity) {
        super(container, activity);
        appContext = activity;
        // Created once per page; every Weibo button press reuses this object and its context.
        this.weibo = new WeiboLogin(appContext, this, 1);
    }

    @Override
    public final View createView(LayoutInflater paramLayoutInflater) {
        View v = paramLayoutInflater.inflate(R.layout.login_page, null);
        this.userInput = ((EditText) v.findViewById(R.id.username_input));
        this.pwdInput = ((EditText) v.findViewById(R.id.password_input));
        this.userInput.setHint(R.string.user_name);
        this.pwdInput.setHint(R.string.password);
        this.userInput.setOnClickListener(this);
        this.pwdInput.setOnClickListener(this);
        // The watchers are given 20 for the user name, the same upper bound validateInput's
        // pattern allows, and 16 for the password.
        this.userInput.addTextChangedListener(new LengthLimitWatcher(appContext, userInput, null, "用户名不能超过20个英文字符", 20));
        this.pwdInput.addTextChangedListener(new LengthLimitWatcher(appContext, pwdInput, null, "密码不能超过16个英文字符", 16));
        ((TextView) v.findViewById(R.id.forget_password)).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.register_link)).setOnClickListener(this);
        Button loginButton = (Button) v.findViewById(R.id.login_button);
        this.quickButton = ((Button) v.findViewById(R.id.quick_button));
        loginButton.setOnClickListener(this);
        this.quickButton.setOnClickListener(this);
        ((Button) v.findViewById(R.id.weibo_button)).setOnClickListener(this);
        // An empty string is the default when nothing is stored, which leaves the fields blank.
        String str1 = KeyValueStore.getInstance().getValue("local", "username", "");
        String str2 = KeyValueStore.getInstance().getValue("local", "password", "");
        this.userInput.setText(str1);
        this.pwdInput.setText(str2);
        return v;
    }

    private GlobalApp app;
    private EditText pwdInput;
    private EditText userInput;
    private String username;
    private String password;
    private Button quickButton;

    /**
     * Checks in this order and stops at the first failure with a toast: empty user name, empty
     * password, user-name pattern, then DeviceInfo.isValidPassword. Returns true only when all of
     * them pass; TextUtils.isEmpty treats null as empty.
     */
    public static boolean validateInput(String username, String password) {
        boolean validated = false;
        if (TextUtils.isEmpty(username)) {
            Prompt.showShortToast(appContext, "请输入用户名");
        } else if (TextUtils.isEmpty(password)) {
            Prompt.showShortToast(appContext, "请输入密码");
        } else {
            // Allows 1 to 20 characters from digits, ASCII letters and U+4E00 to U+9FA5. For
            // example, "abc123" passes, "abc_1" fails on the underscore, and a 21-character name
            // fails on length.
            Pattern p = Pattern.compile("^[0-9a-zA-Z\u4e00-\u9fa5]{1,20}$");
            Matcher m = p.matcher(username);
            if (!m.matches()) {
                Prompt.showShortToast(appContext, "用户名只能由汉字、字母和数字组成");
            } else if (!DeviceInfo.isValidPassword(password)) {
                Prompt.showShortToast(appContext, "密码只能由字母、数字和下划线组成");
            } else {
                validated = true;
            }
        }
        return validated;
    }

    @Override
    public final void onClick(View v) {
        // The branches are separate ifs, but a view has only one id, so at most one of them runs.
        if (v.getId() == R.id.forget_password) {
            // Hands page id 3102 to the host activity with no argument object.
            openPage(3102, null, false);
        }
        // Tapping a field clears its own hint, restores the other field's hint if that field is
        // empty, and gives only the tapped field the edit_clicked colour.
        if (v.getId() == R.id.username_input) {
            this.userInput.setHint("");
            if (TextUtils.isEmpty(this.pwdInput.getText())) {
                this.pwdInput.setHint(R.string.password);
            }
            this.userInput.setTextColor(getColor2(R.color.edit_clicked));
            this.pwdInput.setTextColor(getColor2(R.color.edit_usual));
        }
        if (v.getId() == R.id.password_input) {
            if (TextUtils.isEmpty(this.userInput.getText())) {
                this.userInput.setHint(R.string.user_name);
            }
            this.pwdInput.setHint("");
            this.userInput.setTextColor(getColor2(R.color.edit_usual));
            this.pwdInput.setTextColor(getColor2(R.color.edit_clicked));
        }
        if (v.getId() == R.id.register_link) {
            openPage(3101, null, false);
        }
        if (v.getId() == R.id.login_button) {
            MobclickAgent.onEvent(appContext, "loginBt");
            this.username = this.userInput.getText().toString();
            this.password = this.pwdInput.getText().toString();
            if (this.app.chickNet()) {
                if (validateInput(this.username, this.password)) {
                    // The account path sets rememberMe to 1 and the quick path sets 0; here the
                    // handler gets the credentials just read from the fields.
                    LoginHandler loginHandler = new LoginHandler(appContext, username, password);
                    loginHandler.rememberMe = 1;
                    Prompt.showPopup(appContext, this.activity.getTopView(), getString2(R.string.login_pop_text));
                    RequestThread GetThread = new RequestThread(0, this.username, this.password, appContext, loginHandler);
                    GetThread.start();
                }
            }
        }
        if (v.getId() == R.id.quick_button) {
            MobclickAgent.onEvent(appContext, "quickEnterBt");
            // Disabled before the request starts so repeated taps do not start more requests; the
            // handler receives the button as retryButton.
            this.quickButton.setEnabled(false);
            // username and password are whatever the last login-button press stored, or null if it
            // was never pressed, while the request itself sends empty strings.
            LoginHandler loginHandler = new LoginHandler(appContext, username, password);
            loginHandler.rememberMe = 0;
            loginHandler.retryButton = this.quickButton;
            Prompt.showPopup(appContext, this.activity.getTopView(), getString2(R.string.login_pop_text));
            RequestThread GetThread = new RequestThread(0, "", "", appContext, loginHandler);
            GetThread.start();
        }
        if (v.getId() == R.id.weibo_button) {
            MobclickAgent.onEvent(appContext, "sinaWeiboBt");
            WeiboLogin login = this.weibo;
            // Weibo.isWifi and WeiboUtil.init are set before the saved token is read.
            Weibo.isWifi = DeviceInfo.isWifi(login.context);
            WeiboUtil.init(login.context);
            Context context = login.context;
            // Restore the saved token; authorize again only when it is missing or expired.
            Oauth2AccessToken token = new Oauth2AccessToken();
            SharedPreferences preferences = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
            token.setToken(preferences.getString("token", ""));
            token.setExpiresTime(preferences.getLong("expiresTime", 0L));
            // The restored token goes into the static WeiboLogin.accessToken whether or not it is
            // still valid.
            WeiboLogin.accessToken = token;
            if (token.isSessionValid()) {
                login.fetchUserInfo();
            } else {
                login.weibo.authorize(login.context, new WeiboLoginListener(login));
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, the same as PageController's default.
        return false;
    }

}
