/*
 * Holds the current UserBean in one shared instance from getInstance(); the value stays null until
 * setUserBean stores one, and each later set replaces the previous one.
 */
package com.ty.allgame.manager;

import com.ty.allgame.entity.user.UserBean;

public class UserManager {


    private UserBean userBean;

    private UserManager() {

    }

    public static UserManager getInstance() {
        return UserManagerHolder.instance;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    private static class UserManagerHolder {
        private static UserManager instance = new UserManager();
    }
}
