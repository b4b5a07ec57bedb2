/*
 * Maps numeric page ids to new page objects built on the given container and activity; init
 * installs it as the shared PageFactory instance and replaces any earlier one, such as
 * GroupPageFactory. The ids passed to host.openPage by the pages shown here (2001, 1802, 1300,
 * 1100 and 3200) all have cases. Each call builds a fresh page, and this method keeps no cache.
 */
package unnamed;

import android.view.ViewGroup;

import com.torvatro.sns.framework.BaseViewActivity;

public final class MainPageFactory
extends PageFactory
{
	public static void init()
	{
		instance = new MainPageFactory();
	}
	
	@Override
	public final PageController newPage(BaseViewActivity activity, int id, ViewGroup container)
	{
		// Declared as BaseSubPage, so every page type constructed below must extend it; it stays
		// null for an unknown id and is returned as null.
		BaseSubPage page = null;
		
		// Cases are not in numeric order (1802 comes before 1801, and 3701 sits among the 35xx
		// ids), so find an id by searching rather than by position. 3100 builds the same LoginPage
		// as in GroupPageFactory, so either installed factory can produce it.
		switch(id)
		{
		case 3100:
			page = new LoginPage(container, activity);
			break;
		case 3600:
			page = new ConvertView(container, activity);
			break;
		// 1100 and 1300 are the two targets DynamicListPage picks between, depending on whether an
		// entry belongs to the current user.
		case 1100:
			page = new UserDetailView(container, activity);
			break;
		case 1200:
			page = new MessageBoxView(container, activity);
			break;
		case 1201:
			page = new MessageDetailPage(container, activity);
			break;
		case 1210:
			page = new FriendListPage2(container, activity);
			break;
		case 1600:
			page = new ChallengeHallView(container, activity);
			break;
		case 1601:
			page = new ChallengeView(container, activity);
			break;
		case 1800:
			page = new SayView(container, activity);
			break;
		case 1803:
			page = new SayPublishView(container, activity);
			break;
		case 1804:
			page = new SayListView(container, activity);
			break;
		case 1802:
			page = new ReplyListView(container, activity);
			break;
		case 1801:
			page = new ReplyPublishView(container, activity);
			break;
		case 1300:
			page = new MyProfilePage(container, activity);
			break;
		case 1301:
			page = new ProfileEditPage(container, activity);
			break;
		case 1400:
			page = new HomePage(container, activity);
			break;
		case 1500:
			page = new RankPage(container, activity);
			break;
		case 1700:
			page = new DiceMatchView(container, activity);
			break;
		// 2001 (AlbumPage) is the page that DynamicListPage and PhotoClickListener open with a
		// user id.
		case 2000:
			page = new PhotoPage(container, activity);
			break;
		case 2001:
			page = new AlbumPage(container, activity);
			break;
		case 2002:
			page = new AlbumPhotoPage(container, activity);
			break;
		case 2003:
			page = new PhotoPostView(container, activity);
			break;
		case 2004:
			page = new PhotoScoreListPage(container, activity);
			break;
		case 2100:
			page = new DynamicPage(container, activity);
			break;
		case 2200:
			page = new SettingView(container, activity);
			break;
		case 2300:
			page = new AwardsMatchView(container, activity);
			break;
		case 2301:
			page = new AwardsMatchRankView(container, activity);
			break;
		case 2302:
			page = new AwardsMatchGame(container, activity);
			break;
		case 2400:
			page = new PropsPage(container, activity);
			break;
		case 2401:
			page = new PropDetailPage(container, activity);
			break;
		case 2403:
			page = new PropPayPage(container, activity);
			break;
		case 2500:
			page = new MatchTaskPanel(container, activity);
			break;
		case 2600:
			page = new PersonPickPage(container, activity);
			break;
		case 2700:
			page = new SingleDiceView(container, activity);
			break;
		case 2701:
			page = new ModeListView(container, activity);
			break;
		case 2702:
			page = new EditCardView(container, activity);
			break;
		case 2800:
			page = new SettingsPage(container, activity);
			break;
		case 2900:
			page = new WebPageView(container, activity);
			break;
		// 3200 is the page GoldRecordClickListener opens from the score page.
		case 3200:
			page = new GoldRecordPage(container, activity);
			break;
		case 3300:
			page = new UserSearchView(container, activity);
			break;
		case 3400:
			page = new UserSearchPage(container, activity);
			break;
		case 3500:
			page = new GiveBlagListPage(container, activity);
			break;
		case 3501:
			page = new GiveBlagOrderPage(container, activity);
			break;
		case 3701:
			page = new LuckRecordView(container, activity);
			break;
		case 3502:
			page = new InfoSettingView(container, activity);
			break;
		case 3503:
			page = new CitySelectPage(container, activity);
			break;
		case 3504:
			page = new BirthdaySettingView(container, activity);
			break;
		case 3505:
			page = new TaskDetailPage(container, activity);
			break;
		case 2405://充值页面
			page = new RechargeView(container, activity);
			break;
		case 3700:
			page = new AwardsDialPage(container, activity);
			break;
		case 3800:
			page = new ActivityPage(container, activity);
			break;
		case 3801:
			page = new DialGamePage(container, activity);
			break;
		case 3900:
			page = new VideoAuthListView(container, activity);
			break;
		case 3901:
			page = new VideoAuthView(container, activity);
			break;
		case 3802:
			page = new ShakeView(container, activity);
			break;
		}
		
		return page;
	}
}
