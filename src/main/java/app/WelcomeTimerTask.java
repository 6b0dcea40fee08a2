package app;

import java.util.TimerTask;

/**
 * Repaints the splash each time it runs; each paint advances the splash one step.
 */
final class WelcomeTimerTask extends TimerTask {

    private WelcomeCanvas canvas;

    public WelcomeTimerTask(final WelcomeCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.repaint();
        canvas.serviceRepaints();
    }
}
