/*
 * Pairs an AppInfo with its extracted source and split flag; because it is Java-serializable,
 * AppInfo must be serializable too.
 */
package com.fenronix.mlmanager.objects

import java.io.Serializable

data class AppExtractedInfo(val appInfo: AppInfo, val extractedSource: String, val isSplit: Boolean) : Serializable
