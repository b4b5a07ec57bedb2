/*
 * Inserts the emoticon name for a tapped grid cell into the input box, taking the tab from the
 * display mode that showPhrasePanel stored in EmoticonManager.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class PhraseItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final MessageDetailPage owner;

	PhraseItemClickListener(MessageDetailPage paramMessageDetailPage) {
		this.owner = paramMessageDetailPage;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView,
			View SelectedView, int coordinate, long id) {
		owner.panelOpen = false;
		EmoticonManager emotionManager = EmoticonManager.getInstance(owner.activity);
		int displayMode = emotionManager.getDisplayMode();
		String[] phraseList = owner.getPhrases(displayMode);
		// A null array (unknown tab) or a position outside the name array inserts nothing.
		if (phraseList != null && 
				coordinate >= 0 && coordinate < phraseList.length) {
			String selectedItem = phraseList[coordinate];
			emotionManager.insertEmoticon(owner.activity, owner.inputEditText, selectedItem);
		}

	}
}
