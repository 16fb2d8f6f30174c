/*
 * Callback fired when a list becomes empty; ApkListView maps it to showEmpty.
 */
package listeners;

public interface OnEmptyListListener {
    void onEmptyList();
}
