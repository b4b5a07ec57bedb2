/*
 * Turns lottery results posted to this Handler into dialogs. A what of 0 carries a notice string
 * and offers a button to view the bag; a what of 1 carries a prize name and tells the user to
 * contact support. Both dialogs offer continuing the draw as the other button, and their listeners
 * open pages through host.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.torvatro.sns.dicegame.util.Prompt;

public final class LotteryResultHandler extends Handler {
    private Context context;
    PageController host;

    public LotteryResultHandler(Context c, PageController p) {
        context = c;
        host = p;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String notice1 = (String) msg.obj;
                Prompt prompt1 = new Prompt(context);
                prompt1.setClickListener(new PrizeBagClickListener(this));
                prompt1.showDialog("提示", notice1, "查看背包", null, "继续抽奖", 0L, 0L);
                break;
            case 1:
                String prizeName = (String) msg.obj;
                Prompt prompt2 = new Prompt(context);
                prompt2.setClickListener(new ContactServiceClickListener(this));
                prompt2.showDialog("提示", "天降祥瑞！恭喜你抽中"+prizeName+"，请马上与客服联系领取奖励",
                        "联系客服", null, "继续抽奖", 0L, 0L);
                break;
        }
    }
}
