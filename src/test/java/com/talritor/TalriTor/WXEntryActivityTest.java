/*
 * Opens WXEntryActivity with WeChat-style intents built by Example. It checks the broadcast sent
 * for a login reply and the callback called for a message, and that the activity finishes after
 * each.
 */
package com.talritor.TalriTor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzmodules.uzWx.UzWx;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();

    @Test
    public void broadcastsLoginAnswerAndFinishes() {
        // setup has already run onCreate, so finishing here shows the reply was handled at once.
        assertTrue(Example.open(Example.login("C1", 0)).get().isFinishing());
        assertEquals(1, broadcasts.size());
        Intent sent = broadcasts.get(0);
        assertEquals("com.talritor.TalriTor.weixinshare", sent.getAction());
        assertEquals("com.talritor.TalriTor", sent.getPackage());
        assertEquals(0, sent.getIntExtra("errCode", -1));
        assertEquals(1, sent.getIntExtra("type", 0));
        assertEquals("C1", sent.getStringExtra("code"));
    }

    @Test
    public void messageReachesCallbackAndFinishesThenNewIntentTakesAnswer() throws Exception {
        List<JSONObject> got = new ArrayList<>();
        UzWx.miniToApp = new UZModuleContext("{}", got::add);
        var screen = Example.open(Example.message("hello"));
        assertEquals("hello", got.get(0).getString("app_params"));
        assertTrue(screen.get().isFinishing());
        // newIntent hands the launch reply to the same activity; the message sent no broadcast, so
        // the reply's broadcast is the first.
        screen.newIntent(Example.launched("M1", 0));
        assertEquals("M1", broadcasts.get(0).getStringExtra("extMsg"));
    }
}
