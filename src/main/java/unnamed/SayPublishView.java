/*
 * Page for writing a text post, with LengthLimitWatcher given a limit of 80, plus an optional
 * photo preview. The photo button opens a two-choice dialog handled by PhotoSourceListener, and
 * the gallery or camera result comes back through onActivityResult to fill and show photoView.
 * SayPublishListener2 hands only the session id and the text to SayTask. After a successful reply
 * under request code 100017, the page raises the refresh flags of SayView and ReplyListView and
 * drops the cached own-post list before going back.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public final class SayPublishView extends BaseSubPage implements View.OnClickListener {
	/**
	 * Read by SayPublishListener2 for the post text and by SayBackListener2 to hide the keyboard.
	 */
	EditText contentInput;
	/**
	 * Camera target set by PhotoSourceListener and read back when request 101 returns.
	 */
	File tempFile;
	private ImageView photoView;
	/**
	 * Copied from the inherited activity field once the BaseSubPage constructor has returned.
	 */
	Activity hostActivity = activity;
	
	public SayPublishView(ViewGroup parent, BaseViewActivity activity) {
		super(parent, activity);
	}

	@Override
	public View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.say_publish_view, null);
		contentInput=(EditText)view.findViewById(R.id.input_say_text);
		TextView wordsCounter = (TextView) view.findViewById(R.id.layout_result);
		photoView=(ImageView)view.findViewById(R.id.say_image);
		final ImageView pickButton = (ImageView) view.findViewById(R.id.say_photo_btn);
		pickButton.setOnClickListener(this);
		
		// The watcher gets the counter view, the over-limit message and the limit 80.
		contentInput.addTextChangedListener(new LengthLimitWatcher(hostActivity,contentInput,wordsCounter,"你输入的字数已经超过了限制！",80));
		
		return view;
	}
	
	@Override
	public void TopView(View _TopView)
	{
		super.TopView(_TopView);
		// Applies a special background to the title area of the shared top view after the base
		// setup.
		_TopView.findViewById(R.id.title_sayview).setBackgroundResource(R.drawable.colorempty_special);
		
	}
	
	
	@Override
	public void onCreate() {
		// Focus comes first so that the keyboard opens on the text field.
		contentInput.requestFocus();
		((MainActivity)hostActivity).showKeyboard();
	}

	@Override
	public void onShow(Object userData)
	{
		MobclickAgent.onEventBegin(activity, "SayPublish");
		setLeftButtonVisibility(View.VISIBLE);
		setRightButtonVisibility(View.VISIBLE);
        setTitleBarVisibility(View.GONE);
        showTip(R.string.input_say_text,hostActivity.getResources().getColor(R.color.panel_color),DisplayUtil.getTextSize(hostActivity, MainActivity.retryLimit));
	
		setRightButtonListener(new SayBackListener2(this));
		setLeftButtonListener(new SayPublishListener2(this));
		MainService.onMainPage = false;
		// Cleared on show and set again only after a successful publish, so those lists reload
		// only when a post was added.
		SayView.refreshNeeded=false;
		ReplyListView.needRefresh=false;
		
		// The same temp directory that PhotoPostView empties on show.
		ImageUtils.clearDirectory(ImageUtils.getStorageRoot()+"ShaiYou/TempPhotos/");
	}
	
	@Override
	public void onPause() {
		MobclickAgent.onEventEnd(activity, "SayPublish");
		setLeftButtonVisibility(View.GONE);
		((MainActivity) hostActivity).hideKeyboard(contentInput);
	}
	
	@Override
	public void onResponse(PResponse response, int requestCode)
	{
		if(requestCode == 100017)
		{
			try{
				Prompt.dismissPopup();
				// The popup is dismissed and the button re-enabled whatever the reply; Code 0
				// shows failure, and other codes show nothing.
				setLeftButtonEnabled(Boolean.TRUE);
				if(response.Code == 1)
				{
					SayView.refreshNeeded=true;
					ReplyListView.needRefresh=true;
					// Removing this cache entry makes the next cache-first read of the own-post
					// list miss and go to the network.
					CacheManager2.getInstance().delete("say_myself_list1");
					Toast.makeText(hostActivity, "发布成功", Toast.LENGTH_SHORT).show();
					goBack();
				}else if(response.Code == 0)
				{
					Toast.makeText(hostActivity, "发布失败", Toast.LENGTH_SHORT).show();
				}
			}catch(Exception e)
			{
				ModuleException me = new ModuleException(e);
                me.reportError("Complete");
			}
			
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(resultCode==Activity.RESULT_OK)
		{
			Uri imgUri = null;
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
				// The preview stays hidden until an image arrives.
				photoView.setVisibility(View.VISIBLE);
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.say_photo_btn)
		{
			AlertDialog.Builder builder=new AlertDialog.Builder(hostActivity);
            builder.setTitle("照片选择");
            // Items come from R.array.say_photo_select; PhotoSourceListener acts on indices 0 and
            // 1.
            builder.setItems(R.array.say_photo_select, new PhotoSourceListener(this));
            builder.create().show();
			
		}
	}

}
