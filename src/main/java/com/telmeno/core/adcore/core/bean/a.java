package com.telmeno.core.adcore.core.bean;

/**
 * An extra reward a video ad grants on top of the normal one.
 */
public class a {
}
