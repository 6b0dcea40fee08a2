package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TestDevice;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts app.MyMidlet in MicroEmulator's headless mode, with record stores in memory, and drives
 * its screens as the phone does.
 */
abstract class MidletTestBase {

    static final int GAME_OVER = 1;
    static final int LEVEL_CLEARED = 2;
    static final int PAUSED = 4;

    static MyMidlet midlet;
    static Display display;
    static MenuCanvas menu;
    static GameScreen game;
    static Form parking;
    private static CountDownLatch waiting;

    static void start(final int width, final int height) throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
            "--resizableDevice", "" + width, "" + height, "app.MyMidlet"});
        midlet = (MyMidlet) MIDletBridge.getCurrentMIDlet();
        display = Display.getDisplay(midlet);
        menu = midlet.menuCanvas;
        game = midlet.gameCanvas;
        parking = new Form("test");
    }

    /** paints the splash, as its timer does, until the menu is shown */
    static void toMenu() throws Exception {
        final Canvas splash = (Canvas) current();
        for (int i = 0; i < 20 && current() != menu; i++) {
            TestDevice.paint(splash);
        }
    }

    /** waits until the display has carried out what it was asked to do */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            final CountDownLatch done = new CountDownLatch(1);
            display.callSerially(new Runnable() {
                public void run() {
                    done.countDown();
                }
            });
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
    }

    static Displayable current() throws InterruptedException {
        settle();
        return display.getCurrent();
    }

    static void tap(final Canvas canvas, final int x, final int y) throws InterruptedException {
        stall();
        TestDevice.tap(canvas, x, y);
        waiting.countDown();
        settle();
    }

    /**
     * Keeps the display from acting until hold(), so that what the test asks of it meanwhile is
     * carried out in one go. It returns once the display has stopped, so that no paint of its own
     * runs beside the test's.
     */
    static void stall() throws InterruptedException {
        final CountDownLatch stalled = new CountDownLatch(1);
        final CountDownLatch stopped = new CountDownLatch(1);
        waiting = stalled;
        display.callSerially(new Runnable() {
            public void run() {
                stopped.countDown();
                try {
                    stalled.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        assertTrue(stopped.await(5, TimeUnit.SECONDS));
    }

    /**
     * After stall() and what asked the display for the game: takes the game off the display
     * before its timer or a repaint runs it, so that the test runs its loop. Being hidden pauses
     * it, which shows that it was shown; it plays on.
     */
    static void hold() throws InterruptedException {
        display.setCurrent(parking);
        waiting.countDown();
        settle();
        assertEquals(PAUSED, game.state);
        game.state = game.stateGamePlaying;
    }

    /** New Game from the main menu */
    static void newGame() throws InterruptedException {
        menu.screenState = 0;
        stall();
        TestDevice.tap(menu, 180, 248);
        hold();
    }

    /** one step of the game loop: the update and the paint that follows */
    static Image tick() {
        game.update();
        return TestDevice.paint(game);
    }

    /** the 20 steps of the game loop that make one second of its clock */
    static void playASecond() {
        for (int i = 0; i < 20; i++) {
            tick();
        }
    }

    static void ticksUntilState(final int state) {
        for (int i = 0; i < 3000 && game.state != state; i++) {
            tick();
        }
    }

    /** a tap on the game screen, held for two steps of its loop, while the display waits */
    static void touch(final int x, final int y) throws InterruptedException {
        stall();
        TestDevice.press(game, x, y);
        tick();
        tick();
        TestDevice.release(game, x, y);
        waiting.countDown();
        settle();
    }

    static int colourOf(final Image image) {
        return TestDevice.rgb(image, 0, 0);
    }

    /**
     * Plays on until a caterpillar of this colour is up in a hole, and returns the hole, 0 to 8.
     * With keepGoing the clock and the lives are topped up meanwhile.
     */
    static int waitFor(final int colour, final boolean keepGoing) {
        for (int i = 0; i < 5000; i++) {
            if (keepGoing) {
                game.life = 3;
                game.timeLeft = 50;
            }
            final Image screen = tick();
            for (int hole = 0; hole < 9; hole++) {
                if (TestDevice.rgb(screen, holeX(hole), 270 + hole / 3 * 100) == colour) {
                    return hole;
                }
            }
        }
        throw new AssertionError("no caterpillar came up");
    }

    /** the x of the middle of a hole, 0 to 8 */
    static int holeX(final int hole) {
        return 60 + hole % 3 * 110;
    }

    /** the y of a tap that strikes the hole; the last row is struck inside the hammer's band */
    static int strikeY(final int hole) {
        return hole / 3 == 2 ? 470 : 320 + hole / 3 * 100;
    }

    /** taps the hole, lets the hammer come down and back up, and returns the change of score */
    static int strike(final int hole) throws InterruptedException {
        final int before = game.score;
        touch(holeX(hole), strikeY(hole));
        for (int i = 0; i < 10; i++) {
            tick();
        }
        return game.score - before;
    }
}
