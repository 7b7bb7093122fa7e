/*
 * Starts MainActivity as the launcher does, with a MAIN/LAUNCHER intent bound to
 * MainActivity.packageName. It then checks that each of the two buttons starts its own list
 * screen.
 */
package com.obrotro.ianslaces;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obrotro.ianslaces.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherButtonsOpenLacingMethodsAndKnots() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(MainActivity.packageName);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // getNextStartedActivity takes the intent off the shadow's queue, so the second assertion
        // sees only what the knots button started.
        main.findViewById(R.id.btnLacingMethods).performClick();
        assertEquals(LacingMethodsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnKnots).performClick();
        assertEquals(KnotMethodsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
