/*
 * Backs a grid of challenge-hall entries; each cell shows an entry's logo, a VIP badge and a
 * video-auth mark. The list passed in is used directly and is grown by addChallenges, which also
 * refreshes the grid. getView recycles cells through HallViewHolder tags, so the three image views
 * are looked up once per inflated cell.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.List;

/*擂台*/
public final class ChallengeHallAdapter extends BaseAdapter
{
  /**
   * Holds ResponseObject.ChallengeHall elements; getView casts each one to that type.
   */
  public List challenges;
  private Context context;

  public ChallengeHallAdapter(Context paramContext, List paramList)
  {
    this.challenges = null;
    this.context = paramContext;
    this.challenges = paramList;
  }

  @Override
  public final int getCount()
  {
	  int localObject = this.challenges.size();
	  return localObject;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return null;
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // The row position also serves as the item id.
    return paramInt;
  }

  public final void addChallenges(List paramList)
  {
    // Appends to the caller's own list object, so whoever passed the list in sees the added
    // entries too.
    this.challenges.addAll(paramList);
    notifyDataSetChanged();
  }
  

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    HallViewHolder viewHolder;
    
    if (paramView == null)
    {
    	viewHolder = new HallViewHolder();
      paramView = LayoutInflater.from(this.context).inflate(R.layout.challenge_hall_grid_item, null);
      viewHolder.logoView = ((ImageView)paramView.findViewById(R.id.logo));
      viewHolder.vipView = ((ImageView)paramView.findViewById(R.id.vip ));
      viewHolder.videoAuthView = ((ImageView)paramView.findViewById(R.id.video_auth));
      paramView.setTag(viewHolder);
    }else{
    	viewHolder = (HallViewHolder)paramView.getTag();
    }
    ResponseObject.ChallengeHall localChallengeHall = (ResponseObject.ChallengeHall)this.challenges.get(paramInt);

    ImageLoader.getInstance().displayImage(localChallengeHall.pLogo, viewHolder.logoView, false);
   
    // Each branch sets the badge because a recycled cell still holds the previous entry's image.
    // VIP 1 maps to icon_vip3 and 3 to icon_vip1, and values outside 0 to 3 leave the old badge in
    // place.
    if (localChallengeHall.pVipId == 0) {
    	viewHolder.vipView.setImageBitmap(null);
    }else if (localChallengeHall.pVipId == 1) {
    	viewHolder.vipView.setImageResource(R.drawable.icon_vip3);
    }else if (localChallengeHall.pVipId == 2) {
    	viewHolder.vipView.setImageResource(R.drawable.icon_vip2);
    }else if (localChallengeHall.pVipId == 3) {
    	viewHolder.vipView.setImageResource(R.drawable.icon_vip1);
    }
    
    // Values other than 0 or 1 keep the visibility left from the cell's previous use.
    if (localChallengeHall.pVideoAuth == 0) {
    	viewHolder.videoAuthView.setVisibility(View.GONE);
    }else if (localChallengeHall.pVideoAuth == 1) {
    	viewHolder.videoAuthView.setVisibility(View.VISIBLE);
    }

    return paramView;
  }
}
