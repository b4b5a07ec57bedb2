/*
 * Submit handler for ReplyPublishView: it logs the "ReplyPublishBt" event, and for non-empty text
 * it disables the submit button, hides the keyboard, shows the popup and starts AnswerReplyTask.
 * ReplyPublishView.onResponse later dismisses the popup and enables the button again.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.util.Prompt;
import com.umeng.analytics.MobclickAgent;

final class ReplyPublishSubmitListener implements android.view.View.OnClickListener {
    final ReplyPublishView owner;

    ReplyPublishSubmitListener(ReplyPublishView view)
    {
        owner = view;
    }

    @Override
    public final void onClick(View view)
    {
        MobclickAgent.onEvent(owner.activity, "ReplyPublishBt");
        if(owner.getInputText() != null)
        {
            owner.setRightButtonEnabled(Boolean.valueOf(false));
            ((MainActivity)owner.hostActivity).hideKeyboard(owner.inputEdit);
            ReplyPublishView page = owner;
            String s = owner.getInputText();
            // Sends uSid, the lId of the message being answered, the text and the fixed value "1",
            // in the same order ReplyListView uses with its sayId.
            String s1 = owner.mode.lId;
            Prompt.showPopup(page.hostActivity, page.activity.getTopView(), null);
            String s2 = GlobalApp.uSid;
            (new AnswerReplyTask(page)).execute(new String[] {
                s2, s1, s, "1"
            });
        }
    }
}
