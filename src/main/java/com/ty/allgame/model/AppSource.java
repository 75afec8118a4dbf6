/*
 * Builds ready-to-send calls for the Api endpoints other than updateGet and updatePost: each
 * static method creates an Api proxy through YaboNet.create, picks the endpoint, marks it with
 * isSingleEnable(true) and attaches request values as named params or a DiscountPostJson body.
 * Callers such as the splash and start presenters bind the returned YaboCall to a lifecycle and
 * subscribe to its Rx result. Every numeric input is turned into a string before it is attached.
 */
package com.ty.allgame.model;

import com.common.base.entity.BaseEntity;
import com.pelvelin.entity.UserBankResponse;
import com.melnemex.yabonet.YaboNet;
import com.melnemex.yabonet.request.YaboCall;
import com.ty.allgame.config.AppConfig;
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
import com.ty.allgame.ui.main.mine.discount.detail.DiscountPostJson;

import java.util.List;

public class AppSource {
    /**
     * 公告
     *
     * @return
     */
    public static YaboCall<BaseEntity<BannerNoticeEntity>> getBanner() {
        return YaboNet.create(Api.class).getBanners().isSingleEnable(true);
    }

    public static YaboCall<BaseEntity<List<BannerNoticeEntity.NoticeItem>>> getDialogNotice() {
        // Sends the screen size from AppConfig.realWidth and realHeight as width and high; a 1080
        // by 2340 screen sends width=1080 and high=2340.
        return YaboNet.create(Api.class).getDialogNotice().isSingleEnable(true)
                .params("width", String.valueOf(AppConfig.realWidth))
                .params("high", String.valueOf(AppConfig.realHeight));
    }

    public static YaboCall<BaseEntity<List<TutorialEntity>>> tutorial(){
        return YaboNet.create(Api.class).tutorial().isSingleEnable(true);
    }

    public static YaboCall<BaseEntity<UserBankResponse>> deleteBank(String name,String id){
        // name fills the {name} path segment of DELETE_BANK, while id is sent separately as the
        // bank_id param.
        return YaboNet.create(Api.class).deleteBank(name).isSingleEnable(true)
                .params("bank_id", id);
    }

    public static YaboCall<BaseEntity<List<BranchBankEntity>>> getBranchBank(String bank_card, String bank_name,String bank_address){
        // The card number, bank name and address go as params under the same names as the Java
        // parameters.
        return YaboNet.create(Api.class).getBranchBank().isSingleEnable(true)
                .params("bank_card", bank_card)
                .params("bank_name", bank_name)
                .params("bank_address", bank_address);
    }




    public static YaboCall<BaseEntity<GamePlatFormDataEntity>> getGameApiData(){
        return YaboNet.create(Api.class).getGameApiData().isSingleEnable(true);
    }

    public static YaboCall<BaseEntity<LaunchGameEntity>> startGame(String api,String cate,String game_code,String is_app){
        // The game route is chosen at call time: api and cate are formatted into the url() value,
        // so api "ag" and cate "live" give "/ag/live". https is always sent as the literal "true",
        // and is_app is passed through as given.
        return YaboNet.create(Api.class)
                .startGame()
                .url(String.format("/%s/%s",api,cate))
                .isSingleEnable(true)
                .params("game_code", game_code)
                .params("https", "true")
                .params("is_app",is_app);
    }

    public static YaboCall<BaseEntity<UrlEntity>> downloadUrl(){
        return YaboNet.create(Api.class).downloadUrl().isSingleEnable(true);
    }

    public static YaboCall<BaseEntity<EGameResponse>> eGame(String api,String cate){
        return YaboNet.create(Api.class)
                .eGame()
                .url(String.format("/%s/%s",api,cate))
                .isSingleEnable(true);
    }

    public static YaboCall<BaseEntity<EGameResponseV2>> eGameList(String api,String cate,int page){
        // page is converted with page + "", so page 3 goes as "3"; pageSize is fixed at 16 for
        // every page.
        return YaboNet.create(Api.class)
                .eGameList()
                .isSingleEnable(true)
                .params("api",api)
                .params("cate",cate)
                .params("page",page + "")
                .params("pageSize","16");
    }

    public static YaboCall<BaseEntity<EGameResponseV2>> eGameCollect(String api,String gameId){
        return YaboNet.create(Api.class)
                .eGameCollect()
                .isSingleEnable(true)
                .params("api",api)
                .params("game_id",gameId);
    }

    public static YaboCall<BaseEntity<EGameResponseV2>> eGameUnCollect(String api,String gameId){
        return YaboNet.create(Api.class)
                .eGameUnCollect()
                .isSingleEnable(true)
                .params("api",api)
                .params("game_id",gameId);
    }

    /**
     * The argument order is game name first, then api, the reverse of the other game methods, so
     * swapping them at a call site sends the values under the wrong keys.
     */
    public static YaboCall<BaseEntity<EGameResponseV2>> eGameSearch(String game_name, String api){
        return YaboNet.create(Api.class)
                .eGameSearch()
                .isSingleEnable(true)
                .params("api",api)
                .params("game_name",game_name);
    }

    public static YaboCall<BaseEntity<List<String>>> eGameHotWord(String api){
        return YaboNet.create(Api.class)
                .eGameHotWord()
                .isSingleEnable(true)
                .params("api",api);
    }

    public static YaboCall<BaseEntity<DiscountEntity>> getUserDiscount(int type, int page){
        return YaboNet.create(Api.class)
                .getUserDiscount()
                .isSingleEnable(true)
                .params("page",String.valueOf(page))
                .params("type",String.valueOf(type));
    }

    /**
     * apply
     *
     * @param activity_id
     * @param account
     * @param balance
     * @param time
     * @return
     */
    public static YaboCall<BaseEntity<String>> applyDiscount(String activity_id,String account,String balance,int time) {
        // activity_id becomes a url() segment, "/12" for id 12, while account, balance and time
        // (converted to a string) go together in one DiscountPostJson body.
        return YaboNet.create(Api.class)
                .applyDiscount()
                .url("/"+activity_id)
                .params(new DiscountPostJson(account, balance, String.valueOf(time)))
                .isSingleEnable(true)
                ;
    }

    public static YaboCall<BaseEntity<String>> checkActivity(String activity_id,String account) {
        // Uses the same /activity_id url() form as applyDiscount, but the DiscountPostJson carries
        // only the account.
        return YaboNet.create(Api.class).checkActivity()
                .url("/"+activity_id)
                .params(new DiscountPostJson(account))
                .isSingleEnable(true);
    }

    public static YaboCall<BaseEntity<PreloadEntity>> imagePreload(){
        return YaboNet.create(Api.class)
                .imagePreload()
                .isSingleEnable(true);
    }


}
