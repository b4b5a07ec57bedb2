/*
 * Applies a password-reset result to FindPasswordPage on the handler's thread, writing directly
 * into the page's package-private views and its sent flag.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.torvatro.sns.dicegame.entity.AppEntity;
import com.torvatro.sns.dicegame.util.Prompt;

final class FindPswHandler extends Handler {
	final FindPasswordPage  page;

	FindPswHandler(FindPasswordPage findPasswordPage) {
		this.page = findPasswordPage;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 4:

			AppEntity pResult = (AppEntity) paramMessage.obj;
			// Code 1 means success: the email is formatted into find_email_tip, the form is
			// replaced by the tip, and sent is set so the next press leaves the page.
			if (pResult.getCode() == 1) {
				String tip = this.page.getString2(R.string.find_email_tip);
				if (!TextUtils.isEmpty(this.page.email))
					tip = String.format(tip, this.page.email);
				else
					tip = "";
				this.page.tipText.setText(tip);
				this.page.tipText.setVisibility(View.VISIBLE);
				this.page.resultLayout.setVisibility(View.GONE);
				this.page.submitButton.setText(R.string.i_see);
				this.page.sent = true;
			} else if (pResult.getCode() == -2) {
				Prompt.showLongToast(this.page.hostActivity,
						"邮箱不存在，请检查邮箱填写的正确性");
			} else if (pResult.getCode() == -3) {
				Prompt.showLongToast(this.page.hostActivity,
						"你的账号未绑定邮箱，无法重置密码");
			}
			// Runs for every what-4 message, whatever the code.
			Prompt.dismissPopup();
			break;
		default:
			break;
		}
	}
}
