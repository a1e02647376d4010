/*
 * Builds a version-check API request from fixed and caller-given parameters, and turns the JSON
 * reply into a VersionInfo.
 */
package cn.bd.magicbox.api.version;

import android.content.Context;

import cn.bd.magicbox.api.model.VersionInfo;
import cn.bd.magicbox.net.ApiRequest;

public final class VersionRequest extends ApiRequest {

    /**
     * Private, so instances come only through create.
     */
    private VersionRequest(Context context, String pageName, int version) {
        super(context, "http://api.example/app/ver");

        // Every request carries these three parameters.
        addParam("appid", "YOUR_APP_ID");
        addParam("pagename", pageName);
        addParam("version", version);
    }

    public static VersionRequest create(Context context, String pageName, int version) {
        return new VersionRequest(context, pageName, version);
    }

    @Override
    protected Object parseResponse(Object jObj) {
        VersionInfo info = new VersionInfo();
        info.populate(jObj);
        return info;
    }
}
