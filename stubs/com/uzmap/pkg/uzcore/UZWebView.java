// Stand-in for the APICloud engine: the page that a module belongs to.
package com.uzmap.pkg.uzcore;

import android.content.Context;

public class UZWebView {
    public final Context context;

    public UZWebView(Context context) {
        this.context = context;
    }
}
