package standin;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in helper shared by the ad SDK stand-ins in stubs/: no ad is fetched. A load answers later
 * on the main thread, never from inside loadAd: it fails when the ad unit or placement id is empty,
 * else the ad is loaded.
 */
public final class AdLoad {
    private AdLoad() {
    }

    public static void answer(String tag, String ad, String id, Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean noId = id == null || id.isEmpty();
            Log.i(tag, ad + (noId ? " failed to load" : " loaded") + ": " + id);
            (noId ? failed : loaded).run();
        });
    }
}
