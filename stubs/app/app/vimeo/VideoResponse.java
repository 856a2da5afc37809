package app.vimeo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the video of the Vimeo config extractor that the app vendored (AndroidVimeoExtractor, not served
 * by a registry); DashFragment knew it as app.vimeo.e_2. Reads the player config
 * {"video":{"title":..},"request":{"files":{"progressive":[{"quality":"540p","url":..}]}}}.
 */
public class VideoResponse {
    /**
     * Stream URL by quality ("540p", "1080p", ...), in the order the config lists them.
     */
    public final Map<String, String> streams = new LinkedHashMap<>();

    public String title;

    public VideoResponse(String json) throws IOException {
        try {
            JSONObject config = new JSONObject(json);
            JSONObject video = config.optJSONObject("video");
            if (video != null) {
                title = video.optString("title", null);
            }
            JSONObject request = config.optJSONObject("request");
            JSONObject files = request != null ? request.optJSONObject("files") : null;
            JSONArray progressive = files != null ? files.optJSONArray("progressive") : null;
            for (int i = 0; progressive != null && i < progressive.length(); i++) {
                JSONObject stream = progressive.getJSONObject(i);
                streams.put(stream.getString("quality"), stream.getString("url"));
            }
        } catch (JSONException e) {
            throw new IOException("Video config could not be read", e);
        }
    }
}
