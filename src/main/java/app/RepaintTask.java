package app;

import java.util.TimerTask;

import unnamed.AdManager;

/**
 * This class is the task used to repaint the menu canvas and to refresh the
 * ads shown on it, or, made for a GameScreen, the game loop that updates it.
 *
 */
final class RepaintTask extends TimerTask {

    private MenuCanvas canvas;
    private GameScreen game;

    /**
     * Initialize this class.
     *
     * @param canvas Canvas to repaint
     */
    public RepaintTask(final MenuCanvas canvas) {
        this.canvas = canvas;

    }

    /**
     * Initialize this class as the game loop.
     *
     * @param game game screen to update
     */
    public RepaintTask(final GameScreen game) {
        this.game = game;
    }

    /**
     * Logic to repaint current screen.
     */
    public final void run() {

        if (game != null) {
            game.update();
            return;
        }

        // Counts one tick per run, every 1000 ms when started by MenuCanvas.startTimer. Ads
        // refresh once the count reaches the interval, and the count then restarts from 0.
        canvas.tickCounter++;

        if (canvas.tickCounter >= AdManager.getAdRefreshInterval()) {
            AdManager.refreshAds(MenuCanvas.hidden);
            canvas.tickCounter = 0;
        }
        canvas.repaint();
        canvas.serviceRepaints();
    }
}
