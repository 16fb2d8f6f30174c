/*
 * Combines the lifecycle owner contract with the saved-state registry owner contract under one
 * app-level interface.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public interface SavedStateRegistryOwner extends LifecycleOwner, androidx.savedstate.SavedStateRegistryOwner {

    SavedStateRegistry getSavedStateRegistry();
}
