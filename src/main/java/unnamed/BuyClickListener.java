/*
 * Handles the order page's submit button. For prop kinds 2 and 3 it checks the typed count, writes
 * the count and the recipient into the order's prop, and moves on to page 2403 with that prop. For
 * kind 1 it starts a PropBuyTask to buy at once. Other kinds do nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.dicegame.R;

final class BuyClickListener implements View.OnClickListener
{
	final GiveBlagOrderPage owner;


	BuyClickListener(GiveBlagOrderPage page)
	{
		owner = page;
	}

	@Override
	public final void onClick(View v)
	{
		//提交购买道具请求
        if(owner.order.blagProp.pKind== 2
                || owner.order.blagProp.pKind==3 ){
			GiveBlagOrderPage givepage = owner;
        	try {
				String tvnum = owner.countInput.getText().toString();//道具数量
				//道具数量不能为空
				if(TextUtils.isEmpty(tvnum)) {
				    Prompt.showShortToast(owner.ownerActivity, "道具数量不能为空");
				    return;
				}
				if(DeviceInfo.isInvalidNumber(tvnum)) {
				    Prompt.showShortToast(owner.ownerActivity, "道具数量不符合规定");
				    return;
				}
				if (owner.order.blagProp == null) {
					Toast.makeText(owner.ownerActivity, "数据有误，请重新选择你要购买的Vip类型", Toast.LENGTH_LONG).show();
					return;
				}
				// The count stays as the text the user typed, and page 2403 receives this same
				// prop object.
				owner.order.blagProp.pCount = tvnum;

				owner.order.blagProp.ownerProp.pUid = owner.recipientUid;
				owner.order.blagProp.ownerProp.pName = owner.order.blagPerson.pName;

				owner.activity.popHistory();
				owner.openPage(2403, owner.order.blagProp, false);
			} catch(Exception e) {
				// Any exception in the checks or the page switch is logged, and the user sees a
				// retry toast while staying on this page.
				new ModuleException(e).printStackTrace();
				Prompt.showShortToast(givepage.ownerActivity, "操作异常，请重试");
			}
			return;

		}
		else if (owner.order.blagProp.pKind == 1)
        {
			if (GlobalApp.netStatus) {
				Prompt.showPopup(owner.ownerActivity, owner.activity.getTopView(), owner.getString2(R.string.data_dispose));
			}
			String uSid = GlobalApp.uSid;
        	PropBuyTask task = new PropBuyTask(owner);

        	// This branch sends the count text as it stands, without the empty and format checks
        	// of the branch above.
        	String count = owner.countInput.getText().toString();
        	task.execute(new String[] {uSid,// 用户验证
        			owner.order.blagProp.pId + "", // 道具ID
        			count, // 购买数量
        			owner.order.blagPerson.pUid  // 用户id
        	});

        }
	}
}
