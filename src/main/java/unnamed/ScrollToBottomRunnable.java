/*
 * Scrolls a container so that the bottom of its content comes into view.
 */
package unnamed;

import android.view.View;

final class ScrollToBottomRunnable implements Runnable {
	final View container;
	final View content;

	ScrollToBottomRunnable(View container, View content) {
		this.container = container;
		this.content = content;
	}

	@Override
	public final void run() {
		if (this.container != null && this.content != null) {
			// For example, content 800 px tall in a 300 px container scrolls by 500; content
			// shorter than its container gives a negative delta, which is clamped to 0.
			int delta = this.content.getMeasuredHeight()
					- this.container.getHeight();
			if (delta < 0) {
				delta = 0; 
			}
			this.container.scrollBy(0, delta); 
		}
	}
}
