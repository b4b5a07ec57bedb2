/*
 * Backs a list of people built from ResponseObject.ChallengeHall entries, showing name, age,
 * avatar, mood, city, sex, VIP and video-auth marks. The caller's list is used directly and is
 * grown by addPersons, which also refreshes the view. getView inflates a row once, caches its
 * views in a PersonViewHolder tag, then rebinds every field for the current position.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.List;

public final class PersonListAdapter extends BaseAdapter
{
  public Context context;
  /**
   * Elements must be ResponseObject.ChallengeHall, because getView casts each one to that type.
   */
  public List persons;

  public PersonListAdapter(Context paramContext, List paramList)
  {
    this.context = paramContext;
    this.persons = paramList;
  }

  @Override
  public final int getCount()
  {
    return this.persons.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return null;
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final void addPersons(List paramList)
  {
    this.persons.addAll(paramList);
    notifyDataSetChanged();
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    PersonViewHolder viewHolder;
    
    if (paramView == null)
    {
      viewHolder = new PersonViewHolder();
      paramView = LayoutInflater.from(this.context).inflate(R.layout.online_person_list_item, null);
      viewHolder.avatarView = ((ImageView)paramView.findViewById(R.id.icon_person_avatar));
      viewHolder.nameText = ((TextView)paramView.findViewById(R.id.text_nickname));
      viewHolder.moodText = ((TextView)paramView.findViewById(R.id.text_mood));
      viewHolder.ageText = ((TextView)paramView.findViewById(R.id.text_age));
      viewHolder.sexView = ((ImageView)paramView.findViewById(R.id.sex));
      viewHolder.vipView = ((ImageView)paramView.findViewById(R.id.vip ));
      viewHolder.cityText = ((TextView)paramView.findViewById(R.id.city));
      viewHolder.badgeView = ((ImageView)paramView.findViewById(R.id.icon_hot_badge));
      viewHolder.videoAuthView = ((ImageView)paramView.findViewById(R.id.video_auth));
      // Bold is set once, when the row is inflated, so it stays on every reuse of that row.
      viewHolder.nameText.getPaint().setFakeBoldText(true);

      paramView.setTag(viewHolder);
    }else{
    	viewHolder = (PersonViewHolder)paramView.getTag();
    }
    ResponseObject.ChallengeHall e = (ResponseObject.ChallengeHall)this.persons.get(paramInt);
    viewHolder.nameText.setText(e.pName);
    viewHolder.sexView.setVisibility(View.VISIBLE);
    viewHolder.ageText.setText(e.pAge);

    ImageLoader.getInstance().displayImage(e.pLogo, viewHolder.avatarView, true);
    
    // A null or empty mood falls back to the app's default mood string, so a recycled row never
    // shows another person's mood.
    if (!TextUtils.isEmpty(((ResponseObject.ChallengeHall)this.persons.get(paramInt)).pMood))
      viewHolder.moodText.setText(((ResponseObject.ChallengeHall)this.persons.get(paramInt)).pMood);
    else
      viewHolder.moodText.setText(this.context.getString(R.string.online_default_mood));
    
    // The city is wrapped in bars, so a city X shows as "| X |"; a null city prints as "null".
    viewHolder.cityText.setText("| " + e.pCity + " |");
    // Sex 0 and 1 pick the two icons; any other value keeps the recycled row's previous icon, even
    // though the view was made visible above.
    if (((ResponseObject.ChallengeHall)this.persons.get(paramInt)).pSex == 0) {
      viewHolder.sexView.setImageResource(R.drawable.f0);
    }else if (((ResponseObject.ChallengeHall)this.persons.get(paramInt)).pSex == 1) {
      viewHolder.sexView.setImageResource(R.drawable.m1);
    }
       
    // Uses the same mapping as the hall grid: 0 clears the badge, 1 shows icon_vip3, 3 shows
    // icon_vip1, and other values leave the old badge.
    if (((ResponseObject.ChallengeHall)this.persons.get(paramInt)).pVipId == 0) {
    	viewHolder.vipView.setImageBitmap(null);
    }else if (((ResponseObject.ChallengeHall)this.persons.get(paramInt)).pVipId == 1) {
    	viewHolder.vipView.setImageResource(R.drawable.icon_vip3);
    }else if (((ResponseObject.ChallengeHall)this.persons.get(paramInt)).pVipId == 2) {
    	viewHolder.vipView.setImageResource(R.drawable.icon_vip2);
    }else if (((ResponseObject.ChallengeHall)this.persons.get(paramInt)).pVipId == 3) {
    	viewHolder.vipView.setImageResource(R.drawable.icon_vip1);
    }
    
    // The mark is shown only for 1 and hidden only for 0; other values keep the recycled row's
    // state.
    if (((ResponseObject.ChallengeHall)this.persons.get(paramInt)).pVideoAuth == 0) {
    	viewHolder.videoAuthView.setVisibility(View.GONE);
    }else if (((ResponseObject.ChallengeHall)this.persons.get(paramInt)).pVideoAuth == 1) {
    	viewHolder.videoAuthView.setVisibility(View.VISIBLE);
    }
    return paramView;
  }
}
