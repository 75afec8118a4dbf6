/*
 * Wraps a platform VideoView in a frame and sizes it to the video. The prepared callback records
 * the video's dimensions and requests a layout. onMeasure then scales the inner view's layout
 * params by the chosen ratio mode before the frame measures, and centre gravity places the result.
 * Playback calls go straight to the VideoView.
 */
package com.tallenor.livevideo.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * A video view on the platform player (android.widget.VideoView). With RATIO_FILL the video is
 * scaled to cover the whole view (cropping the overflow, centred); with RATIO_FIT it is scaled to
 * fit inside it.
 */
public class LiveVideoView extends FrameLayout {
    public static final int RATIO_FIT = 0;
    public static final int RATIO_FILL = 1;

    private final VideoView mVideoView;
    private final Settings mSettings = new Settings();
    private int mRatio = RATIO_FIT;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Held here rather than given to the VideoView, whose prepared listener must stay the one that
     * records the size; it is called after that.
     */
    private MediaPlayer.OnPreparedListener mOnPreparedListener;

    public LiveVideoView(Context context) {
        this(context, null);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                // Without this, the view keeps its previous size until something else triggers a
                // layout.
                requestLayout();
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
            }
        });
    }

    public void setRatio(int ratio) {
        mRatio = ratio;
        // Measures again so the new mode applies at once.
        requestLayout();
    }

    public Settings getSettings() {
        return mSettings;
    }

    public void setVideoURI(Uri uri) {
        mVideoView.setVideoURI(uri);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mVideoView.setOnCompletionListener(listener);
    }

    public void start() {
        mVideoView.start();
    }

    public void pause() {
        mVideoView.pause();
    }

    /** Stops playback and releases the player; the view can't play again after a release. */
    public void stop(boolean release) {
        mVideoView.stopPlayback();
        if (release) {
            mVideoView.setVideoURI(null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Until the video size is known, or when there is no space, the inner view keeps its last
        // params (match-parent at first).
        if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0) {
            float scaleX = (float) width / mVideoWidth;
            float scaleY = (float) height / mVideoHeight;
            // Example: view 1080x1920, video 1280x720 gives scaleX 0.84375 and scaleY 2.667. FIT
            // takes the smaller, 1080x608; FILL takes the larger, 3413x1920, which spills past
            // both sides.
            float scale = mRatio == RATIO_FILL ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            LayoutParams lp = (LayoutParams) mVideoView.getLayoutParams();
            lp.width = Math.round(mVideoWidth * scale);
            lp.height = Math.round(mVideoHeight * scale);
        }
        // Runs after the params change, so the child is measured at its new size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
