/*
 * Declares a callback that receives the item view that was selected.
 */
package unnamed;

import android.view.View;

public interface ViewSelectListener {

    public void onViewSelected(View itemView);
}
