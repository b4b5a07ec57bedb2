/*
 * Declares a callback that receives the item view that was clicked.
 */
package unnamed;

import android.view.View;

public interface ViewClickListener {

    public void onViewClicked(View itemView);
}
