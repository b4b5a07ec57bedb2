package unnamed;

import com.torvatro.sns.dicegame.util.Prompt;

final class VideoAuthResultListener
  implements PositionListener
{
  final VideoAuthView owner;

  VideoAuthResultListener(VideoAuthView paramVideoAuthView)
  {
    this.owner = paramVideoAuthView;
  }

  public final void onPositionSelected(Prompt.Position paramPosition)
  {
    // Both handled choices call popHistory before openPage; any other position does nothing.
    switch (paramPosition)
    {
    case LEFT:
      this.owner.activity.popHistory();
      this.owner.openPage(2400, Boolean.valueOf(false), false);
      break;
    case RIGHT:
      this.owner.activity.popHistory();
      this.owner.openPage(1400, null, false);
      break;
    default:
      break;
    }
  }
}
