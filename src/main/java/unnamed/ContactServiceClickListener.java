/*
 * Listens to the lottery prize dialog: its left button opens page 1100 through the handler's page
 * controller for a person with a fixed uid, and other buttons do nothing here.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.util.Prompt;

final class ContactServiceClickListener implements PositionListener {

    final LotteryResultHandler owner;


    ContactServiceClickListener(LotteryResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onPositionSelected(Prompt.Position position) {
        if (position == Prompt.Position.LEFT) {
            ResponseObject.Person p = new ResponseObject.Person();
            p.pUid = "850";
            this.owner.host.openPage(1100, p, false);
        }
    }
}
