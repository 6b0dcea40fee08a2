/*
 * Draws a fixed page of help text over a background and a title image, with a Back button whose
 * drawing and hit test come from SettingsScreen's static helpers. A press only records where the
 * pointer went, so the button is painted as pressed. The release decides what happens: on Back it
 * returns to the menu canvas, and elsewhere it only clears the press.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The help page: how to play, and a Back button to the menu.
 */
public final class AboutScreen extends Canvas {

    /**
     * Drawn top to bottom from y 100 at x 20, each row one small-font height plus 4 pixels below
     * the last; the empty strings leave blank rows between paragraphs.
     */
    private static final String[] HELP_LINES = {
        "Tap a hole to bring the hammer",
        "down on the caterpillar there.",
        "",
        "A normal one gives 50 points.",
        "The other kind takes 200 and",
        "ends your streak.",
        "",
        "5 and 10 hits in a row give",
        "100 and 200 more.",
        "",
        "A normal one that goes back down",
        "unhit costs one of your 3 lives.",
        "",
        "Each level lasts 60 seconds,",
        "then the next one is faster.",
        "",
        "The pause button is at the",
        "bottom right.",
    };

    private MenuCanvas menuCanvas;

    /**
     * -100 puts the remembered press off the screen, so it never falls on Back and the button
     * starts in its normal state.
     */
    private int pointerX = -100;
    private int pointerY = -100;

    public AboutScreen(final MenuCanvas menuCanvas) {
        setFullScreenMode(true);
        this.menuCanvas = menuCanvas;
    }

    protected final void paint(final Graphics g) {
        g.setColor(0x00000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(Assets.black, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        g.drawImage(Assets.help, getWidth() / 2, 40, Graphics.HCENTER | Graphics.TOP);

        g.setFont(Assets.smallFont);
        g.setColor(0x00ffffff);
        int y = 100;
        for (int i = 0; i < HELP_LINES.length; i++) {
            g.drawString(HELP_LINES[i], 20, y, Graphics.LEFT | Graphics.TOP);
            y += Assets.smallFont.getHeight() + 4;
        }
        SettingsScreen.drawBackButton(g, getWidth(), getHeight(), pointerX, pointerY);
    }

    protected final void pointerPressed(final int x, final int y) {
        pointerX = x;
        pointerY = y;
        repaint();
    }

    protected final void pointerReleased(final int x, final int y) {
        if (SettingsScreen.isOnBack(getWidth(), getHeight(), x, y)) {
            menuCanvas.showScreen(menuCanvas);
        }
        // Cleared after every release, on Back or not, so the button is not left drawn as pressed
        // when this screen comes back.
        pointerX = -100;
        pointerY = -100;
        repaint();
    }
}
