/*
 * Routes messages from the main service by their what code. A notification either reaches the open
 * screen as a "com.broadcase.update" broadcast whose "where" extra picks the receiver, or becomes
 * a system notification through the service. Other codes forward to MainService.dispatch, handle a
 * login reply, refresh, or update config. Routing reads the static MainService page flags and
 * GlobalApp's thread list, and several branches call MainService.setBusy(true).
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.MessageThreader;
import com.torvatro.sns.dicegame.entity.ResponseObject.MyNotification;
import com.torvatro.sns.dicegame.entity.ResponseObject.User;
import com.torvatro.sns.dicegame.logic.MainService;

public final class ServiceMessageHandler extends Handler {
    final MainService service;

    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread, which must
     * have one or construction throws.
     */
    public ServiceMessageHandler(MainService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message message) {
        Intent local = null;

        switch (message.what) {
            case 0:
                local = new Intent("com.broadcase.update");
                int i = 0;
                int found = 0;

                // In cases 0 to 4, 6 and 444, obj must be a ResponseObject.MyNotification or the
                // cast throws.
                ResponseObject.MyNotification notify = (ResponseObject.MyNotification)message.obj;

                // is there already a message thread with the sender?
                int size = GlobalApp.getGlobalApp().mThreaders.size();
                // Compares each thread's mReceiver.mUid with pUid and stops at the first match;
                // with an empty list or no match, found stays 0 and a chat-page message falls
                // through to the later branches.
                for (i = 0; i < size; ++i) {
                    if (((MessageThreader)GlobalApp.getGlobalApp().mThreaders.get(i)).mReceiver.mUid.equals(notify.pUid)) {
                        found = 1;
                        break;
                    }
                }

                // Checks run in order: chat page shown (999) with an existing thread, then a tab
                // page with the badge, then the message box. Only the first and last branches mark
                // the service busy.
                if (MainService.chatPageState == 999 && found != 0) {
                    // The where values follow the flags: 3 goes with onMainPage, 1 with
                    // messageBoxVisible, and 2 with the chat page, challengeShowing and cases 2
                    // and 4.
                    local.putExtra("where", 2);
                    local.putExtra("args", notify);
                    service.sendBroadcast(local);
                    MainService.setBusy(true);
                } else if (MainService.onMainPage) {
                    local.putExtra("where", 3);
                    local.putExtra("args", notify);
                    service.sendBroadcast(local);
                } else if (MainService.messageBoxVisible) {
                    local.putExtra("where", 1);
                    local.putExtra("args", notify);
                    service.sendBroadcast(local);
                } else {
                    // With no screen to update, the service posts a notification with code 3; case
                    // 3 uses 777 on the same fallback.
                    service.postNotification(notify, 3);
                    MainService.setBusy(true);
                }

                break;
            case 1:
                // Cases 1, 6 and 444 hand the notification to dispatch with codes 999, 1000 and
                // 444.
                MainService.dispatch(this.service, (ResponseObject.MyNotification)message.obj, 999);
                break;
            // Sends to where 2 without checking any page flag and, unlike case 4, leaves the busy
            // flag alone.
            case 2:
                Intent outbox = new Intent("com.broadcase.update");
                outbox.putExtra("where", 2);
                outbox.putExtra("args", (ResponseObject.MyNotification)message.obj);
                service.sendBroadcast(outbox);
                break;
            case 3:
                // The order differs from case 0: main page, then message box, then
                // challengeShowing, so a challenge screen gets the message only when neither of
                // the others is flagged.
                ResponseObject.MyNotification chatOrListOrDetailMsg = (ResponseObject.MyNotification)message.obj;
                if (MainService.onMainPage) {
                    Intent chat = new Intent("com.broadcase.update");
                    chat.putExtra("where", 3);
                    chat.putExtra("args", chatOrListOrDetailMsg);
                    service.sendBroadcast(chat);
                } else if (MainService.messageBoxVisible) {
                    Intent list = new Intent("com.broadcase.update");
                    list.putExtra("where", 1);
                    list.putExtra("args", chatOrListOrDetailMsg);
                    service.sendBroadcast(list);
                } else if (MainService.challengeShowing) {
                    Intent detail = new Intent("com.broadcase.update");
                    detail.putExtra("where", 2);
                    detail.putExtra("args", chatOrListOrDetailMsg);
                    service.sendBroadcast(detail);
                    MainService.setBusy(true);
                } else {
                    service.postNotification(chatOrListOrDetailMsg, 777);
                    MainService.setBusy(true);
                }
                break;
            case 4:
                Intent detailDefault = new Intent("com.broadcase.update");
                detailDefault.putExtra("where", 2);
                detailDefault.putExtra("args", (ResponseObject.MyNotification)message.obj);
                service.sendBroadcast(detailDefault);
                MainService.setBusy(true);
                break;
            case 5:
                // Here obj must be a ResponseObject.User. The session id and user are stored only
                // when Code is above zero, but the login broadcast goes out either way and carries
                // no outcome.
                ResponseObject.User user = (ResponseObject.User)message.obj;
                if (user.Code > 0) {
                    GlobalApp.uSid = user.uSid;
                    GlobalApp.setMyself(user);
                }
                Intent main = new Intent("com.broadcase.login");
                service.sendBroadcast(main);
                break;
            case 6:
                MainService.dispatch(this.service, (ResponseObject.MyNotification)message.obj, 1000);
                break;
            case 444:
                MainService.dispatch(this.service, (ResponseObject.MyNotification)message.obj, 444);
                break;
            case 10000:
                MainService.refresh(service);
                break;
            case 13:
                new ConfigUpdater().update();
                break;
            // Codes not listed, such as 7 to 12, are ignored.
            default:
                break;
        }
    }
}
