/*
 * Left-button handler for UserSearchPage; a click returns through the page's goBack.
 */
package unnamed;

import android.view.View;

final class UserSearchBackListener implements android.view.View.OnClickListener {
    final UserSearchPage owner;

    @Override
    public final void onClick(View view) {
        owner.goBack();
    }

    UserSearchBackListener(UserSearchPage usersearchpage) {
        owner = usersearchpage;
    }
}
