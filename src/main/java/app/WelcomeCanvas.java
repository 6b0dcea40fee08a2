/*
 * Shows a start-up sequence on a full-screen canvas, paced by a Timer that showNotify schedules
 * with WelcomeTimerTask every 1000 ms after a first delay of 100 ms. Each portrait paint advances
 * frameCount: paints 1 to 4 draw the logo and a line of text, 5 to 8 the splash image, and from 10
 * on the timer is cancelled and AdManager.onSplashFinished is called. hideNotify cancels the timer
 * and the next showNotify creates a new one.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

public final class WelcomeCanvas extends Canvas {

    private String siteUrl;
    private Timer timer;
    private Font font;

    private int frameCount = 0;
    /**
     * Public and static; each portrait paint sets it to 50 when ads are enabled and to 0
     * otherwise.
     */
    public static int adOffset;

    public WelcomeCanvas(final MyMidlet midlet) {
        try {
            setFullScreenMode(true);

            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

            timer = new Timer();

            siteUrl = "www.gamestudio.example";


            // Errors during setup, including menu image loading, are printed and do not stop
            // construction.
            Assets.loadMenuImages();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("WelcomeScreen class --------------");
        }
    }

    public final void paint(final Graphics g) {

        if ((getWidth() != 360) && (getHeight() != 640)) {
            g.setFont(Assets.smallFont);
            g.setColor(0x00000000);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(0x00ffffff);
            g.drawString("This application does not", getWidth() / 2, getHeight() / 2 - Assets.smallFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
            g.drawString(" support Landscape mode.", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString("Please shift your device", getWidth() / 2, getHeight() / 2 + Assets.smallFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
            g.drawString(" to Portrait mode.", getWidth() / 2, getHeight() / 2 + 2 * Assets.smallFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
        } else {

            if (AdManager.isAdEnabled()) {
                adOffset = 50;
            } else {
                adOffset = 0;
            }

            // Counted only on portrait paints, so drawing the landscape notice does not advance
            // the sequence.
            frameCount++;
            System.out.println(frameCount);
            g.setColor(0x00000000);
            g.fillRect(0, 0, getWidth(), getHeight());

            // the logo is shown first, then the splash image
            if (frameCount < 5) {
                g.drawImage(Assets.logo, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
                g.setFont(font);
                g.setColor(0x00ffffff);
                g.drawString(siteUrl, getWidth() / 2, getHeight() - 100, Graphics.HCENTER | Graphics.TOP);
            } else if (frameCount > 4 && frameCount < 9) {
                g.drawImage(Assets.splash, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
            // Paint 9 draws only the black background, and this finish step starts at paint 10.
            if (frameCount > 9) {

                cancelTimer();
                AdManager.onSplashFinished();
            }
        }

    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    protected final void showNotify() {

        if (timer == null) {
            timer = new Timer();
        }

        // A task is scheduled on each show, reusing an existing Timer or the new one made just
        // above.
        timer.schedule(new WelcomeTimerTask(this), 100, 1000);
    }

    protected final void hideNotify() {
        cancelTimer();
    }
}
