/*
 * Starts the MIDlet on a 640 by 360 screen and paints the splash twelve times. It checks that the
 * splash stays current, and that the game and menu paint black at (5, 5).
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TestDevice;

import org.junit.Test;

public class PortraitTest extends MidletTestBase {

    @Test
    public void aLandscapeScreenShowsTheNoticeInsteadOfTheGame() throws Exception {
        start(640, 360);
        final WelcomeCanvas splash = (WelcomeCanvas) current();
        for (int i = 0; i < 12; i++) {
            TestDevice.paint(splash);
        }
        assertTrue(current() instanceof WelcomeCanvas);
        assertEquals(0, TestDevice.rgb(TestDevice.paint(game), 5, 5));
        assertEquals(0, TestDevice.rgb(TestDevice.paint(menu), 5, 5));
    }
}
