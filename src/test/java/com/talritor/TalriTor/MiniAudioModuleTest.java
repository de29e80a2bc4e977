/*
 * Tests MiniAudioModule's play through Example.play against a shadowed SoundPool: a sound plays
 * once loaded and then at once, and a blank path loads nothing.
 */
package com.talritor.TalriTor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.*;
import cn.elvovik.app.apicloud.miniaudio.MiniAudioModule;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MiniAudioModuleTest {
    private JSONObject ret;

    @Test
    public void playsEachOnceLoadedThenAtOnce() throws Exception {
        // map and sp are static and outlive a test, so both are reset first.
        MiniAudioModule.map.clear();
        MiniAudioModule.sp = new SoundPool(6, AudioManager.STREAM_MUSIC, 1);
        var pool = shadowOf(MiniAudioModule.sp);
        String file = RuntimeEnvironment.getApplication().getFilesDir() + "/a.wav";
        Example.play("widget://res/ding.wav", r -> ret = r);
        Example.play("fs://a.wav", r -> ret = r);
        Example.play("fs://b.wav", r -> ret = r);
        assertEquals("ok", ret.get("msg"));
        assertFalse(pool.wasPathPlayed(file));
        // Play waits for this load notice.
        pool.notifyPathLoaded(file, true);
        assertTrue(pool.wasPathPlayed(file));
        Example.play("fs://a.wav", r -> ret = r);
        assertEquals(2, pool.getPathPlaybacks(file).size());
    }

    @Test
    public void blankPathLoadsNothing() throws Exception {
        // An unchanged id shows no sound was loaded.
        int lastId = MiniAudioModule.id;
        Example.play(" ", r -> ret = r);
        assertEquals(-1, ret.getInt("code"));
        assertEquals(lastId, MiniAudioModule.id);
    }
}
