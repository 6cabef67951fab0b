/*
 * Wraps the reply text, so callers check typeIsJsonObject before reading fields from
 * getJsonObject.
 */
package com.jalvarex.fc.fanchuang.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server reply. The text is parsed once; when it is a JSON object, getJsonObject returns it.
 */
public class ResponseParse {
    private JSONObject jsonObject;

    public ResponseParse(String text) {
        try {
            jsonObject = new JSONObject(text);
        } catch (JSONException e) {
            // Text that is not a JSON object, such as a JSON array or plain words, ends here and
            // leaves the reply with no object.
            jsonObject = null;
        }
    }

    public boolean typeIsJsonObject() {
        return jsonObject != null;
    }

    /** null when the reply is not a JSON object */
    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
