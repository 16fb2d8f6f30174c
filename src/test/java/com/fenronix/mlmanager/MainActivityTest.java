package com.fenronix.mlmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.fenronix.mlmanager.activities.MainActivity;
import com.fenronix.mlmanager.services.OnClearFromRecentService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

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
}
