package javax.microedition.lcdui;

import java.util.Enumeration;

/**
 * Does what the phone does to a screen: paints it, taps it and presses its soft keys. It lives in
 * this package to reach the calls the device makes.
 */
public final class TestDevice {

    private TestDevice() {
    }

    /** paints the canvas into a new screen-sized image and returns it */
    public static Image paint(final Canvas canvas) {
        final Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
        canvas.paint(screen.getGraphics());
        return screen;
    }

    /** a press, the repaint that follows it, and the release */
    public static void tap(final Canvas canvas, final int x, final int y) {
        canvas.pointerPressed(x, y);
        paint(canvas);
        canvas.pointerReleased(x, y);
    }

    public static void press(final Canvas canvas, final int x, final int y) {
        canvas.pointerPressed(x, y);
    }

    public static void release(final Canvas canvas, final int x, final int y) {
        canvas.pointerReleased(x, y);
    }

    /** presses the soft key of the screen's command with this label */
    public static void command(final Displayable screen, final String label) {
        for (Enumeration e = screen.getCommands().elements(); e.hasMoreElements();) {
            final Command command = (Command) e.nextElement();
            if (command.getLabel().equals(label)) {
                screen.getCommandListener().commandAction(command, screen);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen);
    }

    /** the colour of one pixel, without alpha */
    public static int rgb(final Image image, final int x, final int y) {
        final int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xffffff;
    }
}
