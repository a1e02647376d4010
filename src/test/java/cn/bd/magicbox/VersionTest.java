/*
 * Checks VersionRequest against the stub server. The expected values are read from
 * stubs/server/releases.json, so the test follows whatever release that file lists.
 */
package cn.bd.magicbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import cn.bd.magicbox.api.model.VersionInfo;
import cn.bd.magicbox.api.version.VersionRequest;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VersionTest {

    @Rule
    public final StubServer server = new StubServer();

    private static VersionInfo check(String pageName, int version) throws Exception {
        // execute runs the request and returns its result, which is cast to VersionInfo.
        return (VersionInfo) VersionRequest.create(RuntimeEnvironment.getApplication(), pageName, version).execute();
    }

    @Test
    public void versionCheckAgainstReleaseData() throws Exception {
        JSONObject release = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/releases.json"))))
                .getJSONObject("cn.bd.magicbox");
        // One version below the release counts as older: status 1, with all of the release's
        // details filled in.
        VersionInfo older = check("cn.bd.magicbox", release.getInt("version") - 1);
        assertEquals(1, older.status);
        assertEquals(release.getInt("version"), older.version);
        assertEquals(release.getString("versionname"), older.versionName);
        assertEquals(release.getString("downurl"), older.downUrl);
        assertEquals(release.getLong("size"), older.size);
        assertEquals(release.getInt("gamever"), older.gameVersion);
        // The same version gives status 0, and an unknown package gives -1.
        assertEquals(0, check("cn.bd.magicbox", release.getInt("version")).status);
        assertEquals(-1, check("no.such.app", 1).status);
    }

    @Test
    public void unreachableServerFails() throws Exception {
        // Pointing the proxy at a fresh port where nothing listens makes the request fail with
        // IOException; after() still clears the property.
        System.setProperty("http.proxyPort", "" + StubServer.freePort());
        assertThrows(IOException.class, () -> check("cn.bd.magicbox", 1));
    }
}
