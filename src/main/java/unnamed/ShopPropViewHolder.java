/*
 * Holds the icon, name, introduction, price, hot badge and discount badge views of one shop row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

// class: ShopPropViewHolder
final class ShopPropViewHolder {

	ImageView iconView;
	TextView nameView;
	TextView introView;
	TextView priceView;
	ImageView hotView;
	ImageView discountView;
}
