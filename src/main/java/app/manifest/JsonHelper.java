/*
 * Writes and reads project metadata fields in org.json objects so that an absent value survives a
 * round trip as null.
 */
package app.manifest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json helpers for the project metadata: a null value is written as explicit JSON null, so the
 * key is always present, and a missing or null key reads back as null.
 */
public class JsonHelper {

    public static void putString(JSONObject obj, String key, String value) throws JSONException {
        // JSONObject.NULL keeps the key present in the output, whereas putting a plain null would
        // remove the key.
        obj.put(key, value == null ? JSONObject.NULL : value);
    }

    /**
     * Takes the key last, unlike putString, and stores each Integer as a plain int.
     */
    public static void putIntList(JSONObject obj, List<Integer> list, String key) throws JSONException {
        if (list == null) {
            obj.put(key, JSONObject.NULL);
            return;
        }
        JSONArray array = new JSONArray();
        for (Integer i : list) {
            array.put(i.intValue());
        }
        obj.put(key, array);
    }

    public static String getString(JSONObject obj, String key) throws JSONException {
        // isNull is true both for a missing key and for JSONObject.NULL, so either one reads back
        // as null.
        return obj.isNull(key) ? null : obj.getString(key);
    }
}
