/*
 * On click, asks the host page's dispatcher to send request 3502 with a new Bundle whose "id" is
 * "4".
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

final class SendIdFourListener implements View.OnClickListener {
    final UserProfilePage2 host;

    SendIdFourListener(UserProfilePage2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("id", "4");
        host.dispatcher.sendRequest(3502, bundle);
    }
}
