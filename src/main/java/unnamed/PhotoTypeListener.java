/*
 * Maps the tapped menu row to PhotoPostView's photoType code, "1" for row 0 and "0" for row 1, and
 * writes the matching label into the type field.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class PhotoTypeListener implements AdapterView.OnItemClickListener {
	final PhotoPostView owner;

	PhotoTypeListener(PhotoPostView owner) {
		this.owner = owner;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 0) {
			owner.photoType = "1";
			owner.typeInput.setText("个人照片");
		} else if (position == 1) {
			owner.photoType = "0";
			owner.typeInput.setText("其他照片");
		}
		// Closed for every position, so a row beyond 1 leaves the previous type in place.
		owner.typeDialog.popupWindow.dismiss();
	}
}
