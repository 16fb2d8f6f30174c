/*
 * Callback telling a view whether search results should be shown or hidden.
 */
package listeners;

public interface OnSearchResultListener {
    void onSearchResult(boolean show);
}
