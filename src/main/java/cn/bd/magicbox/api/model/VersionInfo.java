/*
 * Holds the fields of a version-check reply, copied from a JSON object by populate; the
 * game-related fields sit alongside the app's own version fields in the same object.
 */
package cn.bd.magicbox.api.model;

import cn.bd.magicbox.abs.JsonModel;

import org.json.JSONObject;

public final class VersionInfo extends JsonModel {

    public String pageName;
    public int version;
    public String title;
    public long pubDate;
    public String downUrl;
    public long size;
    public String litPic;
    public String info;
    public int status;
    public String versionName;

    public String gamePage;

    public int gameVersion;

    public String gameUrl;

    public String gameName;

    public String gameVersionName;

    /**
     * Expects a JSONObject, so the cast throws ClassCastException for anything else. Each optX
     * call falls back to an empty string or 0 when a key is missing, so absent keys never throw.
     */
    public void populate(Object root) {
        JSONObject obj = (JSONObject) root;

        pageName = obj.optString("pagename");
        version = obj.optInt("version");
        title = obj.optString("title");
        pubDate = obj.optLong("pubdate");
        downUrl = obj.optString("downurl");
        size = obj.optLong("size");
        litPic = obj.optString("litpic");
        info = obj.optString("info");
        status = obj.optInt("status");
        versionName = obj.optString("versionname");
        gamePage = obj.optString("gamepage");
        gameVersion = obj.optInt("gamever");
        gameUrl = obj.optString("gameurl");
        gameName = obj.optString("gamename");
        gameVersionName = obj.optString("gamevername");
    }
}
