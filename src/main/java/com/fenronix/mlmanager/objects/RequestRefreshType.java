/*
 * Four refresh scopes: all entries, favorites, hidden ones, or none.
 */
package com.fenronix.mlmanager.objects;

public enum RequestRefreshType {
    ALL,
    FAVORITES,
    HIDDEN,
    NONE
}
