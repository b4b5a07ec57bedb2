/*
 * Callback that submits changed profile info. onInfoChanged reads a name from params[0] and a
 * description from params[1], shows a popup over the requesting activity's top view, then starts
 * an AnswerSubmitTask with the session id, name and description in that order.
 */
package com.torvatro.sns.dicegame.asynctast;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.views.InfoSettingCallbackInterface;

import unnamed.AnswerSubmitTask;
import unnamed.InfoSettingCallback;

public class SaveInfoSettingAsyncTaskHelper$1 implements InfoSettingCallbackInterface {
    private static final long serialVersionUID = 1L;
    final InfoSettingCallback callback;

    public SaveInfoSettingAsyncTaskHelper$1(InfoSettingCallback infosettingcallback) {
        callback = infosettingcallback;
    }

    @Override
    public final void onInfoChanged(String... params) {
        // At least two params are required; fewer throws ArrayIndexOutOfBoundsException before the
        // popup is shown.
        String name = params[0];
        String description = params[1];
        Prompt.showPopup(callback.context, callback.requestManager.activity.getTopView(), null);
        // The session id is read from GlobalApp.uSid at call time, so a null id is passed on as
        // is.
        String um_sid = GlobalApp.uSid;
        AnswerSubmitTask answersubmittask = new AnswerSubmitTask(callback);
        String args[] = {
            um_sid, name, description
        };
        answersubmittask.execute(args);
    }
}
