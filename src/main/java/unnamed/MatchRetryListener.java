/*
 * Back-button handler for the awards-match page: each click calls goBack on its owner.
 */
package unnamed;

import android.view.View;

final class MatchRetryListener implements android.view.View.OnClickListener {

    final AwardsMatchView owner;
    
    MatchRetryListener(AwardsMatchView awardsmatchview)
    {
        owner = awardsmatchview;
    }

    @Override
    public final void onClick(View view)
    {
        owner.goBack();
    }

}
