/*
 * Runs one MessageDetailPage request off the UI thread and posts the API result to the page's
 * handler as a Message, with what set to the request type. The receiver id is read from
 * owner.currentThreader when run starts, and type 3 also uses owner.followState.
 */
package unnamed;

import android.os.Message;

import com.torvatro.sns.dicegame.entity.GlobalApp;

//处理会话的请求：加载消息、发送消息及加/删好友
final class SessionRequestThread extends Thread {
    private DiceGameApi diceGame = GlobalApp.getDiceGame();
    /**
     * The session id and API object are captured when the thread object is built, not when it
     * runs.
     */
    private String sessionId = GlobalApp.uSid;
    private int requestType; //请求类型：1加载 2发送 3加/删好友
    private String requestParam;
    final MessageDetailPage owner;

    public SessionRequestThread(MessageDetailPage messageDetailPage, int i) {
        super();
        owner = messageDetailPage;
        requestType = i;
    }

    public SessionRequestThread(MessageDetailPage messageDetailPage, String s) {
        super();
        owner = messageDetailPage;
        requestType = 2;
        requestParam = s;
    }

    @Override
    public final void run() {
        Message message = new Message();
        switch (requestType) {
            default:
                break;

            case 1:
                // The conversation key joins the receiver id and the user's own id, e.g. 42 and 7
                // give "42,7".
                message.obj = diceGame.loadMessages(sessionId, (new StringBuilder()).append(owner.currentThreader.mReceiver.mUid).append(",").append(GlobalApp.getMyself().pUid).toString(), owner.mode);
                message.what = requestType;
                break;
            case 2:
                message.obj = diceGame.sendMessage(sessionId, owner.currentThreader.mReceiver.mUid, requestParam);
                message.what = requestType;
                break;
            case 3:
                message.obj = diceGame.changeFriend(sessionId, owner.followState, owner.currentThreader.mReceiver.mUid);
                message.what = requestType;
                break;
        }
        // An unknown type still posts a Message, with what 0 and a null obj.
        owner.handler.sendMessage(message);
    }
}
