/*
 * Caches a grid cell's Button, stored as the cell's view tag.
 */
package unnamed;

import android.widget.Button;

final class AppButtonHolder {
    Button button;
}
