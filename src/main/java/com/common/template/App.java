package com.common.template;

import com.common.manager.AccessLimitManager;
import com.common.manager.AppUpdateManager;
import com.common.manager.MaintainManager;
import com.common.manager.PreInfoMananger;

/**
 * 模块: 特殊情况管理class
 * 描述:<p>
 * 特殊情况管理class
 * </p>
 */

public interface App {

    /**
     * 功能: 预加载信息Manager
     */
    PreInfoMananger getPreInfo();

    /**
     * 功能: 维护检测Manager
     */
    MaintainManager checkMaintain();

    /**
     * 功能: app更新检测Manager
     */
    AppUpdateManager checkAppUpdate();

    /**
     * 功能: 访问限制检测Manager
     */
    AccessLimitManager checkAccessLimit();

}
