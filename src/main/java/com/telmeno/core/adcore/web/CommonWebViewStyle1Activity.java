package com.telmeno.core.adcore.web;

import com.syvetor.web.CommonWebViewActivity;

/**
 * Web page of style 1 opened from an ad jump (the jump handler turns off the title bar options for it).
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
