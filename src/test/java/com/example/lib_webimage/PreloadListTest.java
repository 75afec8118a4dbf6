/*
 * Checks two parts of the web-image preloading: QueueTaskLoader.differ, which keeps only the urls
 * that have no cached file, and StoreUtils, which keeps the pending urls and a version between
 * instances. setUp builds ImageManager with a default Configuration, so sConfiguration has an
 * image save path before files are placed in it. A cached file is named by MD5Encoder.encode of
 * the whole url plus the suffix the url's path asks for. For example, "b.jpg?v=2" is found as its
 * hash plus ".jpg", so the query string neither changes the suffix nor stops the match.
 */
package com.example.lib_webimage;

import android.app.Application;

import com.example.lib_webimage.core.Configuration;
import com.example.lib_webimage.utils.MD5Encoder;
import com.example.lib_webimage.utils.StoreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreloadListTest {

    private File imageDir;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        new ImageManager.Builder().initialize(app).configuration(new Configuration(app)).build();
        imageDir = new File(ImageManager.sConfiguration.getImageSavePath());
        // The directory must exist, or createNewFile below throws instead of returning true.
        imageDir.mkdirs();
    }

    @Test
    public void onlyImagesWithoutACachedFileAreFetched() throws Exception {
        String have = "https://cdn.example/a.png";
        String haveJpg = "https://cdn.example/b.jpg?v=2";
        String missing = "https://cdn.example/c.png";
        String missingOtherSuffix = "https://cdn.example/d.webp";
        assertTrue(new File(imageDir, MD5Encoder.encode(have) + ".png").createNewFile());
        assertTrue(new File(imageDir, MD5Encoder.encode(haveJpg) + ".jpg").createNewFile());
        // cached under a different suffix than the url asks for: still missing
        assertTrue(new File(imageDir, MD5Encoder.encode(missingOtherSuffix) + ".jpg").createNewFile());

        Set<String> wanted = new HashSet<>(Arrays.asList(have, haveJpg, missing, missingOtherSuffix));
        // The task callback does nothing, because only differ is under test.
        Set<String> diff = new QueueTaskLoader(tasks -> { }).differ(wanted);

        assertEquals(new HashSet<>(Arrays.asList(missing, missingOtherSuffix)), diff);
    }

    @Test
    public void leftoversAndVersionSurviveForTheNextRun() {
        StoreUtils store = new StoreUtils();
        assertTrue(store.loadImageList().isEmpty());
        assertEquals("", store.loadVersion());

        Set<String> pending = new HashSet<>(Arrays.asList("https://cdn.example/x.png", "https://cdn.example/y.jpg"));
        store.storeImageList(pending, "1.2.0");
        // Clearing the caller's set after storing shows that a later load does not depend on that
        // set.
        pending.clear();

        // A fresh instance reads back what the earlier one wrote, as the next run would.
        StoreUtils next = new StoreUtils();
        assertEquals(new HashSet<>(Arrays.asList("https://cdn.example/x.png", "https://cdn.example/y.jpg")), next.loadImageList());
        assertEquals("1.2.0", next.loadVersion());

        // Storing an empty set replaces the earlier list, so nothing is left over.
        next.storeImageList(Collections.<String>emptySet(), "1.2.0");
        assertTrue(new StoreUtils().loadImageList().isEmpty());
    }
}
