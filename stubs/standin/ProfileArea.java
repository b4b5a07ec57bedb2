/*
 * Part of the stand-in game server (see GameServer): own profile, profile editing, photos, albums and video check (issue 7).
 */
package standin;

import org.json.JSONObject;

final class ProfileArea implements GameServer.Area {
	@Override
	public JSONObject answer(GameServer server, GameServer.Request r) throws Exception {
		return null;
	}
}
