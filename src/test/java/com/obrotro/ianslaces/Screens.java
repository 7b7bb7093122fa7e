/*
 * Test helpers that start activities through Robolectric and use them as a user would: tapping
 * grid cells, choosing menu items, and reading back the text or drawable resource a view shows.
 * Actions return the intent they caused, read from the activity's shadow. Callers can assert on
 * that intent or pass it to start to open the next screen.
 */
package com.obrotro.ianslaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrotro.ianslaces.free.R;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/** Drives the screens as a user does. */
final class Screens {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so layouts and listeners
        // exist by the time it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the grid's cell at position, as laid out, and returns what that started. */
    static Intent tapCell(Activity activity, int gridId, int position) {
        GridView grid = activity.findViewById(gridId);
        // getChildAt indexes the laid-out children, which match adapter positions only while the
        // grid is not scrolled. The position is also passed as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(View root, int viewId) {
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }

    static int image(View root, int viewId) {
        // Returns the resource id the drawable was created from, so tests can compare R.drawable
        // constants.
        return shadowOf(((ImageView) root.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    static int border(Activity activity, int viewId) {
        return shadowOf(activity.findViewById(viewId).getBackground()).getCreatedFromResId();
    }

    /** The menu is built by the screen's own onCreateOptionsMenu, as the action bar does. */
    static Intent selectMenuItem(AppCompatActivity activity, int itemId) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // The home id is handed over as a bare item built for it, not looked up in the menu the
        // activity just built.
        activity.onOptionsItemSelected(itemId == android.R.id.home
                ? new RoboMenuItem(itemId) : menu.findItem(itemId));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Help or About opens its screen with its text, Get full asks the store app, Exit ends. */
    static void assertMenu(AppCompatActivity activity, int openId,
                           Class<? extends Activity> screen, int textId, int exitId) {
        Intent started = selectMenuItem(activity, openId);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(activity.getString(textId),
                text(start(screen, started).getWindow().getDecorView(), R.id.tvText));
        assertStoreIntent(selectMenuItem(activity, R.id.menu_get_full));
        // Exit is checked last because it finishes the activity.
        selectMenuItem(activity, exitId);
        assertTrue(activity.isFinishing());
    }

    static void assertStoreIntent(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.obrotro.ianslaces",
                intent.getDataString());
    }

    private Screens() {
    }
}
