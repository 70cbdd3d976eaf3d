package com.ralvinix.appidialog;

/**
 * Generated resource ID class without entries.
 */
public final class UnusedIds {

}
