/*
 * Hides a prompt when sendToHandler's delayed message arrives, by posting the prompt's hideAction
 * on its host view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class PanelHandler extends Handler {
	final DicePanel panel;

	PanelHandler(DicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void handleMessage(Message msg) {
		PromptMessage box = (PromptMessage) msg.obj;
		box.host.post(box.hideAction); 
	}
}
