/*
 * Plain holder of one int balance, 0 until set, with no range checks.
 */
package com.elvator.intelligentpanel.bean;

/**
 * 云端用户信息（余额）
 */
public class User {
    private int balance;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
