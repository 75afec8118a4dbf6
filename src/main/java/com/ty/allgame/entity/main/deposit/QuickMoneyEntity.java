/*
 * A preset amount choice; the constructor sets money, and enable starts true.
 */
package com.ty.allgame.entity.main.deposit;

public class QuickMoneyEntity {

    public int money;
    public boolean enable = true;

    public QuickMoneyEntity(int money) {
        this.money = money;
    }
}
