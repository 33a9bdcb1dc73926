package com.umeng.commonsdk.debug;

/**
 * Stand-in for the Umeng analytics SDK's debug log holder (see UMConfigure): the app only reads
 * the instance, so it has no members.
 */
public class UMLog {
}
