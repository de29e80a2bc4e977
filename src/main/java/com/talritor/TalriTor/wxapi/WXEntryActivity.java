/*
 * Serves as the activity the WeChat SDK opens to deliver callbacks. It builds an IWXAPI with the
 * app id from Util and passes each incoming intent to handleIntent, which calls onReq or onResp;
 * both finish the activity. Requests carrying app extension data go to the UzWx.miniToApp callback
 * as app_params. Responses are broadcast only to this package under the action
 * "<package>.weixinshare", carrying errCode, type, msg and, for login or mini-program launch, code
 * or extMsg.
 */
package com.talritor.TalriTor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uzmap.pkg.uzmodules.uzWx.UzWx;
import com.uzmap.pkg.uzmodules.uzWx.utils.Util;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.api = WXAPIFactory.createWXAPI(this, Util.getAppId(getApplicationContext()), false);
        this.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent keeps getIntent in step with the newest intent when this existing instance is
        // reused.
        super.onNewIntent(intent);
        setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (baseReq != null) {
            // Any other request or media type fails a cast here; the empty catch ignores it, so
            // the activity still finishes.
            try {
                ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
                if (req != null) {
                    String extInfo = ((WXAppExtendObject) req.message.mediaObject).extInfo;
                    JSONObject object = new JSONObject();
                    object.put("app_params", extInfo);
                    // Forwarded only when a script callback has been registered.
                    if (UzWx.miniToApp != null) {
                        UzWx.miniToApp.success(object, false);
                    }
                }
            } catch (Exception e) {
            }
        }
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Intent intent = new Intent();
        intent.putExtra("errCode", baseResp.errCode);
        intent.putExtra("type", baseResp.getType());
        intent.putExtra("msg", baseResp.errStr);
        // Adds the command-specific payload: the login code for auth, or extMsg when returning
        // from a mini program.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            intent.putExtra("code", ((SendAuth.Resp) baseResp).code);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            intent.putExtra("extMsg", ((WXLaunchMiniProgram.Resp) baseResp).extMsg);
        }
        intent.setAction(getPackageName() + ".weixinshare");
        // Restricting the broadcast to this package keeps other apps from receiving the login
        // code.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        // The branches below only log; the result has already been broadcast whatever errCode is.
        int errCode = baseResp.errCode;
        if (errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            Log.v(TAG, "发送被拒绝");
        } else if (errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
            if (errCode != BaseResp.ErrCode.ERR_OK) {
                Log.v(TAG, "发送返回");
            } else {
                Log.v(TAG, "发送成功");
            }
        } else {
            Log.v(TAG, "发送取消");
        }
        finish();
    }
}
