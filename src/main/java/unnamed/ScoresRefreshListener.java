/*
 * Pull-to-refresh handler that sets mode 902 before reloading scores, so no popup appears.
 */
package unnamed;

final class ScoresRefreshListener
implements OnRefreshListener
{
	final UserMatchScorePage page;
	
	ScoresRefreshListener(UserMatchScorePage page)
	{
		this.page = page;
	}

	@Override
	public void onRefresh()
	{
		page.requestMode = 902;
		page.loadScores();
	}
}
