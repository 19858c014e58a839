package com.cmcm.newssdk.onews.report.externalreport;

/** Stand-in for the Cheetah Mobile (cmcm) ad and news SDK, which no registry serves. */
public class BaseItemReportManager {
}
