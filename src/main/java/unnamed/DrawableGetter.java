/*
 * Turns the img src values in the page's price HTML into drawables: each value is a drawable
 * resource id in decimal and is sized to its intrinsic bounds.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * 加载美币图标的getter
 *
 */
final class DrawableGetter implements Html.ImageGetter {
    final PropDetailPage page;

    DrawableGetter(PropDetailPage page) {
        this.page = page;
    }

    public Drawable getDrawable(String source) {
        int id = Integer.parseInt(source);
        Drawable drawable = this.page.hostActivity.getResources()
                .getDrawable(id);
        // A drawable without bounds would draw at zero size inside the text.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        return drawable;
    }

}
