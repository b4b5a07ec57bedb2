/*
 * Back-button handler for the match result page: each click calls goBack on the owning
 * AwardsMatchRankView.
 */
package unnamed;

import android.view.View;

final class RankRetryListener implements android.view.View.OnClickListener {

    final AwardsMatchRankView owner;
    
    RankRetryListener(AwardsMatchRankView awardsmatchrankview)
    {
        owner = awardsmatchrankview;
    }

    @Override
    public final void onClick(View view)
    {
        owner.goBack();
    }

}
