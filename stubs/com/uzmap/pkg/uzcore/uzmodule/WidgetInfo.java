// Stand-in for the APICloud engine: where the app's fs:// files lie.
package com.uzmap.pkg.uzcore.uzmodule;

public class WidgetInfo {
    public final String filesDir;

    public WidgetInfo(String filesDir) {
        this.filesDir = filesDir;
    }
}
