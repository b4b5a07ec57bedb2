/*
 * Prop list page whose loadData shows the blocking popup over the activity's top view, then
 * requests VIP prop list "3" for the current page through PropVipListRequest. Its selection and
 * click callbacks do nothing, and context must be a BaseViewActivity.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;

/**
 * <li>类名称：</li>PromptedSendTypeThree
 */
public final class PromptedSendTypeThree extends PropListPage
{

	public PromptedSendTypeThree(Context context, PageController controller) {
		super(context, controller);

	}

	@Override
	public final void onViewSelected(View view) {
	}

	@Override
	public final void onViewClicked(View view) {
	}

	@Override
	public final void loadData(Object object) {
		Prompt.showPopup(context, ((BaseViewActivity)context).getTopView(), null);
		String sid = GlobalApp.uSid;
		new PropVipListRequest(this).execute(sid,"3", page+"");
	}



}
