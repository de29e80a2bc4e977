// Stand-in for the APICloud engine: turns a script's path into a real one.
package com.uzmap.pkg.uzkit;

import com.uzmap.pkg.uzcore.uzmodule.WidgetInfo;

public class UZUtility {
    public static String makeRealPath(String path, WidgetInfo info) {
        if (path.startsWith("widget://")) {
            return "file:///android_asset/widget/" + path.substring(9);
        }
        if (path.startsWith("fs://")) {
            return "file://" + info.filesDir + "/" + path.substring(5);
        }
        return path;
    }
}
