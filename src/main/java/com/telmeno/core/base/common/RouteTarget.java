package com.telmeno.core.base.common;

/**
 * Marks a page that a pending route can lead to.
 */
public interface RouteTarget {
}
