/*
 * Receives the loaded achievement list, converts each achievement into a JSON object and sends
 * them together as an "achievements" array in one LOAD_ACHIEVEMENTS_SUCCEEDED event. On a non-zero
 * status it reads no buffer and passes a payload holding only the request id to
 * GamesPlugin.reportFailure.
 */
package app.games.gpgam3;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadAchievementsCallback implements ResultCallback<Achievements.LoadAchievementsResult> {
    final int requestId;
    final GamesPlugin plugin;

    LoadAchievementsCallback(GamesPlugin plugin, int requestId) {
        super();
        this.plugin = plugin;
        this.requestId = requestId;
    }

    @Override
    public void onResult(Achievements.LoadAchievementsResult res) {
        JSONObject achievementJson;
        JSONObject resultJson = new JSONObject();
        // The request id is added before the status is read so it is present on both the success
        // and the failure path.
        GamesJson.putOptSafe(resultJson, "requestId", Integer.valueOf(this.requestId));
        int status = res.getStatus().getStatusCode();
        if(status == 0) {
            // The buffer is read only after the status has been checked as 0.
            AchievementBuffer buffer = res.a();
            JSONArray achievementArray = new JSONArray();

            // An empty buffer yields an empty "achievements" array.
            for(Achievement achievement : buffer) {
                achievementJson = new JSONObject();
                GamesJson.putStringSafe(achievementJson, "achievementId", achievement.a());

                GamesJson.putStringSafe(achievementJson, "description", achievement.d());
                GamesJson.putStringSafe(achievementJson, "name", achievement.c());
                GamesJson.putOptSafe(achievementJson, "lastUpdated", Long.valueOf(achievement.h()));
                GamesJson.putOptSafe(achievementJson, "state", Integer.valueOf(achievement.f()));

                // The type is held in a local because it decides whether step counts are read, and
                // it is then written under "type" after them.
                int type = achievement.b();
                int totalSteps = 0;
                int currentSteps = 0;
                // Only an incremental achievement reads step counts. A standard one, for example,
                // reports currentSteps 0 and totalSteps 0.
                if(type == Achievement.TYPE_INCREMENTAL) {
                    totalSteps = achievement.e();
                    currentSteps = achievement.g();
                }

                // Both step keys are written for every achievement, so a consumer finds them even
                // for non-incremental ones.
                GamesJson.putOptSafe(achievementJson, "currentSteps", Integer.valueOf(currentSteps));
                GamesJson.putOptSafe(achievementJson, "totalSteps", Integer.valueOf(totalSteps));
                GamesJson.putOptSafe(achievementJson, "type", Integer.valueOf(type));
                achievementArray.put(achievementJson);
            }

            // The array is attached after the loop regardless of its length, and the event is sent
            // only once all achievements are converted.
            GamesJson.putOptSafe(resultJson, "achievements", achievementArray);
            this.plugin.sendEvent("LOAD_ACHIEVEMENTS_SUCCEEDED", resultJson);
        }
        else {
            GamesPlugin.reportFailure(this.plugin, "LOAD_ACHIEVEMENTS_FAILED", status, resultJson);
        }
    }
}
