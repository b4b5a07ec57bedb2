/*
 * Publishes the text typed in SayPublishView. Empty text only shows a toast; otherwise the publish
 * button is disabled, a progress popup is shown and SayTask runs with the session id and the text.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.util.Prompt;

final class SayPublishListener2 implements View.OnClickListener {
	final SayPublishView owner;

	SayPublishListener2(SayPublishView owner) {
		super();
		this.owner = owner;

	}

	@Override
	public void onClick(View v) {

		String content = owner.contentInput.getText().toString();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(owner.hostActivity, "内容不能为空", Toast.LENGTH_SHORT).show();
			content = null;
		}
		// 检测通过
		if (null != content) {
			// Enabled again by SayPublishView.onResponse when the reply for request code 100017
			// arrives.
			owner.setLeftButtonEnabled(Boolean.FALSE);
			SayPublishView spv = owner;
			String s = spv.contentInput.getText().toString();
			if (TextUtils.isEmpty(s)) {
				Toast.makeText(spv.hostActivity, "内容不能为空", Toast.LENGTH_SHORT).show();
				s = null;
			}
			Prompt.showPopup(spv.hostActivity, spv.activity.getTopView(),
					null);
			String uId = GlobalApp.uSid;
			new SayTask(spv).execute(new String[] { uId, s });
		}
	}
}
