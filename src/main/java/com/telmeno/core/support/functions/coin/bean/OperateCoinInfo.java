package com.telmeno.core.support.functions.coin.bean;

/**
 * The answer to adding or spending coins (read with fastjson): the user's coins after it, and the coins
 * actually added when the server says so.
 */
public class OperateCoinInfo {
    private double coin;
    private double actualCoin = -1;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
