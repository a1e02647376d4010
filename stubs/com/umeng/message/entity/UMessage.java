package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the push SDK's message, read from a flat JSON body; "extra" is an object of
 * strings and the play flags are on unless given as false.
 */
public class UMessage {

    public final String msg_id;
    public final String display_type;
    public final String title;
    public final String text;
    public final String ticker;
    public final String custom;
    public final int builder_id;
    public final boolean play_sound;
    public final boolean play_vibrate;
    public final boolean play_lights;
    public final Map<String, String> extra = new HashMap<String, String>();

    public UMessage(JSONObject json) {
        msg_id = json.optString("msg_id");
        display_type = json.optString("display_type", "notification");
        title = json.optString("title");
        text = json.optString("text");
        ticker = json.optString("ticker");
        custom = json.optString("custom");
        builder_id = json.optInt("builder_id");
        play_sound = json.optBoolean("play_sound", true);
        play_vibrate = json.optBoolean("play_vibrate", true);
        play_lights = json.optBoolean("play_lights", true);
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }
}
