/*
 * Right-button handler for UserSearchPage; a click opens page 2400, passing Boolean false as the
 * page argument and false as the third flag.
 */
package unnamed;

import android.view.View;

final class UserSearchAddListener implements android.view.View.OnClickListener {
    final UserSearchPage owner;

    @Override
    public final void onClick(View view) {
        owner.openPage(2400, Boolean.valueOf(false), false);
    }

    UserSearchAddListener(UserSearchPage usersearchpage) {
        owner = usersearchpage;
    }
}
