/*
 * Converts Play Games leaderboard and score objects into JSONObject payloads, and provides the two
 * put helpers that every callback here uses to build its event payloads. Both helpers log a failed
 * put under the "[MMGGGPlugin]" tag and print the stack trace instead of throwing, so a failed key
 * is simply missing and the rest of the object is still built.
 */
package app.games.gpgam3;

import android.util.Log;

import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

import org.json.JSONException;
import org.json.JSONObject;

public final class GamesJson {
    /**
     * putOpt skips the entry when the value is null, so a null value leaves the key absent rather
     * than storing JSON null; a non-finite Double would throw JSONException, which is only logged
     * here.
     */
    public final static void putOptSafe(JSONObject obj, String key, Object value) {
        try {
            obj.putOpt(key, value);
        } catch (JSONException exception) {
            Log.e("[MMGGGPlugin]", "Parse error encoding data \'" + key + "\':");
            exception.printStackTrace();
        }
    }

    /**
     * Numeric fields are boxed as Long and go through putOptSafe, while text fields go through
     * putStringSafe, so a null text value becomes "" but a null scoreTag leaves that key out.
     */
    public final static JSONObject scoreToJson(LeaderboardScore score) {
        JSONObject result = new JSONObject();

        putStringSafe(result, "displayRank", score.b());
        putStringSafe(result, "displayScore", score.c());
        putOptSafe(result, "rank", Long.valueOf(score.a()));
        putOptSafe(result, "score", Long.valueOf(score.d()));
        putStringSafe(result, "playerName", score.f());
        putStringSafe(result, "playerId", score.k().a());
        putOptSafe(result, "timestamp", Long.valueOf(score.e()));
        putOptSafe(result, "scoreTag", score.l());

        return result;
    }

    public final static JSONObject leaderboardToJson(Leaderboard leaderboard) {
        JSONObject result = new JSONObject();

        GamesJson.putStringSafe(result, "name", leaderboard.b());
        GamesJson.putStringSafe(result, "leaderboardId", leaderboard.a());
        GamesJson.putOptSafe(result, "scoreOrder", Integer.valueOf(leaderboard.e()));

        return result;
    }

    /**
     * Unlike putOptSafe, a null string is stored as "", so the key is present whenever the put
     * succeeds; the catch covers any Exception, not only JSONException.
     */
    public final static void putStringSafe(JSONObject obj, String key, String str) {
        if(str == null) {
            str = "";
        }

        try {
            obj.put(key, str);
        }
        catch(Exception exception) {
            Log.e("[MMGGGPlugin]", "Parse error encoding data \'" + key + "\':");
            exception.printStackTrace();
        }
    }
}
