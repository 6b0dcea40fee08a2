package app;

/**
 * Starts the next level once AdManager has run its ad, as GameScreen does without ads.
 */
final class ActionHandler implements Runnable {

    private GameScreen game;

    public ActionHandler(final GameScreen game) {
        this.game = game;
    }

    public final void run() {
        game.timeLeft = 61;
        game.level++;
        game.splitLevel();
        game.resetLevel();
    }
}
