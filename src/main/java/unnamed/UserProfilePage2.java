/*
 * Profile detail page built on UserProfilePage. createView shows the avatar, video and verify
 * rows, hides the age row, and wires each editable row to a listener that forwards a section id to
 * the InfoSettingCallback dispatcher. onDataRequest starts a UserDetailTask. A response with
 * action 100029 and a positive code replaces GlobalApp's cached self and rebinds the view. A
 * response with action 100020 fills emptyContainer with up to four album tiles.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;

import java.util.List;

/**
 * <li>类名称：</li> UserProfilePage2
 * <li>功能描述：</li>用户信息明细
 */
public final class UserProfilePage2 extends UserProfilePage
{

	InfoSettingCallback dispatcher;
	public UserProfilePage2(Context context, PageController host) {
		super(context, host);
		// The dispatcher is created before any row listener can fire; listeners read
		// owner.dispatcher when clicked.
		dispatcher = new InfoSettingCallback(context,host);
	}
	
	


	@Override
	public final void onDataRequest() {
		/* 显示遮掩弹框 */
		if (requestType == 901) {
			// Only request type 901 shows the blocking popup; other request types load without it.
			Prompt.showPopup(context, host.activity.getTopView(), null);
		}
		String sid = GlobalApp.uSid;

		// The task's third argument is "user_" plus the cached self uid, e.g. uid 42 gives
		// "user_42".
		String localTime = "user_" + GlobalApp.getMyself().pUid;
		new UserDetailTask(this,requestType, localTime).execute(sid);
	}

	@Override
	public final View createView() {
		View root = super.createView();
			
		rowAvatar.setVisibility(View.VISIBLE);
		rowAge.setVisibility(View.GONE);
		rowVideo.setVisibility(View.VISIBLE);
		verifyButton.setVisibility(View.VISIBLE);
		
		/*给设置添加事件*/
		rowAvatar.setOnClickListener(new ProfileSection9Click(this));
		// City and birthday open their own editors (ids 7 and 8); income takes the generic id 1.
		rowCity.setOnClickListener(new CityEditClick(this));
		rowCharm.setOnClickListener(new ProfileSection2Click(this));
		rowBirthday.setOnClickListener(new BirthdayEditClick(this));
		rowIncome.setOnClickListener(new ProfileSection1Click(this));
		rowHeight.setOnClickListener(new ProfileSection6Click(this));
		rowLike.setOnClickListener(new SendIdThreeListener(this));
		rowProfession.setOnClickListener(new SendIdFourListener(this));
		rowBar.setOnClickListener(new SendIdFiveListener(this));
		moodText.setOnClickListener(new ProfileSection10Click(this));
		return root;
	}
	
	

	@Override
	protected final void bindResponse(PResponse response) {
		super.bindResponse(response);
		
		// The bind listener is attached only while unbound and is cleared once the account is bound.
		if(TextUtils.isEmpty(stranger.sSinaWeiboBind)){
			// extraText shows the binding state, and the bind listener is set or removed to match
			// it.
			extraText.setText("未绑定");
			
			rowVideo.setOnClickListener(new SinaWeiboBindClick(this));
		}else{
			
			extraText.setText("已绑定");
			rowVideo.setOnClickListener(null);
		}
		
			
	}

	/**
	 * 
	 * <li>方法名称：</li> showAlbumThumbnails
	 * <li>功能描述：</li> 显示相册缩略图，不足4张时末尾追加添加图片按钮
	 * @param list 相册列表
	 * @param count 显示数量
	 */
	private void showAlbumThumbnails(List list,int count)
	{
		try
		{
			// Old tiles are removed first, so a repeated album response replaces the tiles instead
			// of adding to them.
			emptyContainer.removeAllViews();
			/* 声明一个图片容器 */
			ImageView image = null;
			/* 声明一个LayoutParams容器 */
			LinearLayout.LayoutParams imageLayout = null;
			/* 计算图片尺寸 */
			int imageWidth = (globalApp.workSpaceWidth - 60) / 4;
			/*
			 * 适应更小屏幕
			 */
			if (globalApp.workSpaceWidth <= 320) {
				// Each tile is (workSpaceWidth - 60) / 4 wide, e.g. 480 gives 105. Widths up to
				// 320 get height 70 (320 gives 65 x 70), and wider screens get height 100.
				imageLayout = new LinearLayout.LayoutParams(imageWidth, 70);
			} else {
				imageLayout = new LinearLayout.LayoutParams(imageWidth, 100);
			}
			// A single LayoutParams object, with its left margin, is shared by every tile.
			imageLayout.leftMargin = 5;

				for (int i = 0; i < count; i++) {
					image = new ImageView(context);
					image.setLayoutParams(imageLayout);
					
					// AlbumPhotoClick reads this index tag, so the tile at index 3 opens page 2003
					// instead of the album.
					image.setTag(i);
					// With count 4 the fourth slot shows the add image instead of a photo, so
					// three photos and one add tile appear.
					if(count == 4){
						if(i == 3){
							image.setImageResource(R.drawable.addpic);
						}
						else {
							ImageLoader.getInstance().displayImage(((ResponseObject.Album)list.get(i)).aPhoto,image,true);
						}
					}else{
						ImageLoader.getInstance().displayImage(((ResponseObject.Album)list.get(i)).aPhoto,image,true);
					}
					
					image.setOnClickListener(new AlbumPhotoClick(this));
						
					emptyContainer.addView(image);
				}
			// With fewer than four photos an add tile follows them, e.g. 2 photos give 3 tiles and
			// 0 photos give only the add tile.
			if(count < 4 && count >= 0){
				image = new ImageView(context);
				image.setLayoutParams(imageLayout);
				image.setImageResource(R.drawable.addpic);
				
				image.setOnClickListener(new AddPhotoClick(this));
				emptyContainer.addView(image);

			}
		}
		catch (Exception e)
		{
			// Any failure while building tiles is reported together with the requested count.
			new ModuleException(e).reportError("addPhotoImage", count);
		}
	}


	@Override
	public final void onResponse(final PResponse resp, final int actionId) {
		try {

			/* 获取个人相册数据 */
			if (actionId == 100020) {
				if (resp != null) {
					// The response is cast to AlbumList; a response of another type throws and is
					// reported by the catch below.
					List result = ((ResponseObject.AlbumList) resp).mList;

					if (result != null) {
						int receivedCount = result.size();
						// More than four photos are cut to four slots, and the last slot becomes
						// the add tile.
						if (receivedCount >= 4) {// 云端返回至少4张照片
							showAlbumThumbnails(result, 4);

						} else if (receivedCount < 4 && receivedCount >= 0) {
							showAlbumThumbnails(result, receivedCount);

						}
					}
				}
			}else if(actionId == 100029){
				if (resp != null) {
					// Only a positive code updates the cached self and rebinds; zero or a negative
					// code leaves both unchanged.
					if(resp.Code > 0){
						GlobalApp.setMyself((ResponseObject.User)resp);
						bindResponse(resp);
					}  
				}
			}
			
		} catch (Exception e) {
			new ModuleException(e).reportError("Complete");
		}
	}

}
