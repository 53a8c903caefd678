/*
 * Robolectric tests that call the bridge object directly, as page scripts would, and check the
 * loaded page, the toast, the store intent, saved values and beep playback.
 */
package apps.youon.sticks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity and bridge.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final WebView webView = (WebView) shadowOf(activity).getContentView();
    /**
     * Gets the object the activity registered, so the test can read its package-visible fields.
     */
    private final WebAppInterface android = (WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");

    @Test
    public void startLoadsThePageWithTheInterface() {
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(activity, android.mContext);
    }

    @Test
    public void showToastAndRateApp() {
        android.showToast("Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        android.rateApp();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=apps.youon.sticks", intent.getDataString());
    }

    @Test
    public void loadGivesUndefinedUntilSaved() {
        // An unsaved key yields the text "undefined", while a saved empty string comes back as "",
        // so the two cases stay distinct.
        assertEquals("undefined", android.loadSomeThing("note"));
        android.saveSomeThing("note", "");
        assertEquals("", android.loadSomeThing("note"));
    }

    @Test
    public void newBeepEndsThePreviousPlayer() {
        // Gives every data source empty media info so the shadow player can prepare and start it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        android.playBeep("beep.wav");
        ShadowMediaPlayer first = shadowOf(android.mp);
        android.playBeep("beep.wav");
        // Once a second beep replaces the first player, that player must reach END, the released
        // state.
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(android.mp).getState());
    }
}
