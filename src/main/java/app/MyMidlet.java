package app;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;

/**
 * The MIDlet: builds the stores and the screens once and starts with the splash.
 */
public final class MyMidlet extends MIDlet {

    Display display;
    MenuCanvas menuCanvas;
    GameScreen gameCanvas;
    HighScoreStore highScoreStore;
    ShowScoreDB settingsDB;
    Sound sound;

    private boolean started;

    protected final void startApp() {
        // startApp runs again after every pauseApp, so the screens are built only once.
        if (started) {
            return;
        }
        started = true;

        display = Display.getDisplay(this);
        highScoreStore = new HighScoreStore();
        settingsDB = new ShowScoreDB();
        sound = new Sound();

        // The splash's constructor loads the menu images that the other screens need.
        display.setCurrent(new WelcomeCanvas(this));

        new Assets();
        Assets.loadGameImages();

        menuCanvas = new MenuCanvas(this);
        menuCanvas.loadImages();
        gameCanvas = new GameScreen(this);

        // The end of the splash shows the menu through AdManager.onSplashFinished.
        AdManager.init(this, menuCanvas);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(final boolean unconditional) {
    }
}
