package standin;

import android.app.Activity;

import com.torvatro.sns.dicegame.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the stand-in game server and runs the app from its launcher activity in
 * Robolectric, pointed at the server by the app's own setting, saving a screenshot of each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		GameServer server = GameServer.full(0).start();
		try {
			GameArea.listen(server, GameArea.SOCKET_PORT); // the matches' live link (dice-api2.example:2000)
			new AppDriver(server);
			Activity splash = AppDriver.launch(LoadingActivity.class, null);
			AppDriver.screenshot(splash, "1-splash");
			AppDriver.idleFor(4000);
			Activity next = AppDriver.follow(splash);
			AppDriver.screenshot(next, "2-" + next.getClass().getSimpleName());
			System.out.println("The app reached " + next.getClass().getSimpleName() + "; screenshots in target/screens");
		} finally {
			GameArea.close();
			server.stop();
		}
	}
}
