// Stand-in for the GDT / Tencent Ads SDK (not served): the wanted size of an express ad, in dp (-2: wrap content).
package com.qq.e.ads.nativ;

public class ADSize {
    final int widthDp;
    final int heightDp;

    public ADSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
