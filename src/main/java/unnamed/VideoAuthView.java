/*
 * Runs a short camera check for video auth. Once the preview surface exists, surfaceCreated opens
 * the camera and shows a start dialog, whose center button posts countdownTask. CountdownTask2
 * then ticks once a second, takes one picture at targetSecond, and on its last tick calls
 * uploadVideo if PhotoSaveTask saved the picture. The server's reply reaches onResponse, which
 * shows a result dialog handled by VideoAuthResultListener. The package-private fields hold the
 * state those helper classes read and write, and surfaceDestroyed releases the camera and cancels
 * any pending tick.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.dicegame.R;

import java.io.File;
import java.util.HashMap;

public final class VideoAuthView extends BaseSubPage
  implements Camera.PictureCallback, SurfaceHolder.Callback, View.OnClickListener
{
  /**
   * Null when opening the camera failed or after surfaceDestroyed; CountdownTask2 checks this
   * before taking the picture.
   */
  Camera camera;
  TextView countdownView;
  /**
   * Starts at 1, and CountdownTask2 advances it after each tick; the countdown ends when it
   * reaches 13.
   */
  int elapsedSecond = 1;
  Handler handler;
  /**
   * Cleared in onShow, set by PhotoSaveTask on its worker thread, and read by CountdownTask2 on
   * the last tick.
   */
  boolean photoSaved;
  private Prompt prompt;
  private SurfaceView previewView;
  private SurfaceHolder surfaceHolder;
  int targetSecond;

  public VideoAuthView(ViewGroup paramViewGroup, BaseViewActivity paramBaseViewActivity)
  {
    super(paramViewGroup, paramBaseViewActivity);
  }

  public final View createView(LayoutInflater paramLayoutInflater)
  {
    View localView = paramLayoutInflater.inflate(R.layout.video_auth_photo, null);
    this.previewView = ((SurfaceView)localView.findViewById(R.id.video_auth_preview));
    this.countdownView = ((TextView)localView.findViewById(R.id.video_auth_countdown));
    this.surfaceHolder = this.previewView.getHolder();
    this.surfaceHolder.setType(3);
    this.surfaceHolder.addCallback(this);
    this.handler = new Handler();
    return localView;
  }

  public final void onClick(View paramView)
  {
  }

  public final void onPause()
  {
    setTitleBarVisibility(View.GONE);
  }

  public final void onPictureTaken(byte[] paramArrayOfByte, Camera paramCamera)
  {
    // The platform stops the preview after a capture, so it is restarted here before the bytes go
    // to a background thread for saving.
    paramCamera.startPreview();
    new Thread(new PhotoSaveTask(this, paramArrayOfByte)).start();
  }

  public final void onResponse(PResponse paramPResponse, int paramInt)
  {
    // Only replies with code 100023 are handled here; any other code is ignored.
    if (paramInt == 100023)
    {
      try
      {
        this.prompt.dismiss();
        if (paramPResponse.Code == 1)
        {
          Prompt localPrompt = new Prompt(this.context);
          localPrompt.setClickListener(new VideoAuthResultListener(this));
          localPrompt.showDialog(getString2(R.string.prompt_title), "认证视频已上传，并已进入审核队列，由于排队人数多，审核时间可能较长，请耐心等待...<br>温馨提示：升级VIP可加快审核速度", "升级VIP", null, "回首页", 0L, 0L);
        }
        else
        {
          Toast.makeText(this.context, "上传失败", Toast.LENGTH_SHORT).show();
        }
      }
      catch (Exception localException)
      {
        new ModuleException(localException).reportError("Complete");
      }
    }
  }

  public final void onShow(Object paramObject)
  {
    setLeftButtonVisibility(View.VISIBLE);
    setRightButtonVisibility(View.GONE);
    showTip(R.string.video_auth_title, this.context.getResources().getColor(R.color.white), DisplayUtil.getTextSize(this.context, MainActivity.retryLimit));
    setLeftButtonListener(new VideoAuthBackListener(this));
    MainService.onMainPage = false;
    // the snapshot is taken at a random second between 5 and 8
    this.targetSecond = ((int)(Math.random() * 4.0D) + 5);
    // Reset on each show, so the last tick only uploads a capture saved during this run.
    this.photoSaved = false;
  }

  public final void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3)
  {
    if (this.camera != null)
      this.camera.startPreview();
  }

  public final void surfaceCreated(SurfaceHolder paramSurfaceHolder)
  {
    try
    {
      this.camera = Camera.open();
      this.camera.setPreviewDisplay(paramSurfaceHolder);
      Camera.Parameters localParameters = this.camera.getParameters();
      // For any orientation value other than 2, the preview is turned 90 degrees and saved
      // pictures get a 90 degree rotation.
      if (this.context.getResources().getConfiguration().orientation != 2)
      {
        localParameters.set("orientation", "portrait");
        this.camera.setDisplayOrientation(90);
        localParameters.setRotation(90);
      }
      this.camera.setParameters(localParameters);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      // Camera.open() may have thrown, leaving no camera to release; none is kept either way.
      if (this.camera != null)
        this.camera.release();
      this.camera = null;
    }
    // The start dialog appears even when the camera failed to open; the countdown then runs with
    // no capture and ends with the error toast, because photoSaved stays false.
    Prompt localPrompt = new Prompt(this.context);
    localPrompt.setClickListener(new VideoAuthStartListener(this));
    localPrompt.showDialog(getString2(R.string.prompt_title), "点击[开始]进入12秒视频认证流程，请面对摄像头和妖子打个招呼吧，不要遮挡面部哦，看不清楚样子将无法通过验证...", null, "开始", null, 0L, 0L);
  }

  public final void surfaceDestroyed(SurfaceHolder paramSurfaceHolder)
  {
    if (this.camera != null)
    {
      this.camera.stopPreview();
      this.camera.release();
    }
    this.camera = null;
    // countdownTask is a single shared instance, so removing it cancels the pending tick, whether
    // the start listener or the task itself posted it.
    this.handler.removeCallbacks(this.countdownTask);
  }

  public final void uploadVideo()
  {
    this.camera.stopPreview();
    this.prompt = new Prompt(this.context);
    this.prompt.showDialog(getString2(R.string.prompt_title), "视频上传需耗费数秒时间，请稍候...<br>所录视频仅供系统审核用，其他任何人不可见", null, null, null, 0L, 0L);
    // Without network the wait dialog stays up and no upload starts.
    if (GlobalApp.netStatus)
    {
      String str = GlobalApp.uSid;
      HashMap localHashMap = new HashMap();
      File localFile = new File(ImageUtils.getStorageRoot() + "ShaiYou/TempPhotos/", "vedio.jpg");
      localHashMap.put("file", localFile);
      new UploadTask(this, localHashMap).execute(new String[] { str, "2" });
    }
  }

  /**
   * Both fields are set after the BaseSubPage constructor returns; CountdownTask2 is posted and
   * removed by this same instance throughout the page's life.
   */
  Runnable countdownTask = new CountdownTask2(this);
  Context context = this.activity;
}
