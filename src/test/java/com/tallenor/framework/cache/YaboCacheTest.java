/*
 * Checks YaboCache instances that each test names for itself, after YaboLib.init has been given
 * the Robolectric application before every test. Puts of strings and objects run inside
 * offMainThread, which starts a thread and joins it, so once join returns the worker's results are
 * visible to the test thread. Values read on the worker come back through a small array. The
 * bitmap case runs on the test's own thread and expects the same object back.
 */
package com.tallenor.framework.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;

import com.entity.UserInfoEntity;
import com.google.gson.Gson;
import com.pelvelin.entity.UserInfoResponse;
import com.tallenor.framework.YaboLib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The memory side of the cache that keeps the signed-in user, the hosts and the H5 links. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YaboCacheTest {

    @Before
    public void app() {
        YaboLib.init(RuntimeEnvironment.getApplication());
    }

    /** On a worker thread, where a put writes to disk before it returns. */
    private static void offMainThread(Runnable steps) throws InterruptedException {
        Thread worker = new Thread(steps);
        worker.start();
        worker.join();
    }

    @Test
    public void removeAndClearDropTheValueThatWasRead() throws InterruptedException {
        String[] read = new String[2];
        offMainThread(() -> {
            YaboCache cache = YaboCache.getInstance("removeAndClear");
            cache.put("a", "one");
            // The value is read once before remove, so the null read afterwards shows that remove
            // also drops a value the cache has already read.
            cache.getString("a");
            cache.remove("a");
            read[0] = cache.getString("a");
            cache.put("b", "two");
            cache.clear();
            read[1] = cache.getString("b");
        });
        assertNull(read[0]);
        assertNull(read[1]);
    }

    @Test
    public void anObjectReadAsAnotherClassComesFromItsJson() throws InterruptedException {
        YaboCache cache = YaboCache.getInstance("anotherClass");
        offMainThread(() -> cache.putObject("user", new Gson().fromJson("{\"name\":\"cache01\"}", UserInfoEntity.class)));
        // The object is stored as UserInfoEntity and read back as UserInfoResponse; name survives
        // because the read decodes the stored JSON into the class that is asked for.
        UserInfoResponse user = cache.getObject("user", UserInfoResponse.class);
        assertEquals("cache01", user.name);
    }

    @Test
    public void anImagePutOnTheMainThreadIsReadBackAtOnce() {
        YaboCache cache = YaboCache.getInstance("image");
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        cache.put("logo", image);
        // assertSame, not equals: the very Bitmap object that was put must come back.
        assertSame(image, cache.getBitmap("logo"));
    }
}
