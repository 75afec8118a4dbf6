package com.ty.allgame.banner;

/**
 * Banner layout defaults. The dp values go through Utils.dip2px, and maxHeight applies only when
 * buildVariant is true.
 */
public class BannerConfig {

    /**
     * 是否启用区分variant变体: 高度有最大值
     */
    public boolean buildVariant = false;

    /**
     * 图片宽度为屏幕宽度减去左右各 HorizontalSpace dp
     */
    public int HorizontalSpace = 20;

    /**
     * ViewPager 左右的边沿
     */
    public int horizontalMargin = 5;

    /**
     * 变化区域
     */
    public float transformScale = 0.07f;

    /**
     * 隐藏区域的缩小倍数
     */
    public float hideChildScale = 0.9f;

    /**
     * 最大高度
     */
    public float maxHeight = 200;

    /**
     * 轮询间隔
     */
    public int play_period = 7 * 1000;
}
