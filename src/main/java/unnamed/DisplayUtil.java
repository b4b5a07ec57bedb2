package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size helper for text sizes given in pixels of the 480-pixel-wide screen the layouts were drawn
 * for.
 */
public final class DisplayUtil {

	/**
	 * Scales the design size to this screen's width and returns it in sp, the unit that
	 * TextView.setTextSize(float) takes. For example 28 on a 480-wide screen of density 1.5 gives
	 * 18.7 sp, which is 28 pixels.
	 */
	public static float getTextSize(Context context, float designSize) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = Math.min(metrics.widthPixels, metrics.heightPixels);
		float pixels = designSize * width / 480f;
		return pixels / metrics.scaledDensity;
	}
}
