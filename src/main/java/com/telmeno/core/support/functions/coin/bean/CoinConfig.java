package com.telmeno.core.support.functions.coin.bean;

/**
 * A coin task's settings as the server sends them (read with fastjson).
 */
public class CoinConfig {
    private String taskId;
    private int coin;
    private int limit;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
