/*
 * Attaches a saved-state registry owner to a view by storing it as a view tag under the library's
 * owner tag id, so the owner can later be read back from that view.
 */
package app.savedstate;

import android.view.View;

import androidx.savedstate.R;

import kotlin.jvm.internal.Intrinsics;

public final class SavedStateViewUtils {

    public static final void setSavedStateRegistryOwner(View view, SavedStateRegistryOwner owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }
}
