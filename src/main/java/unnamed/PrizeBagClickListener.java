/*
 * Listens to the lottery notice dialog: its left button opens page 3400 with no parameter through
 * the handler's page controller, and other buttons do nothing here.
 */
package unnamed;

import com.torvatro.sns.dicegame.util.Prompt;

final class PrizeBagClickListener implements PositionListener {

    final LotteryResultHandler owner;


    PrizeBagClickListener(LotteryResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onPositionSelected(Prompt.Position position) {
        if (position == Prompt.Position.LEFT)
            this.owner.host.openPage(3400, null, false);
    }
}
