/*
 * Part of the stand-in game server (see GameServer): dice matches, challenges, awards match and ranks (issue 5).
 */
package standin;

import org.json.JSONObject;

final class GameArea implements GameServer.Area {
	@Override
	public JSONObject answer(GameServer server, GameServer.Request r) throws Exception {
		return null;
	}
}
