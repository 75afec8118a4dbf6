package com.tallenor.livevideo.widget.media;

/**
 * Player options of a LiveVideoView. The platform player it uses renders to its own surface and
 * picks its own audio output, so these are kept only as the caller's preferences.
 */
public class Settings {
    private boolean mEnableSurfaceView;
    private boolean mUsingOpenSlEs;
    private boolean mEnableDetachedSurfaceTextureView;
    private int mPlayer;

    public void setEnableSurfaceView(boolean enable) {
        mEnableSurfaceView = enable;
    }

    public void setSuingOpenSlEs(boolean enable) {
        mUsingOpenSlEs = enable;
    }

    public void setEnableDetachedSurfaceTextureView(boolean enable) {
        mEnableDetachedSurfaceTextureView = enable;
    }

    public void setPlayer(int player) {
        mPlayer = player;
    }
}
