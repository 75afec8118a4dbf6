/*
 * WebViewClient that answers WebView resource requests from the library's caches. The constructor
 * configures the WebView's settings. When intercept mode is on, it also builds one ImageLoad
 * shared by image, file and JSON interceptors. Both shouldInterceptRequest overloads pass the url
 * through those interceptors in order, and the first non-null response is served. A null result
 * lets the WebView load the resource from the network itself.
 */
package com.example.lib_webimage.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.lib_webimage.ImageManager;
import com.example.lib_webimage.intercept.FileResourceInterceptor;
import com.example.lib_webimage.intercept.IWebResourceIntercept;
import com.example.lib_webimage.intercept.ImageResourceInterceptor;
import com.example.lib_webimage.intercept.JsonFileInterceptor;

import java.util.ArrayList;
import java.util.List;

public class InterceptWebViewClient extends WebViewClient {

    private List<IWebResourceIntercept> interceptList = new ArrayList<>();

    public InterceptWebViewClient(WebView webView){
        // The list is filled only here. If intercept mode is turned on after construction, the
        // list stays empty and every request returns null, which the WebView treats as not
        // intercepted.
        if(ImageManager.sConfiguration.openInterceptMode) {
            ImageLoad mImageLoad = new ImageLoad();
            interceptList.add(new ImageResourceInterceptor(mImageLoad));
            interceptList.add(new FileResourceInterceptor(mImageLoad));
            interceptList.add(new JsonFileInterceptor(mImageLoad));
        }
        closeWebViewCache(webView);
    }

    /**
     * Returns the live list, so interceptors a caller adds or reorders take part in later
     * requests.
     */
    public List<IWebResourceIntercept> intercepts(){
        return interceptList;
    }

    /** 配置 WebView 的缓存与 js 设置 */
    @SuppressLint("SetJavaScriptEnabled")
    private void closeWebViewCache(WebView webView) {
        //提高渲染优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //允许js自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //是否允许执行js代码
        webView.getSettings().setJavaScriptEnabled(true);
        //设置WebView的缓存模式 LOAD_DEFAULT 根据cache-control决定是否从网络上取数据。（使用默认）
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启 DOM storage
        webView.getSettings().setDomStorageEnabled(true);
        //开启 Application Cache
        webView.getSettings().setAppCacheEnabled(true);
        //设置 Application Cache 的路径
        final String cachePath = webView.getContext().getCacheDir().getPath();
        webView.getSettings().setAppCachePath(cachePath);
        //设置Application Cache最大值（这里是10M大小）
        webView.getSettings().setAppCacheMaxSize(10 * 1024 * 1024);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Compatibility mode lets an https page load some http subresources, such as images,
            // instead of blocking them all.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }


    @Override
    @SuppressWarnings("deprecation")
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // WebView calls this String overload below API 21. The flag is read on every request, so
        // closeInterceptMode takes effect at once for clients already built.
        return  ImageManager.sConfiguration.openInterceptMode? interceptRequest(url):super.shouldInterceptRequest(view, url);
    }

    private WebResourceResponse interceptRequest(String url){

        // Insertion order sets priority: image first, then file, then JSON. An exception in one
        // interceptor is printed, and the next one is tried.
        for (IWebResourceIntercept intercept : interceptList) {
            WebResourceResponse response = null;
            try {
                response = intercept.intercept(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(response!=null){
                return response;
            }
        }

        return null;
    }


    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if(!ImageManager.sConfiguration.openInterceptMode){
            return super.shouldInterceptRequest(view, request);
        }
        // The SDK check repeats the @TargetApi guard; below 21 it falls back to super.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return interceptRequest(request.getUrl().toString());
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }
}
