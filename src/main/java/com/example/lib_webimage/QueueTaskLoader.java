/*
 * Downloads a set of image urls into the configured save folder with OkDownload, naming each file
 * by the MD5 of its url plus a suffix chosen from the url. differ cuts a set down to the urls with
 * no file in the folder yet. startQueueTasks runs them in parallel and removes each url from the
 * set as its task completes. When the queue ends, the set that remains, the unfinished urls, goes
 * back to the QueueTask callback.
 */
package com.example.lib_webimage;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.example.lib_webimage.core.Configuration;
import com.example.lib_webimage.utils.MD5Encoder;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class QueueTaskLoader {

    private QueueTask mQueueTask;

    public QueueTaskLoader(@NonNull QueueTask task) {
        mQueueTask = task;
    }

    public void startQueueTasks(final Set<String> tasks) {
        Configuration configuration = ImageManager.sConfiguration;
        // OkDownload's parallel limit is a global setting, so it affects every download in the
        // process, not just this queue.
        DownloadDispatcher.setMaxParallelRunningCount(configuration.getMaxTaskCountParallel());
        String baseUrl = configuration.getImageSavePath();
        // The folder is made once here: parallel tasks that each make a missing one race, and the loser fails.
        new File(baseUrl).mkdirs();
        DownloadContext.QueueSet set = new DownloadContext.QueueSet();
        DownloadContext.Builder builder = set.setParentPathFile(new File(baseUrl))
                .setPassIfAlreadyCompleted(false).commit();

        for (String url : tasks) {
            try {
                // A url that fails to hash is logged and never queued, but it stays in tasks, so
                // it is reported as unfinished when the queue ends.
                String fileName = MD5Encoder.encode(url);
                String suffix = suffix(url);
                fileName += suffix;
                builder.bind(new DownloadTask.Builder(url, baseUrl, fileName)).setTag(url);
            } catch (Exception ex) {
                TaskService.logs("MD5 error  : " + ex.getMessage());
                ex.printStackTrace();
            }
        }

        builder.setListener(new DownloadContextListener() {
            @Override
            public void queueEnd(@NonNull DownloadContext context) {
                if (mQueueTask != null) {
                    // By now tasks holds only urls that did not complete, because taskEnd removed
                    // each success by its tag.
                    mQueueTask.queueTaskEnd(tasks);
                }
                context.stop();
            }

            @Override
            public void taskEnd(@NonNull DownloadContext context, @NonNull DownloadTask task, @NonNull EndCause cause,
                                @Nullable Exception realCause, int remainCount) {
                if (cause == EndCause.COMPLETED){
                    // The tag bound in the loop is the url itself, so it matches the set entry
                    // exactly.
                    String key = task.getTag().toString();
                    tasks.remove(key);
                    TaskService.logs("task-complete :   " + key);
                } else {
                    TaskService.logs("task-complete :   " + cause.name() + "   " + (realCause == null? "" : realCause.getMessage()));
                }
            }
        });

        // No per-task listener is passed; results arrive only through the context listener set
        // above.
        builder.build().startOnParallel(null);
    }

    private String suffix(String url) {
        // Checks .png, then .jpg, .jpeg and .webp, and falls back to .jpg. Matching is by
        // containment anywhere in the url, so "a.png?x.jpg" gets .png and a url with no known
        // suffix gets .jpg. differ uses the same rule, so the names it looks for match the ones
        // downloads are saved under.
        String suffix = Const.Format.JPG;
        if (url.contains(Const.Format.PNG)) {
            suffix = Const.Format.PNG;
        } else if (url.contains(Const.Format.JPG))
            suffix = Const.Format.JPG;
        else if (url.contains(".jpeg"))
            suffix = ".jpeg";
        else if (url.contains(".webp"))
            suffix = ".webp";
        return suffix;
    }

    public Set<String> differ(Set<String> list) {
        final String baseUrl = ImageManager.sConfiguration.getImageSavePath();
        TaskService.logs(baseUrl);
        Set<String> newList = new HashSet<>();
        File baseFile = new File(baseUrl);
        if (baseFile.exists() && baseFile.isDirectory()) {
            TaskService.logs("dir 存在");
            // Only names are listed, so each url's expected name, hash plus suffix, is looked up
            // directly in this list.
            List<String> names = Arrays.asList(baseFile.list());
            for (String s : list) {
                try {
                    String suffix = suffix(s);
                    String sub = MD5Encoder.encode(s);
                    // keep only the urls whose cached file is missing
                    if (!names.contains(sub + suffix)) {
                        // A url whose hashing throws is logged and dropped from the result, so it
                        // is neither treated as cached nor downloaded.
                        newList.add(s);
                    }
                } catch (Exception ex) {
                    TaskService.logs("error :  " + ex.getMessage());
                    ex.printStackTrace();
                }
            }
            return newList;
        }
        // With no folder, no file is cached yet, so the input set itself comes back unfiltered,
        // the same object rather than a copy.
        return list;
    }

    /**
     * Called once the whole queue has ended, with the urls that did not complete.
     */
    public interface QueueTask {
        void queueTaskEnd(Set<String> tasks);
    }
}
