/*
 * Routes taps on home-screen game platform tiles to the right launch path, and fills the tile
 * lists with platform data from the server. bindGamePlatformData writes each platform record into
 * the shared static lists in Game and binds them to slots 0 to 5 of a TabContentView. click then
 * uses the same slot number to pick a handler. Handlers ask the LoadGame callback to launch a
 * game, show a WAP/APP choice dialog, open an external app, or open a game list page. Each handler
 * records the chosen api name in currentClickApiName, which playGame later reads, so playGame must
 * follow the click that started the launch.
 */
package com.ty.allgame.ui.main.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.TYUserSDK;
import com.apkfuns.logutils.LogUtils;
import com.common.TYSdk;
import com.common.base.H5Type;
import com.entity.UserInfoEntity;
import com.ty.allgame.R;
import com.ty.allgame.dialog.InterceptDialog;
import com.ty.allgame.dialog.SportDownDialog;
import com.ty.allgame.entity.Game;
import com.ty.allgame.entity.LaunchGameEntity;
import com.ty.allgame.tabcontent.GamePlatform;
import com.ty.allgame.tabcontent.GamePlatFormDataEntity;
import com.ty.allgame.tabcontent.TabContentView;
import com.ty.allgame.utils.AesEncodeUtil;
import com.ty.allgame.utils.CacheUtil;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.utils.LaunchUtil;
import com.ty.allgame.widget.RepeatClickListener;
import com.tallenor.framework.utils.ToastUtil;

import java.util.List;

public class GameManager {

    private Activity mContext;
    LoadGame mLoadGame;
    /**
     * Created lazily once and then reused. Its button listeners read currentClickApiName only when
     * clicked, so one dialog serves every platform that opens it.
     */
    private InterceptDialog showGameDialog;
    /**
     * Api name of the last platform tapped. It starts empty, so playGame called before any click
     * takes the WebViewHtmlFragment branch with an empty type.
     */
    private String currentClickApiName = "";

    /**
     * Callback implemented by the host that does the actual download or launch. Every launch here
     * passes "1" as the last argument. gameType is empty except for fishing ("6") and GFLC
     * ("gflc_0").
     */
    public interface LoadGame {

        void download();

        void launchGame(String username, String apiName, String gameType, String type);

    }


    /**
     * Keeps the fragment's host activity, not the fragment, as the context for dialogs, toasts and
     * string lookups.
     */
    public GameManager(@NonNull HomeFragment context, @NonNull LoadGame loadGame) {
        mContext = context.getActivity();
        mLoadGame = loadGame;
    }


    /**
     * Slot numbers match the ones bindGamePlatformData binds: 0 is sport, 3 is e-sport, and 1, 2,
     * 4 and 5 are the live, lottery, fishing and chess grids. Any other value is ignored.
     */
    public void click(int i, GamePlatFormDataEntity.Data data) {
        switch (i) {
            case 0:
                sportClick(data);
                break;
            case 1:
                multiGrid(data);
                break;
            case 2:
                multiGrid(data);
                break;
            case 3:
                eSportClick(data);
                break;
            case 4:
                multiGrid(data);
                break;
            case 5:
                multiGrid(data);
                break;
        }

    }

    private void eSportClick(GamePlatFormDataEntity.Data data) {

        if (data == null) {
            return;
        }
        // on_line 1 means the platform is under maintenance, so only a toast is shown and no api
        // name is recorded.
        if (data.on_line == 1) {
            //维护中
            ToastUtil.showToast(mContext.getString(R.string.home_platform_maintain));
            return;
        }
        //进入游戏  类型是1
        currentClickApiName = data.api_name;
        if (mLoadGame != null) {
            mLoadGame.launchGame(username(), data.api_name, "", "1");
        }
    }

    /**
     * 体育的 点击事件
     */
    public void sportClick(GamePlatFormDataEntity.Data data) {
        if (data == null) {
            return;
        }
        if (data.on_line == 1) {
            //维护中
            ToastUtil.showToast(mContext.getString(R.string.home_platform_maintain));
            return;
        }
        showGameDialog(data.api_name);
    }

    /**
     * 弹出对话框
     */
    private void showGameDialog(String sport) {
        // Recorded before the toggle check, so even a tap that only closes the dialog changes the
        // name playGame will see.
        currentClickApiName = sport;
        // A tap while the dialog is open closes it instead of showing it again.
        if (showGameDialog != null && showGameDialog.isShowing()) {
            showGameDialog.dismiss();
            return;
        }

        if (showGameDialog == null) {
            showGameDialog = new InterceptDialog(mContext);
            showGameDialog.setTitle(mContext.getString(R.string.warm_tip));
            showGameDialog.setContent(mContext.getString(R.string.choose_open_type));
            showGameDialog.setLeftButton(true, new RepeatClickListener() {
                @Override
                protected void onClicked(View view) {
                    showGameDialog.dismiss();
                    // WAP choice: SPORT keeps its name, and any other name, IMESPORTS included, is
                    // launched as EBET.
                    if (TextUtils.equals("SPORT", currentClickApiName)) {
                        currentClickApiName = "SPORT";
                    } else {
                        currentClickApiName = "EBET";
                    }
                    if (mLoadGame != null) {
                        mLoadGame.launchGame(username(), currentClickApiName, "", "1");
                    }
                }
            }, "WAP");
            showGameDialog.setRightButton(true, new RepeatClickListener() {
                @Override
                protected void onClicked(View view) {
                    showGameDialog.dismiss();
                    // APP choice opens the sport app for SPORT or IMESPORTS and the EBET app for
                    // EBET. Any other name just closes the dialog.
                    if (TextUtils.equals("SPORT", currentClickApiName) || TextUtils.equals("IMESPORTS", currentClickApiName)) {
                        launchSportApp();
                    } else if (TextUtils.equals("EBET", currentClickApiName)) {
                        launchEbetApp();
                    }
                }
            }, "APP");
        }
        showGameDialog.show();
    }

    private void launchEbetApp() {
        try {
            UserInfoEntity userInfo = TYUserSDK.with(mContext).getUserInfo();
            // Custom-scheme login URI with the user name and password as positional placeholders.
            String yaboebUrl = "yaboeb://login?u=%1$s&p=%2$s";
            if (userInfo != null) {
                // The password is kept encrypted in shared preferences under "pass" and decrypted
                // here. Both values are URI-encoded so characters such as & or = cannot break the
                // query.
                String passCode = CacheUtil.getSp().getString("pass");
                String pass = AesEncodeUtil.decrypt(AesEncodeUtil.key, passCode, false);
                yaboebUrl = String.format(yaboebUrl, Uri.encode(username()), Uri.encode(pass));
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(yaboebUrl));
            mContext.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            String downUrl = TYSdk.app().getPreInfo().getH5Url(H5Type.EBET_APP_DOWNLOAD_URL_ANDROID);
            if (TextUtils.isEmpty(downUrl)) {
                ToastUtil.showToast("EBET下载链接为空");
            } else {
                Uri uri = Uri.parse(downUrl);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                mContext.startActivity(intent);
            }

        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 拉起体育app
     */
    private void launchSportApp() {

        // LaunchUtil reports false when it could not open the sport app. The download dialog then
        // hands the download to the LoadGame callback.
        boolean launchSport = LaunchUtil.launchSportApp(mContext);
        if (!launchSport) {
            SportDownDialog downDialog = new SportDownDialog(mContext);
            downDialog.show();
            downDialog.setDownLoadClick(view1 -> {
                downDialog.dismiss();
                if (mLoadGame != null) {
                    mLoadGame.download();
                }
            });

        }

    }


    /**
     * Name of the logged-in user, or an empty string when the SDK has no user info. It is looked
     * up again on each call.
     */
    String username() {

        UserInfoEntity entity = TYUserSDK.with(null).getUserInfo();
        if (entity == null) {
            return "";
        }
        return entity.getName();
    }

    /**
     * 启动游戏
     */
    public void playGame(LaunchGameEntity result) {

        // PG and IMESPORTS results are rendered in X5WebviewFragment, and every other platform
        // uses WebViewHtmlFragment. Both get the launch HTML and the api name as type.
        if (!"PG".equals(currentClickApiName) &&
                !"IMESPORTS".equals(currentClickApiName)
        ) {
            FragmentUtil.createGamePlugin().putExtra("type", currentClickApiName).putExtra("html", result.html).go2(WebViewHtmlFragment.class);
        } else {
            FragmentUtil.createPlugin().putExtra("type", currentClickApiName).putExtra("html", result.html).go2(X5WebviewFragment.class);
        }
    }


    /**
     * 平台游戏
     */
    private void multiGrid(GamePlatFormDataEntity.Data data) {

        if (data == null) {
            return;
        }
        // Set before the on_line check, so a tap on a platform under maintenance still changes
        // what playGame reads.
        currentClickApiName = data.api_name;
        // Only on_line 0 launches. A value of 1 shows the maintenance toast below, and any other
        // value does nothing.
        if (data.on_line == 0) {
            // EBET is matched by name before its type is checked, so it always gets the WAP/APP
            // dialog.
            if (TextUtils.equals("EBET", data.api_name)) {
                showGameDialog(data.api_name);
                return;
            }
            if (data.type == 1 ||
                    data.type == 4 ||
                    data.type == 6
            ) {//1，4，6
                // LB lottery passes its query string inside the api name. For example, user "abc"
                // gives "LB?api_name=LB&is_app=1&name=abc".
                if (TextUtils.equals("LB", data.api_name) && data.type == 4) {
                    if (mLoadGame != null) {
                        mLoadGame.launchGame(username(), "LB?api_name=LB&is_app=1&name=" + username(), "", "1");
                    }
                    return;
                }

                // Worked case: type 6 with api name AGFISH launches as ("AG", "6"), while type 1
                // with AG launches as ("AG", "").
                String gameType = "";
                if (data.type == 6) {//捕鱼游戏
                    gameType = "6";
                }
                String apiName = data.api_name;
                if (TextUtils.equals("AGFISH", apiName)) {
                    apiName = "AG";
                }
                if (mLoadGame != null) {
                    mLoadGame.launchGame(username(), apiName, gameType, "1");
                }

            } else if (data.type == 3) {//3 棋牌游戏

                // Chess: GFLC and SY launch directly, and every other chess platform opens its
                // game list page titled with the platform name.
                if (TextUtils.equals("GFLC", data.api_name)) {

                    if (mLoadGame != null) {
                        mLoadGame.launchGame(username(), data.api_name, "gflc_0", "1");
                    }

                } else if (TextUtils.equals("SY", data.api_name)) {

                    if (mLoadGame != null) {
                        mLoadGame.launchGame(username(), data.api_name, "", "1");
                    }

                } else {//其他平台

                    if (mContext == null) {
                        return;
                    }
                    FragmentUtil.createPlugin()
                            .putExtra("title", data.name)
                            .putExtra("apiName", data.api_name)
                            .go2(EGameListFragment.class);
                }

            } else if (data.type == 5) {

                // Type 5 launches only GD; any other type-5 platform ignores the tap.
                if (TextUtils.equals("GD", data.api_name)) {
                    if (mLoadGame != null) {
                        mLoadGame.launchGame(username(), data.api_name, "", "1");
                    }
                }
            } else if (data.type == -1) {//未开放
                ToastUtil.showToast(mContext.getResources().getString(R.string.no_develop_wait));
            }
        }
        if (data.on_line == 1) {
            //维护中
            ToastUtil.showToast(mContext.getString(R.string.home_platform_maintain));
        }
    }

    /**
     * 绑定游戏平台数据
     */
    public void bindGamePlatformData(GamePlatFormDataEntity platFormData, TabContentView contentView) {

        // A null or empty list leaves the tabs untouched, so whatever data was bound before stays.
        if (platFormData != null
                && platFormData.data != null
                && platFormData.data.size() > 0) {

            List<GamePlatFormDataEntity.Data> gamePlatData = platFormData.data;

            for (int i = 0; i < gamePlatData.size(); i++) {
                GamePlatFormDataEntity.Data gamePlatFormData = gamePlatData.get(i);
                if (gamePlatFormData == null) {
                    continue;
                }

                String apiName = gamePlatFormData.api_name;
                // SPORT and IMESPORTS each fill a single-item slot, 0 and 3, matching the handlers
                // click picks for those slots.
                if (TextUtils.equals("SPORT", apiName)) {

                    contentView.bindDataWithItem(0, gamePlatFormData);

                } else if (TextUtils.equals("IMESPORTS", apiName)) {
                    contentView.bindDataWithItem(3, gamePlatFormData);

                } else if (gamePlatFormData.type == 1) { //真人

                    // Long and short lists are read at the same index, so the short list must be
                    // at least as long as the long one. Matching is by platform name and stops at
                    // the first hit.
                    for (int j = 0; j < Game.liveEntertainments_long.size(); j++) {//真人长短图是匹配的，所以用一个长度
                        GamePlatform g = Game.liveEntertainments_long.get(j);
                        GamePlatform gShort = Game.liveEntertainments_short.get(j);
                        if (TextUtils.equals(g.getName(), gamePlatFormData.api_name)) {
                            g.setData(gamePlatFormData);
                            gShort.setData(gamePlatFormData);
                            break;
                        }
                    }
                } else if (gamePlatFormData.type == 3 || gamePlatFormData.type == 6) { //棋牌和捕鱼,用gflc和sy区分是不是“棋牌”里的数据
                    // Types 3 and 6 share this branch: GFLC and SY go to the chess lists, and
                    // every other name goes to the fishing lists.
                    if (TextUtils.equals("GFLC", gamePlatFormData.api_name) || TextUtils.equals("SY", gamePlatFormData.api_name)) {
                        for (int j = 0; j < Game.chess_long.size(); j++) {
                            GamePlatform g = Game.chess_long.get(j);
                            GamePlatform gShort = Game.chess_short.get(j);
                            if (TextUtils.equals(g.getName(), gamePlatFormData.api_name)) {
                                g.setData(gamePlatFormData);
                                gShort.setData(gamePlatFormData);
                                break;
                            }
                        }
                    } else {//捕鱼
                        for (int j = 0; j < Game.fishes_long.size(); j++) {
                            GamePlatform g = Game.fishes_long.get(j);
                            GamePlatform gShort = Game.fishes_short.get(j);
                            if (TextUtils.equals(g.getName(), gamePlatFormData.api_name)) {
                                g.setData(gamePlatFormData);
                                gShort.setData(gamePlatFormData);
                                break;
                            }
                        }
                    }

                } else if (gamePlatFormData.type == 4) { //彩票
                    // Records whose name matches no tile, or whose type is 5 or any other unlisted
                    // value, are not bound anywhere.
                    for (int j = 0; j < Game.lotteries_long.size(); j++) {
                        GamePlatform g = Game.lotteries_long.get(j);
                        GamePlatform gShort = Game.lotteries_short.get(j);
                        if (TextUtils.equals(g.getName(), gamePlatFormData.api_name)) {
                            g.setData(gamePlatFormData);
                            gShort.setData(gamePlatFormData);
                            break;
                        }
                    }
                }

            }

            // The static Game lists are changed in place and keep data from earlier calls. Each
            // grid slot is bound even when no record matched it.
            contentView.bindDataWithItem(1, Game.liveEntertainments_long, Game.liveEntertainments_short);//真人
            contentView.bindDataWithItem(4, Game.fishes_long, Game.fishes_short);//捕鱼
            contentView.bindDataWithItem(2, Game.lotteries_long, Game.lotteries_short);//彩票
            contentView.bindDataWithItem(5, Game.chess_long, Game.chess_short);

        }
    }


}
