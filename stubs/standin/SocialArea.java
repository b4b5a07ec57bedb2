/*
 * Part of the stand-in game server (see GameServer): messages, friends, search, other users and posts (issue 6).
 */
package standin;

import org.json.JSONObject;

final class SocialArea implements GameServer.Area {
	@Override
	public JSONObject answer(GameServer server, GameServer.Request r) throws Exception {
		return null;
	}
}
