// Stand-in for the APICloud engine: the base of a native module.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Context getContext() {
        return webView.context;
    }

    public WidgetInfo getWidgetInfo() {
        return new WidgetInfo(getContext().getFilesDir().getPath());
    }
}
