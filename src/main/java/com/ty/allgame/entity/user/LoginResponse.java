/*
 * Login reply mapped onto public fields: account ids and names, several domain strings, and the
 * is_daili flag, which defaults to false.
 */
package com.ty.allgame.entity.user;

public class LoginResponse {
    public String id;
    public String name;
    public String real_name;
    public String uuid;
    public String game_domain;
    public String wagerState_domain;
    public String game_html;

    /**
     * 是否是代理,查询是否有直属下级
     */
    public boolean is_daili;
}
