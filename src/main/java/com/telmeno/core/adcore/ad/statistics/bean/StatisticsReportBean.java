package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * Base of the beans reported whole by AdStatisticsReporter.reportStatisticsBean: the fields a subclass marks with
 * {@code @JSONField} are sent (see AnnotatedFieldFilter).
 */
public class StatisticsReportBean {
}
