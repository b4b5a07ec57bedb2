package unnamed;

import com.torvatro.sns.dicegame.util.Prompt;

final class VideoAuthStartListener
  implements PositionListener
{
  final VideoAuthView owner;

  VideoAuthStartListener(VideoAuthView paramVideoAuthView)
  {
    this.owner = paramVideoAuthView;
  }

  public final void onPositionSelected(Prompt.Position paramPosition)
  {
    // Only the CENTER choice posts the countdown task; any other choice leaves it stopped.
    if (paramPosition == Prompt.Position.CENTER)
      this.owner.handler.post(this.owner.countdownTask);
  }
}
