/*
 * Writes a UsesFramework and a VersionInfo into one JSON object, parses the text again and checks
 * that each parser returns what its writer stored. It also checks the null cases. Writing a null
 * VersionInfo still adds its key, and parsing an object that has no such entries gives null fields
 * instead of throwing.
 */
package app.manifest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class ProjectMetadataTest {

    @Test
    public void usesFrameworkAndVersionInfoRoundTrip() throws JSONException {
        UsesFramework uf = new UsesFramework();
        uf.tag = "res";
        uf.ids = Arrays.asList(1, 2);
        VersionInfo vi = new VersionInfo();
        vi.versionCode = "7";
        JSONObject root = new JSONObject();
        UsesFramework.writeUsesFramework(root, uf);
        VersionInfo.writeVersionInfo(root, vi);

        // Building a fresh object from the string makes the checks run against serialized JSON,
        // not against the object the writers filled.
        JSONObject back = new JSONObject(root.toString());
        UsesFramework uf2 = UsesFramework.parseUsesFramework(back);
        assertEquals("res", uf2.tag);
        assertEquals(Arrays.asList(1, 2), uf2.ids);
        VersionInfo vi2 = VersionInfo.parseVersionInfo(back);
        assertEquals("7", vi2.versionCode);
        assertNull(vi2.versionName);
        // versionName was never set, yet its key is present, and the parser still reads it back as
        // null.
        assertTrue(back.getJSONObject("VersionInfo").has("versionName"));

        JSONObject empty = new JSONObject();
        VersionInfo.writeVersionInfo(empty, null);
        UsesFramework.writeUsesFramework(empty, null);
        assertTrue(empty.has("VersionInfo"));
        assertNull(VersionInfo.parseVersionInfo(empty).versionCode);
        assertNull(UsesFramework.parseUsesFramework(empty).ids);
    }
}
