/*
 * Settings page with eight slide switches. Sound and shake live only on the device: createView
 * reads them from the config store (default "1") and their listeners write them back. The six
 * challenge and chat switches are kept on the server. onCreate shows a popup and requests the
 * account config (request 100059), and onResponse sets each switch from the reply. Every later
 * toggle calls saveConfig, and the server's reply to it (request 100060) is shown as a toast.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import com.torvatro.sns.dicegame.R;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.components.SlidSwitch;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.SystemConfig;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;

public final class SettingsPage extends BaseSubPage {

	private Activity           hostActivity;
	private SlidSwitch          soundSwitch;
	private SlidSwitch          shakeSwitch;
	/**
	 * These six switches keep their layout state until onResponse sets them from the server's
	 * config.
	 */
	private SlidSwitch          allowVipSwitch;
	private SlidSwitch          allowRealSwitch;
	private SlidSwitch          allowOtherSwitch;
	private SlidSwitch          chatVipSwitch;
	private SlidSwitch          chatRealSwitch;
	private SlidSwitch          chatOtherSwitch;

	public SettingsPage(ViewGroup parent, BaseViewActivity a) {
		super(parent, a);
		this.hostActivity = super.activity;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onShow(Object bundle) {
		super.setLeftButtonVisibility(View.VISIBLE);
		super.setTitleBarVisibility(View.GONE);
		super.showTip(R.string.page_setting_title, this.hostActivity.getResources().getColor(R.color.green), DisplayUtil.getTextSize(this.hostActivity, MainActivity.retryLimit));
		super.setLeftButtonListener(new SettingsBackListener(this));
		MainService.onMainPage = false;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		View contentView = inflater.inflate(R.layout.page_settings, null);

		// 加载对应的view
		this.soundSwitch = (SlidSwitch) contentView.findViewById(R.id.setting_sound);
		this.shakeSwitch = (SlidSwitch) contentView.findViewById(R.id.setting_shake);
		this.allowVipSwitch = (SlidSwitch) contentView.findViewById(R.id.setting_invite_swtich_vip);
		this.allowRealSwitch = (SlidSwitch) contentView.findViewById(R.id.setting_invite_swtich_real);
		this.allowOtherSwitch = (SlidSwitch) contentView.findViewById(R.id.setting_invite_swtich_other);
		this.chatVipSwitch = (SlidSwitch) contentView.findViewById(R.id.setting_chat_swtich_vip);
		this.chatRealSwitch = (SlidSwitch) contentView.findViewById(R.id.setting_chat_swtich_real);
		this.chatOtherSwitch = (SlidSwitch) contentView.findViewById(R.id.setting_chat_swtich_other);

		// 设置基本配置
		String soundSwitch = KeyValueStore.getInstance().getValue("config", "sound", "1");
		// Only "1" and "0" are recognised; any other stored value leaves the switch in its layout
		// state.
		if (soundSwitch.equals("1")) {
			this.soundSwitch.setSwitchState(true);
		} else if (soundSwitch.equals("0")) {
			this.soundSwitch.setSwitchState(false);
		}

		String shakeSwitch = KeyValueStore.getInstance().getValue("config", "shake", "1");
		if (shakeSwitch.equals("1")) {
			this.shakeSwitch.setSwitchState(true);
		} else if (shakeSwitch.equals("0")) {
			this.shakeSwitch.setSwitchState(false);
		}

		// 设置消息监听事件
		this.soundSwitch.setOnChangedListener(new SoundSwitchListener(this));
		this.shakeSwitch.setOnChangedListener(new ShakeSwitchListener(this));

		this.allowVipSwitch.setOnChangedListener(new ChallengeVipSwitchListener(this));
		this.allowRealSwitch.setOnChangedListener(new ChallengeRealSwitchListener(this));
		this.allowOtherSwitch.setOnChangedListener(new ChallengeOtherSwitchListener(this));
		this.chatVipSwitch.setOnChangedListener(new ChatVipSwitchListener(this));
		this.chatRealSwitch.setOnChangedListener(new ChatRealSwitchListener(this));
		this.chatOtherSwitch.setOnChangedListener(new ChatOtherSwitchListener(this));

		return contentView;
	}

	@Override
	public void onCreate() {
		// The popup stays up until onResponse handles request 100059, even when that response is
		// null.
		Prompt.showPopup(this.hostActivity, super.activity.getTopView(), null);

		// 加载对应的账号系统配置
		String uSid = GlobalApp.uSid;
		// Request 100059 asks for this account's switch settings; the result fills the six
		// server-side switches.
		new SystemConfigRequest(this).execute(new String[] { uSid });

		super.onCreate();
	}

	/**
	 * Sends one key and its "1" or "0" value to the server in the background with GlobalApp.uSid.
	 * The reply arrives in onResponse as request 100060, and each toggle sends its own request.
	 */
	public void saveConfig(String key, String value) {
		// 异步保存配置
		String uSid = GlobalApp.uSid;
		new SetConfigTask(this).execute(new String[] { uSid, key, value });
	}

	@Override
	public void onResponse(PResponse response, int requestCode) {
		// The base class handles every response first, whatever its request code.
		super.onResponse(response, requestCode);
		if (requestCode == 100059) {
			if (response != null) {
				SystemConfig config = (SystemConfig) response;
				// Any value other than "1", including a null field, turns the switch off.
				if ("1".equals(config.allowVip)) {
					this.allowVipSwitch.setSwitchState(true);
				} else {
					this.allowVipSwitch.setSwitchState(false);
				}

				if ("1".equals(config.allowReal)) {
					this.allowRealSwitch.setSwitchState(true);
				} else {
					this.allowRealSwitch.setSwitchState(false);
				}

				if ("1".equals(config.allowOther)) {
					this.allowOtherSwitch.setSwitchState(true);
				} else {
					this.allowOtherSwitch.setSwitchState(false);
				}

				if ("1".equals(config.allowChatVip)) {
					this.chatVipSwitch.setSwitchState(true);
				} else {
					this.chatVipSwitch.setSwitchState(false);
				}

				if ("1".equals(config.allowChatReal)) {
					this.chatRealSwitch.setSwitchState(true);
				} else {
					this.chatRealSwitch.setSwitchState(false);
				}

				if ("1".equals(config.allowChatOther)) {
					this.chatOtherSwitch.setSwitchState(true);
				} else {
					this.chatOtherSwitch.setSwitchState(false);
				}
			}
			// Runs for a null response too, so a failed load still closes the popup from onCreate.
			Prompt.dismissPopup();
		} else if (requestCode == 100060) {
			if (response != null) {
				// Shows the server's message for each saved toggle; a null reply shows nothing.
				Prompt.showShortToast(this.hostActivity, response.message);
			}
		}
	}

}
