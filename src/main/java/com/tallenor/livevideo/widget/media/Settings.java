package com.tallenor.livevideo.widget.media;

/**
 * Player options of a LiveVideoView. The platform player it uses renders to its own surface and
 * picks its own audio output, so these options change nothing.
 */
public class Settings {

    public void setEnableSurfaceView(boolean enable) {
    }

    public void setSuingOpenSlEs(boolean enable) {
    }

    public void setEnableDetachedSurfaceTextureView(boolean enable) {
    }

    public void setPlayer(int player) {
    }
}
