/*
 * When the update prompt's left button is chosen, starts an ApkDownloadTask for a fixed update
 * URL; other buttons do nothing.
 */
package unnamed;

import com.torvatro.sns.dicegame.util.Prompt.Position;

final class DownloadConfirmListener implements PositionListener {
    final UpdateChecker checker;
    
  DownloadConfirmListener(UpdateChecker p1) {
  super();
  this.checker = p1;
}

public final void onPositionSelected(Position position) {
  if (position == Position.LEFT) {
      new ApkDownloadTask(this.checker).execute(new String[] { "http://downloads.example/update.apk" });
  }
}
}
