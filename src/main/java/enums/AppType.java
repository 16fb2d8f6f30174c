/*
 * Names the four app categories that AppListTask.loadApps uses to filter installed packages.
 */
package enums;

/**
 * The categories of the main screen, in the order of AppsFragment's "appType" argument.
 */
public enum AppType {
    INSTALLED,
    SYSTEM,
    FAVORITE,
    HIDDEN
}
