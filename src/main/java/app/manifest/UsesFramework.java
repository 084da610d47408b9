package app.manifest;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a tag and a list of integer ids to and from a JSONObject entry keyed UsesFramework,
 * with JSON null standing for an absent value.
 */
public class UsesFramework {
    public String tag;
    public List<Integer> ids;

    public static void writeUsesFramework(JSONObject root, UsesFramework usesFramework) throws JSONException {
        if (usesFramework == null) {
            root.put("UsesFramework", JSONObject.NULL);
        } else {
            usesFramework.writeJson(root);
        }
    }

    public static UsesFramework parseUsesFramework(JSONObject root) throws JSONException {
        UsesFramework usesFramework = new UsesFramework();
        // A missing key or a JSON null still yields a new instance, with tag and ids left null.
        if (!root.isNull("UsesFramework")) {
            JSONObject jo = root.getJSONObject("UsesFramework");
            usesFramework.tag = jo.getString("tag");
            List<Integer> ids = new LinkedList<>();
            // getString and getJSONArray throw JSONException when tag or ids is absent; the ids
            // keep their array order.
            JSONArray array = jo.getJSONArray("ids");
            int n = array.length();
            for (int i = 0; i < n; i++) {
                ids.add(array.getInt(i));
            }
            usesFramework.ids = ids;
        }
        return usesFramework;
    }

    public void writeJson(JSONObject root) throws JSONException {
        JSONObject usesFramework = new JSONObject();

        JsonHelper.putIntList(usesFramework, ids, "ids");
        JsonHelper.putString(usesFramework, "tag", tag);
        // root.put replaces any earlier UsesFramework value.
        root.put("UsesFramework", usesFramework);
    }

}
