/*
 * Runs a customer-service web page and serves its file inputs. lazyLoad installs a chrome client
 * that holds at most one pending file callback, then loads the first page, and onReceivedError
 * switches to the second page at most once. A file input either asks for the camera permission
 * first (once per manager) or opens the chooser directly. The chooser result, the permission
 * result and view destruction all lead to deliver, which answers the pending callback and clears
 * it.
 */
package com.tallenor.lib_web_service;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.apkfuns.logutils.LogUtils;

import java.io.File;

/**
 * Web manager of the customer-service page: loads urls[0] (urls[1] when the first is missing or
 * fails to load) and answers the page's file inputs with a picker, plus a camera capture through
 * FileProvider(authority) once the camera permission is granted.
 */
public class ServiceManager extends BrowserManager {
    /**
     * Request codes that let activityResult and requestPermissionResult tell which request a
     * result belongs to.
     */
    static final int REQUEST_FILE_CHOOSER = 0x5e1;
    static final int REQUEST_CAMERA_PERMISSION = 0x5e2;

    /**
     * The page's pending file request; cleared once answered.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private Uri mCameraUri;
    /**
     * Makes the permission prompt a one-time step: after the first ask, a file input opens the
     * chooser without the camera while permission is still missing.
     */
    private boolean mPermissionAsked;
    /**
     * Keeps the second page to a single load, so an error on it does not load it again.
     */
    private boolean mFallbackLoaded;

    public ServiceManager(@NonNull ServiceConfig configBundle) {
        super(configBundle);
        WebSettings settings = mView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
    }

    private String serviceUrl(int index) {
        String[] urls = mConfig.urls;
        // Null when urls is missing or too short, e.g. a one-entry array gives null for index 1.
        return urls != null && urls.length > index ? urls[index] : null;
    }

    /** Installed here, after the fragment's own chrome client, which it keeps forwarding to. */
    @Override
    public void lazyLoad() {
        // getWebChromeClient exists only from API 26; on older systems previous is null and
        // nothing is forwarded.
        final WebChromeClient previous = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? mView.getWebChromeClient() : null;
        mView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only progress is passed on; no other callback of the earlier client is.
                if (previous != null) {
                    previous.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // An earlier unanswered request gets null so that input is not left waiting.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                if (!mPermissionAsked && !hasCameraPermission()) {
                    mPermissionAsked = true;
                    // The chooser then opens from requestPermissionResult once the user answers,
                    // whether or not the permission was granted.
                    mBase.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                } else {
                    openChooser();
                }
                // True tells the WebView that the callback will be answered here.
                return true;
            }
        });
        // The page the user tapped comes first; the main service page stands in when none was given.
        String first = !TextUtils.isEmpty(url) ? url : serviceUrl(0);
        // With no page from either source, urls[1] is loaded and flagged as the fallback, so an
        // error on it triggers no further load.
        if (TextUtils.isEmpty(first)) {
            mFallbackLoaded = true;
            super.loadUrl(serviceUrl(1));
        } else {
            super.loadUrl(first);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        String second = serviceUrl(1);
        // Only main-frame failures count; a failing image or script leaves the page as it is.
        // Example: with urls {a, b}, a fails and b loads; if b then fails, nothing more happens.
        if (request.isForMainFrame() && !mFallbackLoaded && !TextUtils.isEmpty(second)) {
            mFallbackLoaded = true;
            super.loadUrl(second);
        }
    }

    private boolean hasCameraPermission() {
        // A missing context counts as not granted.
        return mContext != null && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void openChooser() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        Intent chooser = Intent.createChooser(pick, null);
        // Cleared first so a capture URI from an earlier chooser can't be returned for this one.
        mCameraUri = null;
        if (hasCameraPermission() && !TextUtils.isEmpty(mConfig.authority)) {
            try {
                // The external cache is preferred, with the app cache when it is unavailable; the
                // time in the name keeps captures apart.
                File photo = new File(mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir()
                        : mContext.getCacheDir(), "service_" + System.currentTimeMillis() + ".jpg");
                mCameraUri = FileProvider.getUriForFile(mContext, mConfig.authority, photo);
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                // Lets the camera app write the photo through the content URI.
                capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            } catch (Exception e) {
                // No provider for the authority: the picker alone is offered.
                LogUtils.e(e);
                mCameraUri = null;
            }
        }
        try {
            // If the chooser can't be started, the page gets null at once instead of waiting.
            mBase.startActivityForResult(chooser, REQUEST_FILE_CHOOSER);
        } catch (Exception e) {
            LogUtils.e(e);
            deliver(null);
        }
    }

    private void deliver(Uri[] result) {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(result);
            // Cleared after answering, so a later result or view destruction doesn't answer it
            // twice.
            mFilePathCallback = null;
        }
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER) {
            return;
        }
        Uri[] result = null;
        // Several picks (clip data) are checked first, then a single picked URI, then the camera
        // file, used when the result carries no URI. Example: three images picked give an array of
        // three. A cancel gives null.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getClipData() != null) {
                result = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = data.getClipData().getItemAt(i).getUri();
                }
            } else if (data != null && data.getData() != null) {
                result = new Uri[]{data.getData()};
            } else if (mCameraUri != null) {
                result = new Uri[]{mCameraUri};
            }
        }
        deliver(result);
    }

    @Override
    public void requestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Opens the chooser whether or not the permission was granted; openChooser checks again
        // and leaves out the camera if it was denied. Skipped when the request was already
        // answered.
        if (requestCode == REQUEST_CAMERA_PERMISSION && mFilePathCallback != null) {
            openChooser();
        }
    }

    @Override
    public void onDestroyFragmentView() {
        // Answers any pending request before the base manager tears the view down.
        deliver(null);
        super.onDestroyFragmentView();
    }
}
