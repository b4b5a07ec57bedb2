/*
 * Each tab selection reloads that tab's MyProfilePage panel for the current user id; indices 0, 1
 * and 2 follow the page order from initListeners, and any other index is ignored.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.GlobalApp;

final class MyProfileTabListener implements OnTabClickListener {
    final MyProfilePage owner;

    @Override
    public final void onTabSelected(int i) {
        if (i == 0) {
            owner.profileInfoPage.loadUser(GlobalApp.getMyself().pUid);
        } else if (i == 1) {
            owner.friendPanel.loadUser(GlobalApp.getMyself().pUid);
        } else if (i == 2) {
            owner.listPanel.loadUser(GlobalApp.getMyself().pUid);
        }
    }

    MyProfileTabListener(MyProfilePage myprofilepage) {
        owner = myprofilepage;
    }
}
