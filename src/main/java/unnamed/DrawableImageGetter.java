/*
 * Turns each img tag in the order page's price HTML into a drawable; the src is a drawable
 * resource id written in decimal, and the drawable gets its intrinsic size as bounds.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class DrawableImageGetter implements Html.ImageGetter
{
	final GiveBlagOrderPage owner;


    DrawableImageGetter(GiveBlagOrderPage page)
	{
		owner = page;
	}

	@Override
	public final Drawable getDrawable(String source)
	{
		int id = Integer.parseInt(source);
		Drawable drawable = owner.ownerActivity.getResources().getDrawable(id);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

		return drawable;
	}
}
