/*
 * Lets an APK list view serve as an empty-list listener: every empty-list callback is forwarded to
 * showEmpty.
 */
package interfaces;

import listeners.OnEmptyListListener;

/**
 * The extracted APK list; an emptied list shows its empty view.
 */
public interface ApkListView extends OnEmptyListListener {
    void showEmpty();

    @Override
    default void onEmptyList() {
        showEmpty();
    }
}
