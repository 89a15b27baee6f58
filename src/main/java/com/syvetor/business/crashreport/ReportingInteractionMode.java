package com.syvetor.business.crashreport;

/** How the user learns of a crash report: not at all, by a toast, or by a notification that opens the report dialog. */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
