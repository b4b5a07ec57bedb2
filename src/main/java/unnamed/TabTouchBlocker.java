/*
 * Touch listener that consumes every touch event by returning true, so the view it is set on
 * handles none of them.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.torvatro.sns.components.CustomTabButton;

public final class TabTouchBlocker
	implements android.view.View.OnTouchListener
{
	final CustomTabButton tabButton;

	public TabTouchBlocker(CustomTabButton customtabbutton)
	{
		tabButton = customtabbutton;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
	{
		return true;
	}
}
