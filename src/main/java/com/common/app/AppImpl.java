/*
 * Implements App by handing back each manager from its getInstance() call: preset host info,
 * version update, maintenance and region limits. These methods run no checks themselves. Whatever
 * loading or checking is done depends on the manager the caller gets back.
 */
package com.common.app;

import com.common.manager.AccessLimitManager;
import com.common.manager.AppUpdateManager;
import com.common.manager.MaintainManager;
import com.common.manager.PreInfoMananger;
import com.common.template.App;

public class AppImpl implements App {

    /**
     * 启动的预设信息(Host,ImgHosts,SocketHost,静态资源Host等)
     */
    @Override
    public PreInfoMananger getPreInfo() {
        return PreInfoMananger.getInstance();
    }


    /**
     * 版本更新检测
     */
    @Override
    public AppUpdateManager checkAppUpdate() {
        return AppUpdateManager.getInstance();
    }


    /**
     * 系统维护检测
     */
    @Override
    public MaintainManager checkMaintain() {
        return MaintainManager.getInstance();
    }


    /**
     * 地区限制
     */
    @Override
    public AccessLimitManager checkAccessLimit() {
        return AccessLimitManager.getInstance();
    }

}
