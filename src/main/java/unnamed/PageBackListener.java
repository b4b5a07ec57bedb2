/*
 * Click handler that sends the owning PhotoPostView back with goBack whenever the bound view is
 * tapped.
 */
package unnamed;

import android.view.View;

final class PageBackListener implements View.OnClickListener {
    final PhotoPostView owner;

    PageBackListener(PhotoPostView owner) {
        super();
        this.owner = owner;
        
    }

	@Override
	public void onClick(View v) {
		owner.goBack();
	}
    
}
