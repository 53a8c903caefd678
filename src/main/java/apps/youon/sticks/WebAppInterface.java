/*
 * Lets page script store and read strings in a private preferences file and play bundled asset
 * sounds through one shared MediaPlayer. Only the annotated methods are callable from script; the
 * toast and store-link helpers are for native callers.
 */
package apps.youon.sticks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class WebAppInterface {
    Context mContext;
    public static final String APP_PREFERENCES = "mysettings";
    /**
     * The single player; each playBeep releases it and builds a new one, so a new sound cuts off
     * the last.
     */
    MediaPlayer mp = new MediaPlayer();

    /**
     * Instantiate the interface and set the context
     */
    WebAppInterface(Context c) {
        mContext = c;
    }

    /**
     * Show a short toast
     */
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    public void rateApp() {
        final String myUrl = "market://details?id=apps.youon.sticks";
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(myUrl)));
    }

    @JavascriptInterface
    public void saveSomeThing(String key, String value) {
        SharedPreferences mSettings = mContext.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putString(key, value);
        // commit writes synchronously, so a loadSomeThing right after sees the value.
        editor.commit();
    }

    @JavascriptInterface
    public String loadSomeThing(String key) {
        SharedPreferences mSettings = mContext.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // Absent keys yield the text "undefined", distinct from a stored empty string.
        if (mSettings.contains(key)) {
            return mSettings.getString(key, "");
        } else {
            return "undefined";
        }
    }

    @JavascriptInterface
    public void playBeep(String url) {
        try {
            mp.reset();
            mp.stop();
            mp.release();
            mp = new MediaPlayer();
            // The path is relative to the assets folder; the descriptor closes once the source is
            // set.
            try (AssetFileDescriptor afd = mContext.getAssets().openFd(url)) {
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
            mp.prepare();
            mp.setVolume(1f, 1f);
            mp.setLooping(false);
            mp.start();
        } catch (Exception e) {
            // Failures, such as a missing asset, are only logged; script gets no signal.
            e.printStackTrace();
        }
    }
}
