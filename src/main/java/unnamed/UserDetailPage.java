/*
 * Extends the profile page to show another user: it requests that user's details through
 * StrangerDetailTask, copies part of the result into the hosting UserDetailView, and fills a strip
 * of up to four photo thumbnails from an album response. onResponse sends mode 100009 to
 * bindResponse and mode 100020 to the photo strip. The strip shares emptyContainer with the
 * empty-state text created in createView.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;

import java.util.List;

public final class UserDetailPage
extends UserProfilePage
{
	// Shown in the photo strip when the user has no photos.
	private TextView emptyText;

	public UserDetailPage(Context context, PageController host)
	{
		super(context, host);
	}

	@Override
	public View createView()
	{
		View view = super.createView();
		// Created after super.createView so that emptyContainer already exists; it starts GONE and
		// is shown only for a null or empty album list.
		this.emptyText = new TextView(this.context);
		this.emptyText.setVisibility(View.GONE);
		this.emptyContainer.addView(this.emptyText);
		return view;
	}

	@Override
	protected final void onDataRequest()
	{
		try{
			if(requestType==901)
				Prompt.showPopup(this.context, host.activity.getTopView(), null);
			
			String uSid = GlobalApp.uSid;
			// Built from the viewed uid, so uid 42 gives user_42, and passed to the task with the
			// request type.
			String key = "user_" + uid;
			
			new StrangerDetailTask(this, key, requestType).execute(uSid, uid);
			
			
		}catch(Exception e){
			ModuleException me = new ModuleException(e);
			me.reportError("UserDetil_getUserInfo");
		}
	}
	
	@Override   //更新个人资料
	protected final void bindResponse(PResponse data)
	{	
		// The base class binds first; the casts below need the host to be a UserDetailView, which
		// MainPageFactory creates for id 1100.
		super.bindResponse(data);
		
		if(data!=null)
		{
			ResponseObject.Stranger stranger = (ResponseObject.Stranger)data;
			if(stranger.pName!=null)
				host.setTipText(stranger.pName);
			((UserDetailView)host).updateFollowButton(stranger.pFrendship);
			((UserDetailView)host).showInviteMenu(stranger.pVideoAuth);
			
			((UserDetailView)host).userPerson.pName = stranger.pName;
			((UserDetailView)host).userPerson.pMinGlod = stranger.pMinGlod;
		}
	}
	
	private void addPhotos(List<ResponseObject.Album> list, int limit)
	{
		try{
			// Clears the container, including the empty-state text added in createView, before
			// adding thumbnails.
			this.emptyContainer.removeAllViews();

			// Four thumbnails across with 60 pixels reserved: a 480-wide workspace gives
			// (480-60)/4 = 105; widths up to 320 use height 70, wider ones 100.
			int photoWidth = (globalApp.workSpaceWidth - 60) / 4;
			LinearLayout.LayoutParams params;
			if(globalApp.workSpaceWidth <= 320)
				params = new LinearLayout.LayoutParams(photoWidth, 70);
			else
				params = new LinearLayout.LayoutParams(photoWidth, 100);
			params.leftMargin = 5;

			ImageView photoImage=null;
			// limit must not exceed list.size(); onResponse passes at most 4.
			for(int i=0; i<limit; i++)
			{
				photoImage = new ImageView(this.context);
				photoImage.setBackgroundResource(R.drawable.img_bottom);
				photoImage.setPadding(0, 5, 0, 7);
				photoImage.setLayoutParams(params);
	
				ImageLoader.getInstance().displayImage(list.get(i).aPhoto, photoImage, false);
				
				photoImage.setTag(i);
				photoImage.setOnClickListener(new PhotoClickListener(this));
	
				this.emptyContainer.addView(photoImage);
			}
		}catch(Exception e){
			ModuleException me = new ModuleException(e);
			me.reportError("addPhotoImage");
		}
	}
	
	@Override
	public void onResponse(PResponse data, int mode)
	{
		if(mode==100009)
			bindResponse(data);
		else if(mode==100020)
		{
			if(data!=null)
			{
				try{
					List<ResponseObject.Album> list = ((ResponseObject.AlbumList)data).mList;
					if(list!=null)
					{
						int count = list.size();
						// A count of 5 shows 4 photos, 2 shows 2, and 0 shows the empty-state
						// text; null data leaves the strip unchanged.
						if(count>=4)
							addPhotos(list, 4);
						else if(count<4 && count>0)
							addPhotos(list, count);
						else if(count==0)
						{
							this.emptyText.setText("这人很懒，没有留下任何照片");
							this.emptyText.setVisibility(View.VISIBLE);
						}
					}
					else
					{
						this.emptyText.setText("这人很懒，没有留下任何照片");
						this.emptyText.setVisibility(View.VISIBLE);
					}
					
				}catch(Exception e){
					ModuleException me = new ModuleException(e);
					me.reportError("UserDetail_upDatePhotos");
				}
			}
		}
	}
}
