/*
 * Page factory for ids 3100, 3101 and 3102 only; init installs it as the shared PageFactory
 * instance and replaces any factory installed earlier.
 */
package unnamed;

import android.view.ViewGroup;

import com.torvatro.sns.framework.BaseViewActivity;

public final class GroupPageFactory
extends PageFactory
{
	public static void init()
	{
		instance = new GroupPageFactory();
	}
	
	@Override
	public final PageController newPage(BaseViewActivity activity, int id, ViewGroup container)
	{
		// Any other id leaves this null, so the caller gets null back.
		BaseSubPage page = null;
		
		switch(id)
		{
		case 3100:
			page = new LoginPage(container, activity);
			break;
		case 3101:
			page = new RegisterPage(container, activity);
			break;
		case 3102:
			page = new FindPasswordPage(container, activity);
			break;
		}
		
		return page;
	}
}
