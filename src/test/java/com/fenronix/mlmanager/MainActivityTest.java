/*
 * Robolectric tests for the main screen and for the saved-state owner bridge. The first test
 * checks that setup gives an action bar and a four-item bottom navigation, and that it starts
 * OnClearFromRecentService. The second checks that an owner set through SavedStateViewUtils is the
 * one the androidx lookup returns for the view.
 */
package com.fenronix.mlmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import com.fenronix.mlmanager.activities.MainActivity;
import com.fenronix.mlmanager.services.OnClearFromRecentService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.savedstate.SavedStateRegistryOwner;
import app.savedstate.SavedStateViewUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithToolbarAndBottomNavigation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getSupportActionBar());
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        assertEquals(4, navigation.getMenu().size());
        assertEquals(OnClearFromRecentService.class.getName(),
                Shadows.shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aSavedStateOwnerSetOnAViewIsFoundByAndroidx() {
        // A bare owner with a null lifecycle and registry is enough, since only its identity is
        // compared.
        SavedStateRegistryOwner owner = new SavedStateRegistryOwner() {
            @Override
            public Lifecycle getLifecycle() {
                return null;
            }

            @Override
            public SavedStateRegistry getSavedStateRegistry() {
                return null;
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        SavedStateViewUtils.setSavedStateRegistryOwner(view, owner);
        // assertSame requires the very instance back, not merely an equal one.
        assertSame(owner, ViewTreeSavedStateRegistryOwner.get(view));
    }
}
