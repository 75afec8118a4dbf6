package com.tallenor.lib;

public final class R {
  /* private constructor */
  private R() {}

  public static final class array {
    /**
     * Resources package public constant
     * <p>
     *  Resource: pref_entry_summaries_player
     */
    public static final int pref_entry_summaries_player = 0x7f030001;
    /**
     * Resources package public constant
     * <p>
     *  Resource: pref_entries_player
     */
    public static final int pref_entries_player = 0x7f030000;
    /**
     * Resources package public constant
     * <p>
     *  Resource: pref_entry_values_player
     */
    public static final int pref_entry_values_player = 0x7f030002;

    private array() {}
  }

  public static final class string {
    /**
     * Resources package public constant
     * <p>
     *  Resource: app_name
     */
    public static final int app_name = 0x7f0f0055;
    /**
     * Resources package public constant
     * <p>
     *  Resource: ijkplayer_dummy
     */
    public static final int ijkplayer_dummy = 0x7f0f016f;
    /**
     * Resources package public constant
     * <p>
     *  Resource: VideoView_ar_match_parent
     */
    public static final int VideoView_ar_match_parent = 0x7f0f0006;
    /**
     * Resources package public constant
     * <p>
     *  Resource: VideoView_ar_aspect_wrap_content
     */
    public static final int VideoView_ar_aspect_wrap_content = 0x7f0f0005;
    /**
     * Resources package public constant
     * <p>
     *  Resource: VideoView_render_none
     */
    public static final int VideoView_render_none = 0x7f0f000b;
    /**
     * Resources package public constant
     * <p>
     *  Resource: VideoView_render_texture_view
     */
    public static final int VideoView_render_texture_view = 0x7f0f000d;
    /**
     * Resources package public constant
     * <p>
     *  Resource: VideoView_ar_16_9_fit_parent
     */
    public static final int VideoView_ar_16_9_fit_parent = 0x7f0f0001;
    /**
     * Resources package public constant
     * <p>
     *  Resource: VideoView_player_IjkMediaPlayer
     */
    public static final int VideoView_player_IjkMediaPlayer = 0x7f0f0009;
    /**
     * Resources package public constant
     * <p>
     *  Resource: VideoView_player_IjkExoMediaPlayer
     */
    public static final int VideoView_player_IjkExoMediaPlayer = 0x7f0f0008;
    /**
     * Resources package public constant
     * <p>
     *  Resource: VideoView_player_AndroidMediaPlayer
     */
    public static final int VideoView_player_AndroidMediaPlayer = 0x7f0f0007;
    /**
     * Resources package public constant
     * <p>
     *  Resource: VideoView_render_surface_view
     */
    public static final int VideoView_render_surface_view = 0x7f0f000c;
    /**
     * Resources package public constant
     * <p>
     *  Resource: VideoView_ar_aspect_fill_parent
     */
    public static final int VideoView_ar_aspect_fill_parent = 0x7f0f0003;
    /**
     * Resources package public constant
     * <p>
     *  Resource: VideoView_ar_4_3_fit_parent
     */
    public static final int VideoView_ar_4_3_fit_parent = 0x7f0f0002;
    /**
     * Resources package public constant
     * <p>
     *  Resource: VideoView_ar_aspect_fit_parent
     */
    public static final int VideoView_ar_aspect_fit_parent = 0x7f0f0004;
    /**
     * Resources package public constant
     * <p>
     *  Resource: N_A
     */
    public static final int N_A = 0x7f0f0000;
    /**
     * Resources package public constant
     * <p>
     *  Resource: VideoView_player_none
     */
    public static final int VideoView_player_none = 0x7f0f000a;

    private string() {}
  }
}
