/*
 * Re-declares an inherited activity in this package, adding no behaviour.
 */
package com.cymerio.zshx.wxapi;

public class WXEntryActivity extends com.syvetor.business.wx.WXEntryActivity {

}
