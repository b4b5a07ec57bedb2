/*
 * Page for choosing or taking one photo, previewing it and uploading it with a type. The gallery
 * and camera buttons start ImageUtils activities whose results return through onActivityResult;
 * that shows the image and enables the left title button. btn_uploadphoto only opens the type
 * menu, where PhotoTypeListener sets photoType. The upload itself starts from the left title
 * button through PhotoUploadListener, and onResponse handles its reply under request code 100023.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public final class PhotoPostView extends BaseSubPage implements View.OnClickListener {
	DropDownMenu typeDialog;
	/**
	 * Type code sent with the upload: "1" for the first menu item and "0" for the second; onShow
	 * resets it on every show.
	 */
	String photoType;
	EditText typeInput;
    private Button uploadButton;
	private ImageView photoView;
	/**
	 * Camera target created when btn_take is tapped and read back when request 101 returns.
	 */
	private File tempFile;
	GlobalApp app;
	/**
	 * Field initializers run after the BaseSubPage constructor returns, so this copies whatever
	 * the inherited activity field holds at that point.
	 */
	Activity hostActivity = activity;
	
	public PhotoPostView(ViewGroup parent, BaseViewActivity activity) {
		super(parent, activity);
	}

	@Override
	public View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.photo_post_view, null);
		final Button getButton = (Button) view.findViewById(R.id.btn_get);
		final Button takeButton = (Button) view.findViewById(R.id.btn_take);
		final Button deleteButton = (Button) view.findViewById(R.id.photodeletebutton);
		photoView=(ImageView)view.findViewById(R.id.img_view);
		uploadButton = (Button) view.findViewById(R.id.btn_uploadphoto);
		typeInput=(EditText)view.findViewById(R.id.input_phototype);
		getButton.setOnClickListener(this);
		takeButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		
		// Item order gives positions 0 and 1, which PhotoTypeListener maps to photoType "1" and
		// "0".
		typeDialog=new DropDownMenu(hostActivity);
		typeDialog.addItems(new String[]{"个人照片","其他照片"});
		typeDialog.setOnItemClickListener(new PhotoTypeListener(this));
		
		return view;
	}
	

	@Override
	public void onShow(Object userData)
	{
		MobclickAgent.onEventBegin(activity, "UpLoadPhothos");
		setLeftButtonVisibility(View.VISIBLE);
		setRightButtonVisibility(View.VISIBLE);
        setTitleBarVisibility(View.GONE);
        setLeftButtonBackground(R.drawable.colorempty_special);
		showTip(R.string.photo_upload_title,hostActivity.getResources().getColor(R.color.panel_color),DisplayUtil.getTextSize(hostActivity, MainActivity.retryLimit));
		// The right button goes back and the left button uploads; the left one stays disabled
		// until an image arrives in onActivityResult.
		setRightButtonListener(new PageBackListener(this));
		setLeftButtonListener(new PhotoUploadListener(this));
		setLeftButtonEnabled(Boolean.FALSE);
		app=(GlobalApp)hostActivity.getApplicationContext();
		MainService.onMainPage = false;
		// PhotoUploadListener later reads the file tempphoto from this same directory.
		ImageUtils.clearDirectory(ImageUtils.getStorageRoot()+"ShaiYou/TempPhotos/");
		photoType="1";//默认是个人照片
	}
	@Override
	public void onPause() {
		MobclickAgent.onEventEnd(activity, "UpLoadPhothos");
		setLeftButtonVisibility(View.GONE);
		TextView footer = (TextView) activity.getFooterView();
		if(null != footer)
		{
			footer.setText("");
		}
		// Drops the preview bitmap when the page is left.
		photoView.setImageBitmap(null);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(resultCode==Activity.RESULT_OK)
		{
			Uri imgUri = null;
			// 101 reads tempFile, the file handed to capturePhoto; 100 takes the URI returned in
			// data. Cancelled results and other codes leave the preview and the button unchanged.
			switch (requestCode)
			{
			case 100:
				if (data != null)
				{
					imgUri = data.getData();
				}
				break;
			case 101:
				imgUri = Uri.fromFile(tempFile);
				break;
			default:
				break;
			}
			if (imgUri != null)
			{
				ImageUtils.showImage(hostActivity,imgUri,photoView);
				setLeftButtonEnabled(Boolean.TRUE);
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onResponse(PResponse response, int requestCode)
	{
		// 100023 is the upload reply. Code 1 shows success and opens page 2001 for the current
		// user's pUid; any other Code shows failure. The popup shown by PhotoUploadListener is
		// dismissed first, and exceptions, including a null response, go to
		// ModuleException.reportError.
		if(requestCode == 100023)
		{
			try{
				Prompt.dismissPopup();
				if(response.Code == 1)
				{

					Toast.makeText(hostActivity, "上传成功", Toast.LENGTH_SHORT).show();
					this.openPage(2001, GlobalApp.getMyself().pUid, false);
				}else{
					Toast.makeText(hostActivity, "上传失败", Toast.LENGTH_SHORT).show();
				}
			}catch(Exception e)
			{
				ModuleException me = new ModuleException(e);
                me.reportError("Complete");
			}
			
		}
	}

	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.btn_get)
		{//获取本地照片
			ImageUtils.pickImage(hostActivity);
		}else if(v.getId() == R.id.btn_take)
		{//拍照
			tempFile = ImageUtils.getTempPhotoFile("tempphoto");
			if (tempFile != null)
			{
				ImageUtils.capturePhoto(hostActivity, tempFile);
			}
		}else if(v.getId() == R.id.photodeletebutton)
		{//删除照片
			photoView.setImageBitmap(null);
			// Deleting only clears the preview and disables upload; no file is removed here.
			setLeftButtonEnabled(Boolean.FALSE);
		}else if(v.getId() == R.id.btn_uploadphoto)
		{//选择照片类型
			// The menu is anchored to the tapped button, with its width and height taken from
			// dimension resources.
			typeDialog.showAt(v, hostActivity.getResources().getDimensionPixelSize(R.dimen.bookintrobookmarkdropwidth), hostActivity.getResources().getDimensionPixelSize(R.dimen.bookintrobookmarkdropheight));
		}
	}
	

}
