/*
 * Static catalogues of game platforms shown as cover tiles, grouped by category: live dealer,
 * lottery, fishing and slot games, and board and card games. Each category has a wide (long) list
 * and a narrow (short) list. Each GamePlatform pairs a cover image, a title image and a platform
 * code. Within a category, both lists give the same codes in the same order, so an index taken
 * from one list names the same platform in the other.
 */
package com.ty.allgame.entity;

import com.ty.allgame.R;
import com.ty.allgame.tabcontent.GamePlatform;

import java.util.Arrays;
import java.util.List;

/**
 * Counts per category: live dealer 4 (AG, EBET, OG, GD), lottery 5 (SG, LB, KG, BBINSOFT, TCG),
 * fishing and slots 5 (PG, AGFISH, PT, MG, PP), and board and card 2 (GFLC, SY). The lists come
 * from Arrays.asList, so entries can be replaced with set, but add or remove throws
 * UnsupportedOperationException. The fields are public, static and not final, so a caller can
 * reassign a whole list and every reader of that field then sees the new one.
 */
public class Game {

    /**
     * 真人娱乐 宽图标签
     */
    public static List<GamePlatform> liveEntertainments_long = Arrays.asList(
            new GamePlatform(R.mipmap.col_cover_livecasino_ag, R.mipmap.font_livecasino_ag, "AG"),
            new GamePlatform(R.mipmap.col_cover_livecasino_ebet, R.mipmap.font_ebat, "EBET"),
            new GamePlatform(R.mipmap.col_cover_livecasino_og, R.mipmap.font_og, "OG"),
            new GamePlatform(R.mipmap.col_cover_livecasino_gd, R.mipmap.font_livecasino_gd, "GD")
    );
    /**
     * 真人娱乐 窄图标签
     */
    public static List<GamePlatform> liveEntertainments_short = Arrays.asList(
            new GamePlatform(R.mipmap.col_cover_livecasino_ag_short, R.mipmap.font_livecasino_ag_short, "AG"),
            new GamePlatform(R.mipmap.col_cover_livecasino_ebet_short, R.mipmap.font_livecasino_ebet_short, "EBET"),
            new GamePlatform(R.mipmap.col_cover_livecasino_og_short, R.mipmap.font_livecasino_og_short, "OG"),
            new GamePlatform(R.mipmap.col_cover_livecasino_gd_short, R.mipmap.font_livecasino_gd_short, "GD")
    );
    /**
     * 彩票游戏 宽图大标签
     */
    public static List<GamePlatform> lotteries_long = Arrays.asList(
            new GamePlatform(R.mipmap.col_cover_lottery_sg, R.mipmap.font_sg, "SG"),
            new GamePlatform(R.mipmap.col_cover_lottery_lb, R.mipmap.font_lb, "LB"),
            new GamePlatform(R.mipmap.col_cover_lottery_kg, R.mipmap.font_kg, "KG"),
            new GamePlatform(R.mipmap.col_cover_lottery_bbin, R.mipmap.font_bbin, "BBINSOFT"),
            new GamePlatform(R.mipmap.col_cover_lottery_tcg, R.mipmap.font_tcg, "TCG")
    );
    /**
     * 彩票游戏 小标签
     */
    public static List<GamePlatform> lotteries_short = Arrays.asList(
            new GamePlatform(R.mipmap.col_cover_lottery_sg_short, R.mipmap.font_lottery_sg_short, "SG"),
            new GamePlatform(R.mipmap.col_cover_lottery_lb_short, R.mipmap.font_lottery_lb_short, "LB"),
            new GamePlatform(R.mipmap.col_cover_lottery_kg_short, R.mipmap.font_lottery_kg_short, "KG"),
            new GamePlatform(R.mipmap.col_cover_lottery_bbin_short, R.mipmap.font_lottery_bbin_short, "BBINSOFT"),
            new GamePlatform(R.mipmap.col_cover_lottery_tcg_short, R.mipmap.font_lottery_tcg_short, "TCG")
    );
    /**
     * 捕鱼游戏 电子游戏 宽图标签
     */
    public static List<GamePlatform> fishes_long = Arrays.asList(
            new GamePlatform(R.mipmap.col_cover_slotgame_pg, R.mipmap.font_pg, "PG"),
            new GamePlatform(R.mipmap.col_cover_slotgame_ag, R.mipmap.font_ag, "AGFISH"),
            new GamePlatform(R.mipmap.col_cover_slotgame_pt, R.mipmap.font_pt, "PT"),
            new GamePlatform(R.mipmap.col_cover_slotgame_mg, R.mipmap.font_mg, "MG"),
            new GamePlatform(R.mipmap.col_cover_slotgame_pp, R.mipmap.font_pp, "PP")
    );
    /**
     * 捕鱼游戏 电子游戏 小标签
     */
    public static List<GamePlatform> fishes_short = Arrays.asList(
            new GamePlatform(R.mipmap.col_cover_slotgame_pg_short, R.mipmap.font_slotgame_pg, "PG"),
            new GamePlatform(R.mipmap.col_cover_slotgame_ag_short, R.mipmap.font_slotgame_ag, "AGFISH"),
            new GamePlatform(R.mipmap.col_cover_slotgame_pt_short, R.mipmap.font_slotgame_pt, "PT"),
            new GamePlatform(R.mipmap.col_cover_slotgame_mg_short, R.mipmap.font_slotgame_mg, "MG"),
            new GamePlatform(R.mipmap.col_cover_slotgame_pp_short, R.mipmap.font_slotgame_pp, "PP")
    );
    /**
     * 棋牌游戏 小标签
     */
    public static List<GamePlatform> chess_short = Arrays.asList(
            new GamePlatform(R.mipmap.col_cover_boardgame_sg_short, R.mipmap.font_boardgame_sg_short, "GFLC"),
            new GamePlatform(R.mipmap.col_cover_boardgame_sy_short, R.mipmap.font_sy_short, "SY")

    );

    /**
     * 棋牌游戏 宽标签
     */
    public static List<GamePlatform> chess_long = Arrays.asList(
            new GamePlatform(R.mipmap.col_cover_boardgame_sg, R.mipmap.font_gd, "GFLC"),
            new GamePlatform(R.mipmap.col_cover_boardgame_sy, R.mipmap.font_sy, "SY")

    );
}
