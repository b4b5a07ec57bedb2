/*
 * One tick of the video-auth countdown. It reposts itself every second on the page's handler until
 * the last tick, then starts the upload or reports failure.
 */
package unnamed;

import com.torvatro.sns.dicegame.util.Prompt;

final class CountdownTask2
  implements Runnable
{
  final VideoAuthView owner;

  CountdownTask2(VideoAuthView paramVideoAuthView)
  {
    this.owner = paramVideoAuthView;
  }

  public final void run()
  {
    // elapsedSecond starts at 1, so ticks 1 to 12 show a count and the 13th ends the run; the
    // picture is taken on the tick equal to targetSecond.
    if (this.owner.elapsedSecond < 13)
    {
      if (this.owner.elapsedSecond == this.owner.targetSecond && this.owner.camera != null)
        this.owner.camera.takePicture(null, null, this.owner);
      this.owner.countdownView.setText(this.owner.elapsedSecond + " 秒");
      this.owner.handler.postDelayed(this.owner.countdownTask, 1000L);
      this.owner.elapsedSecond = (1 + this.owner.elapsedSecond);
      return;
    }
    this.owner.countdownView.setText("");
    // PhotoSaveTask sets this on its own thread, so if saving failed or has not finished by the
    // 13th tick, the error toast shows instead.
    if (this.owner.photoSaved)
    {
      this.owner.uploadVideo();
      return;
    }
    Prompt.showShortToast(this.owner.context, "视频录制异常");
  }
}
