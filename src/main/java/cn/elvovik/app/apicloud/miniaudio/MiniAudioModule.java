/*
 * Plays a sound file named by a script-supplied path through one shared static SoundPool, loading
 * each distinct path once and reusing its sample id afterwards. The path is resolved against the
 * widget; bundled assets are opened as an AssetFileDescriptor, and other paths become plain
 * filesystem paths. The first call for a path plays from the load-complete listener once loading
 * succeeds, while later calls play at once from the cache. Every outcome is reported to the caller
 * as a JSON object with code (0 or -1) and msg.
 */
package cn.elvovik.app.apicloud.miniaudio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptMethod;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONObject;

public class MiniAudioModule extends UZModule {

    /**
     * Maps the caller's raw path string, not the resolved path, to its SoundPool sample id, so two
     * spellings of the same file load twice; being static, it is shared by every module instance.
     */
    public static HashMap<String,Integer> map = new HashMap<>();
    public static int id = 0;
    /**
     * Allows at most 6 simultaneous streams on the music stream.
     */
    public static SoundPool sp = new SoundPool(6,AudioManager.STREAM_MUSIC,1);

    public MiniAudioModule(UZWebView webView) {
        super(webView);
    }

    @UzJavascriptMethod
    public void jsmethod_play(final UZModuleContext moduleContext) {
        final JSONObject ret = new JSONObject();
        final String path = moduleContext.optString("path", null);
        if(path == null || path.trim().length() == 0){
            JSONUtil.put(ret, "code", -1);
            JSONUtil.put(ret, "msg", "path不能为空");
            moduleContext.success(ret, true);
            return;
        }
        // The resolved path decides below whether the file comes from the APK assets or the
        // filesystem.
        String realPath = UZUtility.makeRealPath(path, getWidgetInfo());
        AssetFileDescriptor afd = null;
        try {
            if (realPath.startsWith("file:///android_asset/")) {
                realPath = realPath.replace("file:///android_asset/", "");
                afd = getContext().getAssets().openFd(realPath);
                if(afd == null){
                    JSONUtil.put(ret, "code", -1);
                    JSONUtil.put(ret, "msg", "文件没找到");
                    moduleContext.success(ret, true);
                    return;
                }
            } else {
                realPath = realPath.replace("file://", "");
            }
        } catch (Exception e) {
            // openFd throws when the asset is missing, so that case lands here and is reported as
            // not found.
            e.printStackTrace();
            JSONUtil.put(ret, "code", -1);
            JSONUtil.put(ret, "msg", "文件没找到");
            moduleContext.success(ret, true);
            return;
        }

        Integer soundId = map.get(path);
        if(soundId == null){
            if(afd != null){
                id = sp.load(afd,1);
            }
            else{
                id = sp.load(realPath,1);
            }
            map.put(path,id);
            // The listener is replaced on every new load and plays whichever sample finishes with
            // status 0 (success), so the first playback happens asynchronously.
            sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    if(status == 0){
                        sp.play(sampleId,1,1,0,0,1);
                    }
                }
            });
        }
        else{
            // Left and right volume 1, priority 0, loop 0 (play once), rate 1.
            sp.play(soundId,1,1,0,0,1);
        }
        // The descriptor is closed on both the cached and the new-load paths, once load has been
        // issued.
        if(afd != null){
            try {
                afd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Success means playback was requested, not that the sound has started.
        JSONUtil.put(ret, "code", 0);
        JSONUtil.put(ret, "msg", "ok");
        moduleContext.success(ret, true);
    }



}
