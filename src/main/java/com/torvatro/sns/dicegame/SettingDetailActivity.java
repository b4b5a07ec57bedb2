/*
 * Shows one of several screens picked by the integer "code" extra of the launching intent: 103
 * builds the account settings screen, 104 and 105 show fixed system or app version messages, and
 * 107 shows a message and date passed as HTML extras. On the settings screen, click listeners and
 * a SettingRequestThread receive this activity and reach its private views and flags through the
 * static accessors at the end of the class. For code 103, loadOnResume is set so that onResume
 * starts the request thread again. Any other code, including the -99 default for a missing extra,
 * sets no content view.
 */
package com.torvatro.sns.dicegame;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.IBaseActivity;

import unnamed.EmailPanelToggleListener;
import unnamed.EmailResetClickListener;
import unnamed.FinishClickListener;
import unnamed.DeviceInfo;
import unnamed.NicknameSaveClickListener;
import unnamed.PasswordChangeClickListener;
import unnamed.PasswordPanelToggleListener;
import unnamed.SettingHandler;
import unnamed.SettingRequestThread;
import unnamed.DisplayUtil;

public class SettingDetailActivity extends IBaseActivity {
	/**
	 * Neither this flag nor loading affects any branch in this class; both are written and read
	 * only through the static setHasChanged/isHasChanged and setLoading/isLoading accessors.
	 */
	private boolean hasChanged = false;
	/**
	 * 是否已经请求过信息，是的话在resume时重新请求一下信息
	 */
	private boolean loadOnResume = false;
	private boolean loading = false;
	/**
	 * Stays null until setOldPassword is called; validatePassword treats null as a failure and
	 * shows no toast.
	 */
	private String oldPassword = null;
	
	private GlobalApp appContext;
	private TextView subtitleView;
	private SharedPreferences loginPrefs;
	private LinearLayout accountLayout;
	private LinearLayout emailLayout;
	
	private LinearLayout newPwdLayout;
	private LinearLayout oldPwdLayout;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private Button saveButton;
	private EditText passwordEdit;
	/**
	 * Read once when the activity is constructed, so a later change to GlobalApp.uSid is not seen
	 * through getSid.
	 */
	private String sid = GlobalApp.uSid;
	/**
	 * One handler per activity instance, built with a reference to it and handed out through
	 * getHandler.
	 */
	private Handler handler = new SettingHandler(SettingDetailActivity.this);
	private View headerView;
	private Button actionButton;
	private TextView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.appContext = (GlobalApp) getApplicationContext();
		MainService.setup(102, this);
		loginPrefs = getSharedPreferences("login_Infos",
				Context.MODE_PRIVATE);
		Intent item = getIntent();
		// -99 is the fallback when the intent carries no "code" extra, and it matches none of the
		// branches below.
		int type = item.getIntExtra("code", -99);
		if (type == 103) {
			setContentView(R.layout.activity_setting);
			// Must run after setContentView, because showTitleBar looks up title_header in the
			// layout that was just set.
			showTitleBar(getString(R.string.setting_account));
			// 视图初始化
			LinearLayout passwordToggleButton = (LinearLayout) findViewById(R.id.toggle_password_btn);
			LinearLayout emailToggleButton = (LinearLayout) findViewById(R.id.setting_toggle_email_btn);
			accountLayout = (LinearLayout) findViewById(R.id.setting_password_lay);
			emailLayout = (LinearLayout) findViewById(R.id.setting_email_lay);
			newPwdEdit = (EditText) findViewById(R.id.setting_new_pwd_edit);
			confirmPwdEdit = (EditText) findViewById(R.id.setting_confirm_pwd_edit);
			saveButton = (Button) findViewById(R.id.setting_save_diy);
			Button changePasswordButton = (Button) findViewById(R.id.setting_save_password);
			Button nicknameSaveButton = (Button) findViewById(R.id.setting_nickname_save);
			oldPwdLayout = (LinearLayout) findViewById(R.id.setting_old_pwd_lay);
			newPwdLayout = (LinearLayout) findViewById(R.id.setting_new_pwd_lay);
			passwordEdit = (EditText) findViewById(R.id.setting_pwd_lay_hint_view);
			titleView= (TextView) findViewById(R.id.setting_secret_edit_view);
			// 监听注册
			passwordToggleButton.setOnClickListener(new PasswordPanelToggleListener(SettingDetailActivity.this));
			emailToggleButton.setOnClickListener(new EmailPanelToggleListener(SettingDetailActivity.this));
			saveButton.setOnClickListener(new EmailResetClickListener(SettingDetailActivity.this));
			changePasswordButton.setOnClickListener(new PasswordChangeClickListener(SettingDetailActivity.this));
			nicknameSaveButton.setOnClickListener(new NicknameSaveClickListener(SettingDetailActivity.this));
			// 请求数据
			if (appContext.chickNet()) {
				new SettingRequestThread(SettingDetailActivity.this).start();
			}
			// Set even when the network check above failed, so onResume still tries the request
			// whenever network status is true.
			loadOnResume = true;
		} else if (type == 104) {
			setContentView(R.layout.activity_message);
			// Codes 104 and 105 share one layout; showSystemMessage chooses the title and the
			// text.
			showSystemMessage(type);
		} else if (type == 105) {
			setContentView(R.layout.activity_message);
			showSystemMessage(type);
		} else if (type == 107) {
			setContentView(R.layout.activity_message);
			String message = getIntent().getStringExtra("msg");
			String date = getIntent().getStringExtra("date");
			TextView messageText = (TextView) findViewById(R.id.message_context_text);
			TextView dateText = (TextView) findViewById(R.id.message_date_text);
			showTitleBar("系统消息");
			// Both the message and the date extras are rendered as HTML, so markup in them is
			// shown formatted and not as plain text.
			messageText.setText(Html.fromHtml(message));
			dateText.setText(Html.fromHtml(date));
		}
	}

	/**
	 * 解析邮箱的QQ邮箱还是163邮箱，并返回登录地址，若非QQ、163邮箱，则返回空字符串
	 * 
	 * @param email
	 *            : 邮件名
	 * @return 返回邮箱的登录地址
	 */
	private static String getMailLoginUrl(String email) {
		// Stays empty for any domain not listed below, which is the value openMailLogin checks.
		String mailLoginUrl = "";
		String mailInfo = email.substring(email.indexOf("@") + 1, email.indexOf(".", email.indexOf("@")));
		if (mailInfo.equals("qq") || mailInfo.equals("QQ")) {
			mailLoginUrl = "https://mail.qq.com/cgi-bin/loginpage";
		} else if (mailInfo.equals("163") || mailInfo.equals("126") || mailInfo.equals("yeah")) {
			mailLoginUrl = "http://email.163.com/";
		}
		return mailLoginUrl;
	}

	/**
	 * 打开邮箱对应的登录页面
	 * 
	 * @param email
	 *            : 邮件名
	 */
	public static void openMailLogin(SettingDetailActivity activity, String email) {
		// getMailLoginUrl is evaluated twice, once for this check and once for the URI. No
		// activity is started for an unlisted domain.
		if (!getMailLoginUrl(email).equals("")) {
			Intent it = new Intent();
			it.setAction(Intent.ACTION_VIEW);
			it.setData(Uri.parse(getMailLoginUrl(email)));
			activity.startActivity(it);
		}
	}

	/**
	 * 关闭输入法
	 */
	public final boolean hideKeyboard(EditText mEditText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Returns false for a null field without asking the input method manager; otherwise
		// returns whatever hideSoftInputFromWindow reports.
		return mEditText != null ? imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0) : false;
	}

	private void showTitleBar(String title) {
		headerView = findViewById(R.id.title_header);
		TextView titleText = (TextView) headerView.findViewById(R.id.textTitle);

		// The title text size comes from DisplayUtil.getTextSize, with MainActivity.retryLimit
		// passed as its second argument.
		int w = MainActivity.retryLimit;
		titleText.setTextSize(DisplayUtil.getTextSize(SettingDetailActivity.this, w));
		actionButton = (Button) headerView.findViewById(R.id.back);
		actionButton.setVisibility(View.VISIBLE);
		titleText.setText(title);

		// The header's back button is always made visible, and a click on it is handled by
		// FinishClickListener.
		actionButton.setOnClickListener(new FinishClickListener(SettingDetailActivity.this));
	}

	private void showSystemMessage(int messageId) {
		TextView messageText = (TextView) findViewById(R.id.message_context_text);
		TextView dateText = (TextView) findViewById(R.id.message_date_text);
		// Only ids 104 and 105 are handled; any other id leaves both text views as the layout
		// defines them.
		if (messageId == 104) {
			messageText.setText(getString(R.string.system_message));
			showTitleBar(getString(R.string.system_version_info));

			dateText.setText("2012-5-3" + "\n" + "示例工作室");
		} else if (messageId == 105) {
			showTitleBar(getString(R.string.app_version_info));
			messageText.setText(getString(R.string.app_message));
			dateText.setText("2012-5-3" + "\n" + "示例工作室");
		}
	}

	@Override
	protected void onResume() {
		// Starts a new SettingRequestThread on every resume once loadOnResume is set, provided
		// chickNet passes.
		if (loadOnResume && appContext.chickNet()) {
			new SettingRequestThread(SettingDetailActivity.this).start();
		}
		// MainService.inBackground is cleared before super.onResume runs.
		MainService.inBackground = false;
		super.onResume();
	}


	/**
	 * The static accessors from here on take the activity explicitly and read or write its private
	 * fields directly, which lets the listener, handler and thread classes share this state.
	 */
	public static TextView getTitleView(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.titleView;
	}

	/**
	 * Like the other static setters, it returns the value it has just stored.
	 */
	public static String setOldPassword(SettingDetailActivity settingDetailActivity, String oldpwd) {
		settingDetailActivity.oldPassword = oldpwd;
		return oldpwd;
	}

	public static boolean setLoading(SettingDetailActivity settingDetailActivity, boolean loading2) {
		settingDetailActivity.loading = loading2;
		return loading2;
	}

	public static LinearLayout getOldPwdLayout(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.oldPwdLayout;
	}

	/**
	 * Checks are made in this order: an empty argument gives the "old password" toast; then the
	 * stored oldPassword field, not the argument, is tested. An empty field gives the "new
	 * password" toast, a field that fails DeviceInfo.isValidPassword gives the character-set
	 * toast, and only a field that passes returns true. A null field returns false with no toast,
	 * and a null argument throws on equals.
	 */
	public static boolean validatePassword(SettingDetailActivity settingDetailActivity, String password) {
		boolean pwdOk = false;
		if (password.equals("")) {
			Toast.makeText(settingDetailActivity, "你还没有输入旧密码", Toast.LENGTH_SHORT).show();
		} else if (settingDetailActivity.oldPassword != null) {
			if (settingDetailActivity.oldPassword.equals("")) {
				Toast.makeText(settingDetailActivity, "你还没有输入新密码", Toast.LENGTH_SHORT).show();
			} else if (!DeviceInfo.isValidPassword(settingDetailActivity.oldPassword)) {
				Toast.makeText(settingDetailActivity, "密码只能由字母、数字和下划线组成", Toast.LENGTH_SHORT).show();
			} else {
				pwdOk = true;
			}
		}
		return pwdOk;
	}

	public static boolean setHasChanged(SettingDetailActivity settingDetailActivity, boolean hasChanged2) {
		settingDetailActivity.hasChanged = hasChanged2;
		return hasChanged2;
	}

	public static LinearLayout getNewPwdLayout(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.newPwdLayout;
	}

	public static Button getSaveButton(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.saveButton;
	}

	public static String getOldPassword(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.oldPassword;
	}

	public static SharedPreferences getLoginPrefs(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.loginPrefs;
	}

	public static TextView getSubtitleView(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.subtitleView;
	}

	public static boolean isLoading(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.loading;
	}

	public static LinearLayout getAccountLayout(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.accountLayout;
	}

	public static LinearLayout getEmailLayout(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.emailLayout;
	}

	public static boolean isHasChanged(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.hasChanged;
	}

	public static EditText getPasswordEdit(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.passwordEdit;
	}

	public static GlobalApp getAppContext(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.appContext;
	}

	public static EditText getNewPwdEdit(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.newPwdEdit;
	}

	public static EditText getConfirmPwdEdit(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.confirmPwdEdit;
	}

	public static String getSid(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.sid;
	}

	public static Handler getHandler(SettingDetailActivity settingDetailActivity) {
		return settingDetailActivity.handler;
	}

}
