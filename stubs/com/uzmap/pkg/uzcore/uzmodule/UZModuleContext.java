// Stand-in for the APICloud engine: one script call, its arguments and its callback.
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class UZModuleContext extends JSONObject {
    private final Consumer<JSONObject> callback;

    public UZModuleContext(String args, Consumer<JSONObject> callback) throws JSONException {
        super(args);
        this.callback = callback;
    }

    /**
     * Ignores delete, which in APICloud frees the callback.
     */
    public void success(JSONObject ret, boolean delete) {
        callback.accept(ret);
    }
}
