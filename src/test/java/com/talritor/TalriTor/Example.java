/*
 * Runs MiniAudioModule and WXEntryActivity under Robolectric from system properties, then prints
 * every broadcast. Each entry of paths is played and its reply printed. The properties code,
 * extMsg and extInfo each build a WeChat login reply, mini program reply or message, and open
 * WXEntryActivity with it. The other tests reuse these helpers.
 */
package com.talritor.TalriTor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import cn.elvovik.app.apicloud.miniaudio.MiniAudioModule;
import com.talritor.TalriTor.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.*;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzmodules.uzWx.UzWx;
import java.util.function.Consumer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

/** The start: plays the APICloud engine's part and WeChat's. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Builds a new module on the application context for each call; the path is the JSON argument
     * and the callback gets each reply the module passes to success.
     */
    static void play(String path, Consumer<JSONObject> callback) throws Exception {
        new MiniAudioModule(new UZWebView(RuntimeEnvironment.getApplication())).jsmethod_play(
                new UZModuleContext(new JSONObject().put("path", path).toString(), callback));
    }

    /** Sends as WeChat does; returns the intent that starts WXEntryActivity. */
    static Intent send(Consumer<Bundle> fields) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.talritor.TalriTor";
        args.bundle = new Bundle();
        fields.accept(args.bundle);
        // Added after the fields, so a field with this key is overwritten.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Takes the next started activity off the shadow's queue; null when the send started none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent login(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        return send(resp::toBundle);
    }

    static Intent launched(String extMsg, int errCode) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = extMsg;
        resp.errCode = errCode;
        return send(resp::toBundle);
    }

    static Intent message(String extInfo) {
        WXAppExtendObject object = new WXAppExtendObject();
        object.extInfo = extInfo;
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(object);
        return send(req::toBundle);
    }

    static ActivityController<WXEntryActivity> open(Intent intent) {
        // setup runs create, start and resume, so the activity has handled the intent before this
        // returns.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    @Test
    public void run() throws Exception {
        String paths = System.getProperty("paths");
        // A limit of -1 keeps empty entries, so "a.wav," plays a.wav and then an empty path; an
        // unset property plays nothing.
        for (String path : paths == null ? new String[0] : paths.split(",", -1)) {
            play(path, ret -> System.out.println("'" + path + "' " + ret));
        }
        // 0 when errCode is unset or not a number; the login and the launch reply share it.
        int errCode = Integer.getInteger("errCode", 0);
        String code = System.getProperty("code");
        String extMsg = System.getProperty("extMsg");
        String extInfo = System.getProperty("extInfo");
        if (code != null) {
            open(login(code, errCode));
        }
        if (extMsg != null) {
            open(launched(extMsg, errCode));
        }
        if (extInfo != null) {
            // Set before opening so the message has a callback to reach.
            UzWx.miniToApp = new UZModuleContext("{}", ret -> System.out.println("miniToApp " + ret));
            open(message(extInfo));
        }
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            System.out.println(intent.getAction() + " " + intent.getExtras());
        }
    }
}
