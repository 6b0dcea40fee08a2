/*
 * Runs the game with the ads system property set and checks, in one long test, that the menu and
 * the game screen paint banner pixels and that tapping a banner prints its open message. It also
 * checks that the menu's extra entries open the Free Apps and Remove Ads screens, and that Next on
 * a cleared level still starts level two.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.TestDevice;

import org.junit.Test;

import unnamed.AdManager;

public class AdsTest extends MidletTestBase {

    /**
     * The colour expected at a pixel inside each banner.
     */
    static final int BANNER = 0xa0a0a0;

    @Test
    public void withAdsTheScreensDrawBannersThatOpenAndTheExtendedMenusAct() throws Exception {
        System.setProperty("ads", "true");
        start(360, 640);
        toMenu();

        assertEquals(BANNER, TestDevice.rgb(TestDevice.paint(menu), 30, 120));
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured because the printed message is the only sign that a banner tap opened
        // it.
        System.setOut(new PrintStream(printed, true));
        try {
            tap(menu, 180, 100);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("top ad opened"));

        tap(menu, 180, 345);
        assertEquals("Free Apps", current().getTitle());
        display.setCurrent(menu);
        tap(menu, 180, 285);
        tap(menu, 180, 435);
        assertEquals("Remove Ads", current().getTitle());
        assertTrue(AdManager.isAdEnabled());
        display.setCurrent(menu);

        // Resets the menu to its main page before the New Game tap, which sits at y 225 here
        // rather than the 248 used without ads.
        menu.screenState = 0;
        stall();
        TestDevice.tap(menu, 180, 225);
        hold();
        assertEquals(BANNER, TestDevice.rgb(tick(), 30, 20));
        assertEquals(BANNER, TestDevice.rgb(tick(), 30, 620));
        System.setOut(new PrintStream(printed, true));
        touch(30, 620);
        System.setOut(out);
        assertTrue(printed.toString().contains("bottom ad opened"));
        game.timeLeft = 1;
        ticksUntilState(LEVEL_CLEARED);
        touch(210, 300);
        assertEquals(2, game.level);
        assertEquals(game.stateGamePlaying, game.state);

        touch(330, 560);
        display.setCurrent(game);
        settle();
        touch(180, 435);
        assertSame(menu, current());
        assertFalse(MenuCanvas.hidden);
        tap(menu, 180, 225);
        assertSame(game, current());
        assertFalse(MenuCanvas.hidden);
    }
}
