/*
 * Part of the stand-in game server (see GameServer): home, shop, gifts, records, activities and tasks (issue 8).
 */
package standin;

import org.json.JSONObject;

final class ShopArea implements GameServer.Area {
	@Override
	public JSONObject answer(GameServer server, GameServer.Request r) throws Exception {
		return null;
	}
}
