/*
 * Applies SettingRequestThread results to the settings screen. Each message's what is the thread's
 * action number, and obj is an AppEntity whose code selects the change. Action 0 sets the title
 * and the password panels, 1 reveals the new-password layout, 8 reports a password change by
 * toast, and 9 reports a reset outcome in the subtitle. Actions 3, 4 and 10, which the thread can
 * also send, match no case here and change nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import android.view.View;

import com.torvatro.sns.dicegame.SettingDetailActivity;
import com.torvatro.sns.dicegame.entity.AppEntity;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.dicegame.R;

public final class SettingHandler extends Handler {

    final SettingDetailActivity activity;

    public SettingHandler(SettingDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                AppEntity entity = (AppEntity) msg.obj;
                // Code 1 sets the bind title, hides both password layouts and disables saving;
                // code 0 only sets the notbind title; any other code leaves the screen as it is.
                if (entity.getCode() == 1)
                {
                    SettingDetailActivity.getTitleView(activity).setText(activity.getString(R.string.bind));
                    SettingDetailActivity.getOldPwdLayout(activity).setVisibility(View.GONE);
                    SettingDetailActivity.getNewPwdLayout(activity).setVisibility(View.GONE);
                    SettingDetailActivity.getSaveButton(activity).setEnabled(false);
                }
                else if (entity.getCode() == 0)
                {
                    SettingDetailActivity.getTitleView(activity).setText(activity.getString(R.string.notbind));
                }
                break;
            case 1:
                AppEntity codeEntity = (AppEntity) msg.obj;
                // This is the reply to the action-1 request started by EmailResetClickListener;
                // codes other than 1 keep the layout hidden.
                if (codeEntity.getCode() == 1)
                {
                    SettingDetailActivity.getNewPwdLayout(activity).setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                AppEntity passwordEntity = (AppEntity) msg.obj;
                // Codes -4 and -2 get their own toasts; every other code except 1 gets the generic
                // failure toast.
                if (passwordEntity.getCode() == 1)
                {
                    // Saved where login stores it and auto-login reads it (KeyValueStore local/password).
                    KeyValueStore.getInstance().setValue("local", "password",
                            SettingDetailActivity.getOldPassword(activity));
                    Toast.makeText(activity,
                            "密码修改成功，下次登录请用新密码",
                            Toast.LENGTH_SHORT).show();
                }
                else if (passwordEntity.getCode() == -4)
                {
                    Toast.makeText(activity, "旧密码错误", Toast.LENGTH_SHORT).show();
                }
                else if (passwordEntity.getCode() == -2)
                {
                    Toast.makeText(activity,
                            "用户已掉线，请重新登录后再试",
                            Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 9:
                AppEntity resetEntity = (AppEntity) msg.obj;
                // Codes other than 1, -2 and -3 leave the subtitle unchanged.
                if (resetEntity.getCode() == 1)
                {
                    SettingDetailActivity.getSubtitleView(activity).setText("密码重置邮件已发送，请查收");
                }
                else if (resetEntity.getCode() == -2)
                {
                    SettingDetailActivity.getSubtitleView(activity).setText("邮箱不存在，请检查邮箱填写的正确性");
                }
                else if (resetEntity.getCode() == -3)
                {
                    SettingDetailActivity.getSubtitleView(activity).setText("你的账号未绑定邮箱，无法重置密码");
                }
                // The popup is dismissed whatever the code, including codes that match none of the
                // branches above.
                Prompt.dismissPopup();
                break;
        }
    }
}
