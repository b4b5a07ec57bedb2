/*
 * Part of the stand-in game server (see GameServer): account, settings, version, config and error reports (issue 4).
 */
package standin;

import org.json.JSONObject;

final class AccountArea implements GameServer.Area {
	@Override
	public JSONObject answer(GameServer server, GameServer.Request r) throws Exception {
		return null;
	}
}
