/*
 * Declares the HTTP endpoints the app calls, as relative path constants and annotated methods that
 * return YaboCall handles for banners, notices, tutorials, bank data, game platforms, game launch
 * and lists, favourites, search, discounts and image preload. The methods take no request values
 * of their own except the @Url and @Path arguments; AppSource adds params, a body or an extra
 * url() segment on the returned call before it is used.
 */
package com.ty.allgame.model;

import com.common.base.entity.BaseEntity;
import com.pelvelin.entity.UserBankResponse;
import com.melnemex.yabonet.http.GET;
import com.melnemex.yabonet.http.POST;
import com.melnemex.yabonet.http.Url;
import com.melnemex.yabonet.request.YaboCall;
import com.ty.allgame.entity.BranchBankEntity;
import com.ty.allgame.entity.LaunchGameEntity;
import com.ty.allgame.entity.PreloadEntity;
import com.ty.allgame.entity.TutorialEntity;
import com.ty.allgame.entity.UrlEntity;
import com.ty.allgame.entity.game.EGameResponse;
import com.ty.allgame.entity.game.EGameResponseV2;
import com.ty.allgame.entity.main.BannerNoticeEntity;
import com.ty.allgame.entity.main.discount.DiscountEntity;
import com.ty.allgame.tabcontent.GamePlatFormDataEntity;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface Api {
    String EGAME_COLLECT = "api/v1/game/add";
    String EGAME_UNCOLLECT = "api/v1/game/remove";
    String EGAME_HOT_WORD = "api/v1/game/hot_word";
    /**
     * eGameList, eGameCollect, eGameUnCollect and eGameSearch all map their response to
     * EGameResponseV2, so list, favourite and search results share one response type.
     */
    String GAME_LSIT = "api/v1/game/list";
    String START_GAME = "api/v1/wap/launchgame";
    String GAME_PLATFORM = "api/v1/wap/apis";
    String NOTICE = "api/v1/Static/banner_notice";
    String SPECIAL_NOTICE = "api/v1/Static/special_notice";
    String BANNER_URL = "api/v2/GetBannerList";
    /**
     * EGAME is the only path without an api/ prefix; AppSource passes a /api/cate string to url()
     * on this call.
     */
    String EGAME = "wap/egamelist";
    String EGAME_SEARCH = "api/v1/game/search";
    String DELETE_BANK = "api/v1/wap/bankinfo/{name}";
    String BRANCH_BRANK = "api/v1/wap/bankbranch";
    String START_DOWNLOAD_URL = "api/v1/wap/download_url/android";
    String USER_DISCOUNT = "api/v1/web/activity"; //查询
    String USER_DISCOUNT_ACTIVITY = "api/v1/wap/activity"; //申请
    String USER_CHECK_DISCOUNT = "api/v1/wap/check_activity"; //领取查询
    String IMAGE_PRELOAD = "api/v2/imageList";
    String REFRESH_BALANCE = "api/v1/web/new_apibalance"; //刷新余额
    String HELPER = "api/v3/Static/helper";

    /**
     * Banners and notices come back together in one BannerNoticeEntity.
     */
    @GET(BANNER_URL)
    YaboCall<BaseEntity<BannerNoticeEntity>> getBanners();

    /**
     * 更新地址
     *
     * @param url
     * @return
     */
    @GET
    YaboCall<String> updateGet(@Url String url);

    @POST
    YaboCall<String> updatePost(@Url String url);

    /**
     * 获取弹出公告
     *
     * @return
     */
    @GET(SPECIAL_NOTICE)
    YaboCall<BaseEntity<List<BannerNoticeEntity.NoticeItem>>> getDialogNotice();

    /**
     * 新手教程
     *
     * @return
     */
    @GET(HELPER)
    YaboCall<BaseEntity<List<TutorialEntity>>> tutorial();


    /**
     * 删除
     *
     * @return
     */
    @DELETE(DELETE_BANK)
    YaboCall<BaseEntity<UserBankResponse>> deleteBank(@Path("name") String name);


    /**
     * 获取支行
     *
     * @return
     */
    @POST(BRANCH_BRANK)
    YaboCall<BaseEntity<List<BranchBankEntity>>> getBranchBank();


    /**
     * 游戏平台接口数据
     *
     * @return
     */
    @GET(GAME_PLATFORM)
    YaboCall<BaseEntity<GamePlatFormDataEntity>> getGameApiData();

    /**
     * 启动游戏
     *
     * @return
     */
    @POST(START_GAME)
    YaboCall<BaseEntity<LaunchGameEntity>> startGame();

    /**
     * 获取app下载地址
     *
     * @return
     */
    @GET(START_DOWNLOAD_URL)
    YaboCall<BaseEntity<UrlEntity>> downloadUrl();


    /**
     * 电子游艺
     *
     * @return
     */
    @GET(EGAME)
    YaboCall<BaseEntity<EGameResponse>> eGame();

    /**
     * 电子游艺列表
     *
     * @return
     */
    @GET(GAME_LSIT)
    YaboCall<BaseEntity<EGameResponseV2>> eGameList();

    /**
     * 电子游艺收藏游戏
     *
     * @return
     */
    @POST(EGAME_COLLECT)
    YaboCall<BaseEntity<EGameResponseV2>> eGameCollect();

    /**
     * 电子游艺取消收藏
     *
     * @return
     */
    @POST(EGAME_UNCOLLECT)
    YaboCall<BaseEntity<EGameResponseV2>> eGameUnCollect();

    /**
     * 搜索
     *
     * @return
     */
    @GET(EGAME_SEARCH)
    YaboCall<BaseEntity<EGameResponseV2>> eGameSearch();


    /**
     * 获取热词
     *
     * @return
     */
    @GET(EGAME_HOT_WORD)
    YaboCall<BaseEntity<List<String>>> eGameHotWord();


    /**
     * The page and type filter are added by AppSource as params; this declaration fixes only the
     * path and the DiscountEntity result.
     */
    @GET(USER_DISCOUNT)
    YaboCall<BaseEntity<DiscountEntity>> getUserDiscount();

    /**
     * 申请优惠
     * @return
     */
    @POST(USER_DISCOUNT_ACTIVITY)
    YaboCall<BaseEntity<String>> applyDiscount();

    /**
     * check 优惠
     * @return
     */
    @POST(USER_CHECK_DISCOUNT)
    YaboCall<BaseEntity<String>> checkActivity();

    /**
     * Fetches the list of images to preload; StartPresenter passes the resulting PreloadEntity to
     * its view.
     */
    @GET(IMAGE_PRELOAD)
    YaboCall<BaseEntity<PreloadEntity>> imagePreload();

}
