/*
 * Shake page variant that sets its own hint text once the base view is built, starts shaking as
 * soon as data is loaded, and shows a toast when the shake ends.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/*
 * 神骰最终页面
 */
public final class LotShakeHint extends ShakePage
{

	public LotShakeHint(Context context, PageController controller) {
		super(context, controller);
	}
	
	

	@Override
	public final View createView() {
		View root = super.createView();
		hintText.setText("摇一摇，寻找属于你的缘分");
		return root;
	}

	@Override
	public final void loadData(Object obj) {
		super.loadData(obj);
		startShake();
	}

	@Override
	public final void onShakeEnd()
	{
		Toast.makeText(context,"我是LotShake",10).show();
	}

}
