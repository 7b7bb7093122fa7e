/*
 * Robolectric tests for the lacing methods grid and its group filter menu, and for the lacing
 * detail screen. The detail tests cover step paging, foot and row variants, the photo and info
 * toggles, and the menus. Detail tests go through open, which taps a grid cell and starts
 * LacingDetailActivity with the intent that tap produced. The title carries most of the checks: it
 * holds the method name, the chosen variant, and a (step/total) suffix once paging has begun. The
 * position constants refer to the unfiltered grid.
 */
package com.obrotro.ianslaces;

import static com.obrotro.ianslaces.Screens.assertMenu;
import static com.obrotro.ianslaces.Screens.assertStoreIntent;
import static com.obrotro.ianslaces.Screens.border;
import static com.obrotro.ianslaces.Screens.image;
import static com.obrotro.ianslaces.Screens.selectMenuItem;
import static com.obrotro.ianslaces.Screens.start;
import static com.obrotro.ianslaces.Screens.tapCell;
import static com.obrotro.ianslaces.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import com.obrotro.ianslaces.free.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class LacingTest {

    /**
     * These follow the full list asserted in the grid test: Criss Cross, Army, Hidden Knot, Star.
     */
    private static final int CRISS = 0, ARMY = 1, HIDDEN = 2, STAR = 3;

    private LacingDetailActivity detail;
    private View root;

    /**
     * Each cell is built with getView(i, null, grid) instead of read from the laid-out children,
     * so every adapter entry is counted. grid.getCount follows whichever filter is active.
     */
    private static List<String> shownTitles(LacingMethodsActivity methods) {
        GridView grid = methods.findViewById(R.id.lacingGrid);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            titles.add(text(grid.getAdapter().getView(i, null, grid), R.id.tvTitle));
        }
        return titles;
    }

    /** Opens the method at position from the methods grid, as a tap does. */
    private void open(int position) {
        LacingMethodsActivity methods = start(LacingMethodsActivity.class, null);
        detail = start(LacingDetailActivity.class, tapCell(methods, R.id.lacingGrid, position));
        root = detail.getWindow().getDecorView();
    }

    private void click(int viewId) {
        root.findViewById(viewId).performClick();
    }

    private void assertShows(String title, int diagramId) {
        assertEquals(title, detail.getTitle().toString());
        assertEquals(diagramId, image(root, R.id.ivDiagram));
    }

    private int visibility(int viewId) {
        return root.findViewById(viewId).getVisibility();
    }

    @Test
    public void gridShowsMethodsAndTheMenuFiltersThemByGroup() {
        LacingMethodsActivity methods = start(LacingMethodsActivity.class, null);
        List<String> all = Arrays.asList("Criss Cross Lacing", "Army Lacing",
                "Hidden Knot Lacing", "Star Lacing");
        assertEquals(all, shownTitles(methods));
        View cell = ((GridView) methods.findViewById(R.id.lacingGrid)).getChildAt(ARMY);
        assertEquals(R.drawable.army_icon, image(cell, R.id.ivIcon));
        assertEquals(R.drawable.army_pic, image(cell, R.id.ivPic));

        // The activity builds its own options menu onto a RoboMenu, so the group items exist and
        // can be selected and checked.
        RoboMenu menu = new RoboMenu(methods);
        methods.onCreateOptionsMenu(menu);
        int[] groups = {R.id.menu_lacing_methods_decorative, R.id.menu_lacing_methods_functional,
                R.id.menu_lacing_methods_military, R.id.menu_lacing_methods_all};
        String[] titles = {"Lacing shoes – Decorative", "Lacing shoes – Functional",
                "Lacing shoes – Military", "Lacing shoes"};
        List<List<String>> shown = Arrays.asList(Arrays.asList("Star Lacing"),
                Arrays.asList("Criss Cross Lacing", "Hidden Knot Lacing"),
                Arrays.asList("Army Lacing"), all);
        // The groups are applied one after another, each starting from the previous filter. This
        // shows each selection replaces the list instead of narrowing it further, and the last
        // group, all, brings back all four methods.
        for (int i = 0; i < groups.length; i++) {
            methods.onOptionsItemSelected(menu.findItem(groups[i]));
            assertTrue(menu.findItem(groups[i]).isChecked());
            assertEquals(titles[i], methods.getTitle().toString());
            assertEquals(shown.get(i), shownTitles(methods));
        }
    }

    @Test
    public void tapOnACellOpensThatMethod() {
        LacingMethodsActivity methods = start(LacingMethodsActivity.class, null);
        assertEquals("hidden", tapCell(methods, R.id.lacingGrid, HIDDEN).getStringExtra(""));
    }

    @Test
    public void stepsWrapBothWaysAndNineStepsWithoutVariants() {
        open(CRISS);
        // Before any tap the title has no step count and the diagram shows the last step, criss9.
        // Right then starts at 1/9, and left from 1 wraps round to 9/9.
        assertShows("Criss Cross Lacing", R.drawable.criss9);
        click(R.id.ivRight);
        assertShows("Criss Cross Lacing (1/9)", R.drawable.criss1);
        click(R.id.ivLeft);
        assertShows("Criss Cross Lacing (9/9)", R.drawable.criss9);
        click(R.id.ivLeft);
        assertShows("Criss Cross Lacing (8/9)", R.drawable.criss8);
    }

    @Test
    public void oneStepMethodStaysOnItsStep() {
        // One right press shows Star at 1/1. Neither the row buttons nor the foot buttons appear
        // for it.
        open(STAR);
        click(R.id.ivRight);
        assertShows("Star Lacing (1/1)", R.drawable.star1);
        assertEquals(View.GONE, visibility(R.id.ivEven));
        assertEquals(View.GONE, visibility(R.id.ivLeftFoot));
    }

    @Test
    public void footVariants() {
        open(HIDDEN);
        // Hidden opens on its left-foot variant with no odd/even buttons. After switching foot,
        // the title again has no step suffix, the diagram changes, the chosen foot gets the strong
        // border and the other foot the light one.
        assertShows("Hidden Knot Lacing (left foot)", R.drawable.hiddenl2);
        assertEquals(View.VISIBLE, visibility(R.id.ivRightFoot));
        assertEquals(View.GONE, visibility(R.id.ivOdd));
        click(R.id.ivRightFoot);
        assertShows("Hidden Knot Lacing (right foot)", R.drawable.hiddenr3);
        assertEquals(R.drawable.border_strong, border(detail, R.id.ivRightFoot));
        assertEquals(R.drawable.border_light, border(detail, R.id.ivLeftFoot));
        // Back on the left foot, one right press shows step 1 of 2.
        click(R.id.ivLeftFoot);
        click(R.id.ivRight);
        assertShows("Hidden Knot Lacing (left foot) (1/2)", R.drawable.hiddenl1);
    }

    @Test
    public void rowVariants() {
        open(ARMY);
        // Army opens on even rows, and its odd rows page in two steps. Choosing even again clears
        // the step suffix, restores the starting diagram and moves the strong border off the odd
        // button.
        assertShows("Army Lacing (even rows)", R.drawable.army83);
        assertEquals(View.VISIBLE, visibility(R.id.ivOdd));
        assertEquals(View.GONE, visibility(R.id.ivRightFoot));
        click(R.id.ivOdd);
        click(R.id.ivRight);
        assertShows("Army Lacing (odd rows) (1/2)", R.drawable.army71);
        assertEquals(R.drawable.border_strong, border(detail, R.id.ivOdd));
        click(R.id.ivEven);
        assertShows("Army Lacing (even rows)", R.drawable.army83);
        assertEquals(R.drawable.border_light, border(detail, R.id.ivOdd));
    }

    @Test
    public void photoAndInfoToggle() {
        open(CRISS);
        // Photo mode clears the step suffix and hides the diagram and arrows. Tapping the icon
        // brings back step 1, which was showing before, and hides the photo.
        click(R.id.ivRight);
        click(R.id.ivPic);
        assertEquals("Criss Cross Lacing", detail.getTitle().toString());
        assertEquals(View.GONE, visibility(R.id.ivDiagram));
        assertEquals(View.GONE, visibility(R.id.ivRight));
        assertEquals(R.drawable.criss_photo, image(root, R.id.ivPhoto));
        click(R.id.ivIcon);
        assertShows("Criss Cross Lacing (1/9)", R.drawable.criss1);
        assertEquals(View.GONE, visibility(R.id.ivPhoto));
        assertEquals(View.VISIBLE, visibility(R.id.ivLeft));

        click(R.id.ivInfo);
        assertEquals(View.VISIBLE, visibility(R.id.tvInformation));
        assertEquals(detail.getString(R.string.crissD), text(root, R.id.tvInformation));
        click(R.id.ivInfo);
        assertEquals(View.GONE, visibility(R.id.tvInformation));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeOpensAndPages() {
        open(ARMY);
        // The landscape layout has no icon view, so the lookup gives null. Paging still works
        // there: one right press shows even rows at 1/3.
        assertNull(root.findViewById(R.id.ivIcon));
        click(R.id.ivRight);
        assertShows("Army Lacing (even rows) (1/3)", R.drawable.army81);
    }

    @Test
    public void menus() {
        // Help, Get full and Exit are checked on the detail screen. Up is tested on a fresh open
        // because Exit finishes the first one.
        open(CRISS);
        assertMenu(detail, R.id.menu_detail_help, LacingHelpActivity.class, R.string.lacing_help,
                R.id.menu_detail_exit);
        open(CRISS);
        selectMenuItem(detail, android.R.id.home);
        assertTrue(detail.isFinishing());

        LacingMethodsActivity methods = start(LacingMethodsActivity.class, null);
        // The store button on the methods screen must build the same store intent as the Get full
        // menu item.
        methods.findViewById(R.id.btnGetItOnGooglePlay).performClick();
        assertStoreIntent(shadowOf(methods).getNextStartedActivity());
        assertMenu(methods, R.id.menu_methods_about, LacingMethodsAboutActivity.class,
                R.string.about_text, R.id.menu_methods_exit);
    }
}
