/*
 * Robolectric tests that drive the knot grid and a knot's detail screen through the Screens
 * helpers. Each detail test opens the grid, taps a cell, and starts KnotDetailActivity with the
 * very intent that tap produced, so the detail screen gets exactly what the grid sends. The
 * position constants index cells as the grid lays them out, headings included, so they must move
 * if knot_list changes order. Every call to open replaces the detail and root fields.
 */
package com.obrotro.ianslaces;

import static com.obrotro.ianslaces.Screens.assertMenu;
import static com.obrotro.ianslaces.Screens.border;
import static com.obrotro.ianslaces.Screens.image;
import static com.obrotro.ianslaces.Screens.selectMenuItem;
import static com.obrotro.ianslaces.Screens.start;
import static com.obrotro.ianslaces.Screens.tapCell;
import static com.obrotro.ianslaces.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obrotro.ianslaces.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class KnotTest {

    /**
     * Positions count heading cells too: 0 is the Basic heading and 3 the Secure heading, so
     * Standard sits at 1 and Double at 4.
     */
    private static final int BASIC_HEADING = 0, STANDARD = 1, SECURE_HEADING = 3, DOUBLE = 4;

    private KnotDetailActivity detail;
    private View root;

    /**
     * Two activities are started here. The intent from the grid tap becomes the detail screen's
     * launch intent, and root is its decor view, so findViewById searches the whole window.
     */
    private void open(int position) {
        KnotMethodsActivity knots = start(KnotMethodsActivity.class, null);
        detail = start(KnotDetailActivity.class, tapCell(knots, R.id.knotGrid, position));
        root = detail.getWindow().getDecorView();
    }

    private void click(int viewId) {
        root.findViewById(viewId).performClick();
    }

    private void assertCaption(String caption, int imageId) {
        assertEquals(caption, text(root, R.id.tvCaption));
        assertEquals(imageId, image(root, R.id.ivImage));
    }

    private String string(int id) {
        return detail.getString(id);
    }

    /** A heading has no icon, no background and the section_heading colour; a knot the others. */
    private static void assertCell(View cell, String title, int iconId) {
        assertEquals(title, text(cell, R.id.tvTitle));
        int colour = ((TextView) cell.findViewById(R.id.tvTitle)).getCurrentTextColor();
        // Passing 0 as iconId chooses the heading expectations.
        if (iconId == 0) {
            assertEquals(cell.getContext().getColor(R.color.section_heading), colour);
            assertEquals(View.GONE, cell.findViewById(R.id.ivIcon).getVisibility());
            assertNull(cell.getBackground());
        } else {
            assertEquals(cell.getContext().getColor(R.color.heading), colour);
            assertEquals(View.VISIBLE, cell.findViewById(R.id.ivIcon).getVisibility());
            assertEquals(iconId, image(cell, R.id.ivIcon));
            assertEquals(cell.getContext().getColor(R.color.grid_cell_background),
                    ((ColorDrawable) cell.getBackground()).getColor());
        }
    }

    @Test
    public void gridShowsHeadingsAndKnotsAlsoInRecycledCells() {
        GridView grid = start(KnotMethodsActivity.class, null)
                .findViewById(R.id.knotGrid);
        assertCell(grid.getChildAt(BASIC_HEADING), "Basic knots", 0);
        assertCell(grid.getChildAt(STANDARD), "Standard Shoelace Knot", R.drawable.standard_icon);

        // A null convertView builds a fresh cell. That same cell is then passed back for DOUBLE
        // and again for BASIC_HEADING, which checks that a recycled view switches colour, icon and
        // background both ways, not just its text.
        View cell = grid.getAdapter().getView(SECURE_HEADING, null, grid);
        assertCell(cell, "Secure knots", 0);
        assertCell(grid.getAdapter().getView(DOUBLE, cell, grid), "Double Knot",
                R.drawable.double_icon);
        assertCell(grid.getAdapter().getView(BASIC_HEADING, cell, grid), "Basic knots", 0);
    }

    @Test
    public void tapOnAKnotOpensItAndOnAHeadingNothing() {
        KnotMethodsActivity knots = start(KnotMethodsActivity.class, null);
        // tapCell returns whatever the tap started. A heading tap therefore gives null, because
        // the listener returns before startActivity.
        Intent started = tapCell(knots, R.id.knotGrid, STANDARD);
        assertEquals(KnotDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("standard", started.getStringExtra(""));
        assertNull(tapCell(knots, R.id.knotGrid, SECURE_HEADING));
    }

    @Test
    public void stepsWrapWithCaptionAndRefreshOnTheLastStep() {
        open(STANDARD);
        assertEquals("Standard Shoelace Knot", detail.getTitle().toString());
        assertCaption("Step 1:\n" + string(R.string.standardL1), R.drawable.standard1);
        assertEquals(R.drawable.button_right, image(root, R.id.ivRight));
        // Standard has four steps. Left from step 1 wraps to step 4, whose right button shows the
        // refresh image. Right from step 4 goes back to step 1, and one more right reaches step 2.
        click(R.id.ivLeft);
        assertCaption("Step 4 – final step:\n" + string(R.string.standardL4), R.drawable.standard4);
        assertEquals(R.drawable.button_refresh, image(root, R.id.ivRight));
        click(R.id.ivRight);
        click(R.id.ivRight);
        assertCaption("Step 2:\n" + string(R.string.standardL2), R.drawable.standard2);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsShortStepTextsAndFinishedKnot() {
        open(STANDARD);
        click(R.id.ivLeft);
        assertCaption("4. " + string(R.string.standardI4), R.drawable.standard4);
        click(R.id.ivPic);
        assertCaption(string(R.string.finished_knot) + " Standard Shoelace Knot.",
                R.drawable.standard_photo);
    }

    @Test
    public void photoAndInfoToggle() {
        open(STANDARD);
        // Showing the photo hides the step arrows and puts a strong border on the picture button.
        // Tapping the icon returns to step 1 with its caption and arrows.
        click(R.id.ivPic);
        assertCaption(string(R.string.standardF), R.drawable.standard_photo);
        assertEquals(View.GONE, root.findViewById(R.id.ivLeft).getVisibility());
        assertEquals(R.drawable.border_strong, border(detail, R.id.ivPic));
        click(R.id.ivIcon);
        assertCaption("Step 1:\n" + string(R.string.standardL1), R.drawable.standard1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ivRight).getVisibility());

        // The info button toggles: the first tap shows the standardD text, the second hides it
        // again.
        click(R.id.ivInfo);
        assertEquals(string(R.string.standardD), text(root, R.id.tvInformation));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvInformation).getVisibility());
        click(R.id.ivInfo);
        assertEquals(View.GONE, root.findViewById(R.id.tvInformation).getVisibility());
    }

    @Test
    public void menu() {
        open(STANDARD);
        // assertMenu ends by selecting Exit, which finishes the screen, so open runs again before
        // Up is tested.
        assertMenu(detail, R.id.menu_detail_help, KnotHelpActivity.class, R.string.knot_help,
                R.id.menu_detail_exit);
        open(STANDARD);
        // selectMenuItem makes a bare item for the home id instead of looking it up in the built
        // menu. Selecting it must finish the screen.
        selectMenuItem(detail, android.R.id.home);
        assertTrue(detail.isFinishing());
    }
}
