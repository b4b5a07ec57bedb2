/*
 * Click listener for the photo page's right title button; each tap calls that page's goBack.
 */
package unnamed;

import android.view.View;

final class AlbumBackClickListener implements android.view.View.OnClickListener {
    final AlbumPhotoPage page;

    AlbumBackClickListener(AlbumPhotoPage photopage) {
        page = photopage;
    }

    @Override
    public final void onClick(View view) {
        page.goBack();
    }
}
