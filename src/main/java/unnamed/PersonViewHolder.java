/*
 * Caches one person row's views so getView can bind them without repeated findViewById calls.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class PersonViewHolder
{
  ImageView avatarView;
  ImageView badgeView;
  TextView  cityText;
  TextView  ageText;
  ImageView sexView;
  ImageView videoAuthView;
  ImageView vipView;
  TextView  moodText;
  TextView  nameText;
}
