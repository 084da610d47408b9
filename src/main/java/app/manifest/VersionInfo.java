package app.manifest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts version code and name strings to and from a JSONObject entry keyed VersionInfo, writing
 * JSON null when the object is null.
 */
public class VersionInfo {
    public String versionCode;
    public String versionName;

    public static void writeVersionInfo(JSONObject root, VersionInfo vi) throws JSONException {
        if (vi == null) {
            root.put("VersionInfo", JSONObject.NULL);
        } else {
            vi.writeJson(root);
        }
    }

    public static VersionInfo parseVersionInfo(JSONObject root) throws JSONException {
        VersionInfo vi = new VersionInfo();
        // A missing key or a JSON null returns an instance whose two fields stay null.
        if (!root.isNull("VersionInfo")) {
            JSONObject child = root.getJSONObject("VersionInfo");
            vi.versionCode = JsonHelper.getString(child, "versionCode");
            vi.versionName = JsonHelper.getString(child, "versionName");
        }
        return vi;
    }

    public void writeJson(JSONObject root) throws JSONException {
        JSONObject vi = new JSONObject();
        JsonHelper.putString(vi, "versionCode", versionCode);
        JsonHelper.putString(vi, "versionName", versionName);
        // root.put replaces any earlier VersionInfo entry.
        root.put("VersionInfo", vi);
    }
}
