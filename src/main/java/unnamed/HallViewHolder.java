/*
 * Caches the three image views of one hall grid cell and is stored as that cell's tag.
 */
package unnamed;

import android.widget.ImageView;

//擂台
final class HallViewHolder
{
  ImageView logoView;
  ImageView vipView;
  ImageView videoAuthView;
}
