package com.telmeno.core.support.functions.coin.bean;

/**
 * The user's coins as the server sends them (read with fastjson).
 */
public class UserCoinInfo {
    private double coin;
    private double totalCoin;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(double totalCoin) {
        this.totalCoin = totalCoin;
    }
}
