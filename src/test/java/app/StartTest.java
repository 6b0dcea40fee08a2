/*
 * Starts the MIDlet in portrait and paints the splash one step at a time, checking that the centre
 * pixel shows the logo's colour, then the splash image's colour, then black.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.TestDevice;

import org.junit.Test;

public class StartTest extends MidletTestBase {

    @Test
    public void splashShowsLogoThenSplashImageThenTheMenu() throws Exception {
        start(360, 640);
        final WelcomeCanvas splash = (WelcomeCanvas) current();
        // Off the display its timer stops, and the test paints each step.
        display.setCurrent(parking);
        final List<Integer> centres = new ArrayList<Integer>();
        // Stops after twelve paints, or once a paint has made the menu current; (180, 320) is the
        // screen's centre.
        for (int i = 0; i < 12 && current() != menu; i++) {
            centres.add(TestDevice.rgb(TestDevice.paint(splash), 180, 320));
        }
        assertSame(menu, current());
        final int logo = colourOf(Assets.logo);
        final int image = colourOf(Assets.splash);
        assertTrue(centres.contains(logo) && centres.contains(image));
        // Every logo frame must come before the first splash-image frame.
        assertTrue(centres.lastIndexOf(logo) < centres.indexOf(image));
        assertEquals(0, centres.get(centres.size() - 1).intValue());
    }
}
