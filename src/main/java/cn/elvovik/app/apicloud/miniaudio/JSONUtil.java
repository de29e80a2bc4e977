/*
 * Callers need no try block: on a JSONException the stack trace is printed and the call returns as
 * if the put had succeeded.
 */
package cn.elvovik.app.apicloud.miniaudio;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

    /**
     * Puts a value without making the caller catch JSONException.
     */
    public static void put(JSONObject object, String name, Object value) {
        try {
            object.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
