package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle owner that also supplies a saved-state registry.
 */
public interface SavedStateRegistryOwner extends LifecycleOwner {

    SavedStateRegistry getSavedStateRegistry();
}
