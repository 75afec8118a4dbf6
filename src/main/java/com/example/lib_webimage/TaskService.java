/*
 * Background IntentService that keeps the image cache filled. It merges the intent's urls, taken
 * only when the intent's version differs from the stored one, with the list StoreUtils saved last
 * time. QueueTaskLoader then drops the urls already on disk and downloads the rest. When the queue
 * ends, the unfinished urls are stored with the version so a later run retries them.
 */
package com.example.lib_webimage;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.example.lib_webimage.utils.StoreUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class TaskService extends IntentService implements QueueTaskLoader.QueueTask {
    public static final String Task = "image_task";
    public static final String Version = "image_version";
    
    private StoreUtils storeUtils;
    /**
     * Replaced by the intent's version in onHandleIntent and saved with the leftover list in
     * queueTaskEnd.
     */
    private String version = "0.0.0";
    
    public TaskService() {
        super(Task);
    }

    public TaskService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        storeUtils = new StoreUtils();
        ArrayList<String> task = null;
        // A null intent throws here and is caught, leaving task null and version unchanged, so
        // only the saved leftovers can be queued.
        try {
            task = intent.getStringArrayListExtra(Task);
            version = intent.getStringExtra(Version);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Set<String> saved = storeUtils.loadImageList();
        Set<String> newList = new HashSet<>();
        // Intent urls join only when versions differ; for example, stored "1.0" and intent "1.1"
        // queues them, while equal versions rely on the saved list alone.
        if (!TextUtils.equals(storeUtils.loadVersion(), version)) {
            if (task != null && task.size() > 0) {
                newList.addAll(task);
            }
        }

        if (saved != null && saved.size() > 0) {
            newList.addAll(saved);
        }

        if (newList.size() == 0) {
            stopSelf();
            return;
        }
        logs("size : " + newList.size());
        QueueTaskLoader loader = new QueueTaskLoader(this);
        Set<String> diff = loader.differ(newList);
        logs("differ size : " + diff.size());
        if (diff.size() > 0) {
            // startOnParallel returns without waiting, so onHandleIntent ends before the downloads
            // do and queueTaskEnd saves the result later.
            loader.startQueueTasks(diff);
        } else {
            stopSelf();
        }
    }

    @Override
    public void queueTaskEnd(Set<String> tasks) {
        // storeUtils is assigned in onHandleIntent, so this check only skips saving when the
        // callback comes before any intent was handled.
        if (storeUtils != null) {
            storeUtils.storeImageList(tasks, version);
            logs("保存完毕");
        }
    }
    
    public static void logs(String msg) {
        LogUtils.d("image_task    %s = ", msg);
    }
}
