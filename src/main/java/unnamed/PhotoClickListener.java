/*
 * Click handler that opens page 2001 for the uid of the UserDetailPage it was created with.
 */
package unnamed;

import android.view.View;

final class PhotoClickListener
implements View.OnClickListener
{
	final UserDetailPage page;
	
	PhotoClickListener(UserDetailPage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(View view)
	{
		page.host.openPage(2001, page.uid, false);
	}
}
