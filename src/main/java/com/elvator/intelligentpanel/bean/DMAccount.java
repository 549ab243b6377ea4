/*
 * Plain data holder for an account: a long id that starts at 0 and a login name that stays null
 * until set.
 */
package com.elvator.intelligentpanel.bean;

/**
 * 读屏账号（账号管理器中保存的 JSON）
 */
public class DMAccount {
    private long id;
    private String loginname;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }
}
