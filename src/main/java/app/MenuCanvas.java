/*
 * Draws the main menu and an options menu as stacks of centred image buttons on one full-screen
 * canvas, and switches between them through screenState: 0 for the main menu, optionsState (4) for
 * options and resetScoreState (3) for the reset confirmation. A touch is hit-tested inside paint,
 * which stores the button under the last pointer position in selectedItem or hoveredOptionIndex.
 * pointerReleased then acts on that index, so the index order must match the icon arrays built by
 * loadImages. When ads are enabled, both pointer handlers also test a top and a bottom ad band,
 * paint places and draws the ads, and a Timer running RepaintTask repaints once a second between
 * showNotify and hideNotify. The reset confirmation and its result are shown as Alerts whose
 * commands come back through commandAction.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import unnamed.AdManager;

/**
 * Implements the Menu screen.
 *
 */

public final class MenuCanvas extends Canvas implements CommandListener {

    /**
     * Vertical gap between buttons in pixels: 10 when ads are enabled and 15 otherwise. It enters
     * every stack-height and ad-band formula below.
     */
    private int buttonSpacing;
    /**
     * Top-left corner of the button being drawn. paint recomputes both on each call and moves
     * menuTop down by one button step per button.
     */
    private int menuLeft;
    private int menuTop;
    /**
     * Every button is drawn and hit-tested with the size of the menuButtonSelected image.
     */
    private int buttonWidth;
    private int buttonHeight;
    /**
     * Index of the options button under the pointer, set by paint and read by pointerReleased; it
     * is -1 when no button is under the pointer.
     */
    private int hoveredOptionIndex;

    /**
     * Index of the main-menu button under the pointer. It is set by paint, reset to -1 at the
     * start of each paint and cleared by showNotify.
     */
    int selectedItem = 0;

    /**
     * Selects what paint draws and what pointerReleased handles: 0, optionsState or
     * resetScoreState. Any other value draws only the black background.
     */
    int screenState;
    int mode;
    private int resetScoreState;
    int optionsState;

    /**
     * Last pointer position. pointerReleased parks it at -100,-100 so that afterwards no button
     * tests as hovered.
     */
    private int pointerX;
    private int pointerY;
    /**
     * Icons for the main-menu and options buttons, filled by loadImages. Their lengths set the
     * stack heights and decide which index means which action.
     */
    private Image[] menuIcons;
    Image[] optionIcons;

    /**
     * Seconds counted by RepaintTask. When it reaches the ad refresh interval, the ads are
     * refreshed and the count goes back to 0.
     */
    int tickCounter = 0;

    SettingsScreen settingsScreen;
    private AboutScreen aboutScreen;
    public Font font;

    MyMidlet midlet;
    /**
     * Its record store is loaded for the scores page and emptied by the Yes command.
     */
    private ScoreDatabase scoreStore;

    private int canvasWidth;
    private int canvasHeight;

    /**
     * Static so that RepaintTask can pass it to AdManager.refreshAds. It is true while the menu is
     * hidden with ads enabled.
     */
    public static boolean hidden;
    /**
     * True when the saved game has level 0. The continue button is then drawn covered and a tap on
     * it does nothing.
     */
    public boolean noScores;

    private Alert resetAlert;
    private Alert resetSuccessAlert;
    /**
     * Set by the Yes command so that the next paint shows resetSuccessAlert instead of drawing the
     * menu.
     */
    private boolean showResetSuccess;

    private Command yesCommand;
    private Command noCommand;
    private Command okCommand;

    /**
     * Null whenever no repaint timer runs, which lets startTimer avoid scheduling a second one.
     */
    private Timer repaintTimer;

    /**
     * True when the main menu has the free-apps button at index 3, which moves help and exit down
     * to 4 and 5.
     */
    private boolean extendedMenu;
    /**
     * True when options has the remove-ads button at index 5, which moves back to index 6.
     */
    private boolean extendedOptions;

    /**
     * Initializes the class' inner data.
     */
    public MenuCanvas(final MyMidlet midlet) {

        setFullScreenMode(true);
        this.midlet = midlet;

        // The canvas size is read once, after full-screen mode is set. paint and the hit tests use
        // these cached values.
        canvasWidth = this.getWidth();
        canvasHeight = this.getHeight();

        mode = 0;

        // State numbers compared against screenState: 3 shows the reset alert, 4 the options menu,
        // and 0 is the main menu.
        resetScoreState = 3;

        optionsState = 4;

        screenState = 0;

        scoreStore = new ScoreDatabase();

        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

        buttonWidth = Assets.menuButtonSelected.getWidth();
        buttonHeight = Assets.menuButtonSelected.getHeight();

        aboutScreen = new AboutScreen(this);

        yesCommand = new Command("Yes", Command.OK, 0);
        okCommand = new Command("Ok", Command.OK, 0);
        noCommand = new Command("No", Command.CANCEL, 1);

        // This canvas is the listener for the confirmation alert's Yes and No commands and for the
        // success alert's Ok, so all three reach commandAction.
        resetAlert = new Alert("Note", "Do you want to reset the score?", null, AlertType.INFO);
        resetAlert.addCommand(yesCommand);
        resetAlert.addCommand(noCommand);
        resetAlert.setCommandListener(this);

        resetSuccessAlert = new Alert("", "Score Resets Successfully", null, AlertType.INFO);
        resetSuccessAlert.addCommand(okCommand);
        resetSuccessAlert.setCommandListener(this);

        if (AdManager.isAdEnabled()) {
            buttonSpacing = 10;
        } else {
            buttonSpacing = 15;
        }

        // savedLevel stays 0 when the store is empty, which disables continue.
        this.midlet.highScoreStore.loadScores();

        if (HighScoreStore.savedLevel == 0) {
            noScores = true;
        } else {
            noScores = false;
        }

        settingsScreen = new SettingsScreen(midlet, this);

    }

    /**
     * Must run before the first paint, which reads menuIcons.length and optionIcons.length. The
     * sound and vibration slots hold the image of the state a tap switches to: with sound off,
     * slot 0 holds soundOnImage. pointerReleased indexes into the two array layouts built here.
     */
    public final void loadImages() {

        if (AdManager.hasRemoveAdsOption()) {
            extendedOptions = true;
            optionIcons = new Image[7];

            if (!SoundOptions.soundOn) {
                optionIcons[0] = Assets.soundOnImage;
            } else {
                optionIcons[0] = Assets.soundOffImage;
            }

            if (!SoundOptions.vibrationOn) {
                optionIcons[1] = Assets.vibrationOnImage;
            } else {
                optionIcons[1] = Assets.vibrationOffImage;
            }

            optionIcons[2] = Assets.highScore;
            optionIcons[3] = Assets.resetScore;
            optionIcons[4] = Assets.about;
            optionIcons[5] = Assets.removeAds;
            optionIcons[6] = Assets.back;

        } else {
            extendedOptions = false;
            optionIcons = new Image[6];

            if (!SoundOptions.soundOn) {
                optionIcons[0] = Assets.soundOnImage;
            } else {
                optionIcons[0] = Assets.soundOffImage;
            }

            if (!SoundOptions.vibrationOn) {
                optionIcons[1] = Assets.vibrationOnImage;
            } else {
                optionIcons[1] = Assets.vibrationOffImage;
            }

            optionIcons[2] = Assets.highScore;
            optionIcons[3] = Assets.resetScore;
            optionIcons[4] = Assets.about;
            optionIcons[5] = Assets.back;

        }

        // With the free-apps option the main menu has six buttons; without it, five.
        if (AdManager.hasFreeAppsOption()) {
            extendedMenu = true;
            menuIcons = new Image[6];

            menuIcons[0] = Assets.continueGame;
            menuIcons[1] = Assets.newGame;
            menuIcons[2] = Assets.options;
            menuIcons[3] = Assets.freeApps;
            menuIcons[4] = Assets.help;
            menuIcons[5] = Assets.exit;
        } else {
            extendedMenu = false;
            menuIcons = new Image[5];
            menuIcons[0] = Assets.continueGame;
            menuIcons[1] = Assets.newGame;
            menuIcons[2] = Assets.options;
            menuIcons[3] = Assets.help;
            menuIcons[4] = Assets.exit;

        }

    }

    /**
     * Hit-testing happens here. Each button's rectangle is checked against the last pointer
     * position and the matching index is stored, so a selection needs a paint to have run after
     * pointerPressed.
     */
    protected final void paint(final Graphics g) {

        // The notice is drawn only when both the width is not 360 and the height is not 640. For
        // example, 640 by 360 draws the notice, while 360 by 480 draws the menu.
        if ((getWidth() != 360) && (getHeight() != 640)) {
            g.setFont(Assets.smallFont);
            g.setColor(0x00000000);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(0x00ffffff);
            g.drawString("This application does not", getWidth() / 2, getHeight() / 2 - Assets.smallFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
            g.drawString(" support Landscape mode.", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString("Please shift your device", getWidth() / 2, getHeight() / 2 + Assets.smallFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
            g.drawString(" to Portrait mode.", getWidth() / 2, getHeight() / 2 + 2 * Assets.smallFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
            return;
        } else {

            // The success alert replaces this canvas on the first paint after Yes, and on that
            // pass nothing is drawn, ads included.
            if (showResetSuccess) {

                midlet.display.setCurrent(resetSuccessAlert);
                showResetSuccess = false;
                return;

            } else {

                g.setColor(0x00000000);
                g.fillRect(0, 0, getWidth(), getHeight());
                g.setFont(font);

                // Both indexes are cleared on every paint, so an index is set only when the
                // pointer lies inside a button on this pass.
                selectedItem = -1;
                hoveredOptionIndex = -1;

                menuLeft = canvasWidth / 2 - buttonWidth / 2;
                // Centres the stack: the top is half the canvas height minus half the total height
                // of all buttons and gaps. For example, a 640-pixel canvas with five 40-pixel
                // buttons and a gap of 15 gives 320 - 275/2 = 320 - 137 = 183 in integer
                // arithmetic.
                menuTop = canvasHeight / 2 - menuIcons.length * (buttonHeight + buttonSpacing) / 2;

                if (screenState == 0) {

                    g.drawImage(Assets.splash, canvasWidth / 2, canvasHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                    for (int i = 0; i < menuIcons.length; i++) {
                        // The bounds are strict, so a pointer exactly on a button edge selects
                        // nothing.
                        if (pointerX > menuLeft && pointerX < menuLeft + buttonWidth && pointerY > menuTop && pointerY < menuTop + buttonHeight) {
                            selectedItem = i;

                            // the disabled "continue" button keeps its normal background
                            if (selectedItem == 0 && noScores) {
                                g.drawImage(Assets.menuButtonSelected, menuLeft, menuTop, Graphics.TOP | Graphics.LEFT);
                            } else {
                                // The hovered button is drawn with the menuButtonUnselected image,
                                // and every other button with menuButtonSelected.
                                g.drawImage(Assets.menuButtonUnselected, menuLeft, menuTop, Graphics.TOP | Graphics.LEFT);
                            }
                        } else {
                            g.drawImage(Assets.menuButtonSelected, menuLeft, menuTop, Graphics.TOP | Graphics.LEFT);
                        }
                        g.drawImage(menuIcons[i], menuLeft + buttonWidth / 2 - (menuIcons[i].getWidth() / 2),
                                menuTop + buttonHeight / 2 - (menuIcons[i].getHeight() / 2), Graphics.TOP | Graphics.LEFT);

                        // When there is no saved game, Assets.button is drawn over the continue
                        // button on top of its icon.
                        if (i == 0) {
                            if (noScores) {
                                g.drawImage(Assets.button, menuLeft, menuTop, Graphics.TOP | Graphics.LEFT);
                            }
                        }
                        // Each button moves the next one down by its height plus the gap.
                        menuTop += buttonHeight + buttonSpacing;
                    }
                } else if (screenState == optionsState) {
                    // The options stack is centred the same way, using optionIcons.length.
                    menuLeft = canvasWidth / 2 - buttonWidth / 2;
                    menuTop = canvasHeight / 2 - optionIcons.length * (buttonHeight + buttonSpacing) / 2;

                    g.drawImage(Assets.splash, canvasWidth / 2, canvasHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                    for (int i = 0; i < optionIcons.length; i++) {

                        if (pointerX > menuLeft && pointerX < menuLeft + buttonWidth && pointerY > menuTop && pointerY < menuTop + buttonHeight) {

                            hoveredOptionIndex = i;
                            g.drawImage(Assets.menuButtonUnselected, menuLeft, menuTop, Graphics.TOP | Graphics.LEFT);

                        } else {
                            g.drawImage(Assets.menuButtonSelected, menuLeft, menuTop, Graphics.TOP | Graphics.LEFT);
                        }

                        g.drawImage(optionIcons[i], menuLeft + buttonWidth / 2 - (optionIcons[i].getWidth() / 2),
                                menuTop + buttonHeight / 2 - (optionIcons[i].getHeight() / 2), Graphics.TOP | Graphics.LEFT);

                        menuTop += buttonHeight + buttonSpacing;
                    }

                } else if (screenState == resetScoreState) {

                    // The reset alert takes over the display. Its commands reach commandAction,
                    // which sets screenState back to 0 or to optionsState.
                    midlet.display.setCurrent(resetAlert);

                }
            }

        }

        if (AdManager.isAdEnabled()) {
            if (screenState == 0) {
                // On the main menu, the third argument lies 55 pixels above the button stack. The
                // fourth lies 25 pixels above the bottom ad height measured from the bottom edge,
                // close to the bands pointerPressed tests.
                AdManager.setAdLayout(canvasWidth, canvasHeight, canvasHeight / 2 - menuIcons.length * (buttonHeight + buttonSpacing) / 2 - 55, canvasHeight - AdManager.getBottomAdHeight() - 25);
            } else if (screenState == optionsState) {
                // On the options menu, the third argument lies 50 pixels above the stack, and the
                // fourth lies 5 pixels below the bottom-ad-height line.
                AdManager.setAdLayout(canvasWidth, canvasHeight, canvasHeight / 2 - optionIcons.length * (buttonHeight + buttonSpacing) / 2 - 50, canvasHeight - AdManager.getBottomAdHeight() + 5);
            }
            // limit both ads to a height of 50
            if (AdManager.getTopAdHeight() > 50) {
                AdManager.setTopAdSize(AdManager.getTopAdWidth(), 50);
            }
            if (AdManager.getBottomAdHeight() > 50) {
                AdManager.setBottomAdSize(AdManager.getBottomAdWidth(), 50);

            }
            // The clip is reset to the whole canvas so the ads can draw anywhere on it.
            g.setClip(0, 0, canvasWidth, canvasHeight);
            AdManager.drawTopAd(g);
            AdManager.drawBottomAd(g);
        }
    }

    /**
     * Only records the position, updates the ad pressed flags and asks for a repaint. That
     * repaint's hit test sets selectedItem or hoveredOptionIndex, which pointerReleased then acts
     * on.
     */
    protected final void pointerPressed(final int x, final int y) {
        pointerX = x;
        pointerY = y;

        if (AdManager.isAdEnabled()) {
            if (screenState == 0) //for normal menu buttons
            {
                // On the main menu the top ad band spans the full width and runs from 50 pixels
                // above the button stack to 48 pixels above it plus the top ad height.
                if (pointerX > 0 && pointerX < this.getWidth() && pointerY > canvasHeight / 2 - (menuIcons.length * (buttonHeight + buttonSpacing)) / 2 - 50 && pointerY < canvasHeight / 2 - (menuIcons.length * (buttonHeight + buttonSpacing)) / 2 - 48 + AdManager.getTopAdHeight()) { //click on top ad(square ad)
                    if (AdManager.isAdEnabled()) {
                        AdManager.setTopAdPressed(true);
                    }
                } else if (pointerX > 0 && pointerX < this.getWidth() && pointerY < canvasHeight - AdManager.getBottomAdHeight() - 25 && pointerY > canvasHeight - 2 * AdManager.getBottomAdHeight() - 30) { //click on bottom ads
                    // Reached for the bottom band, which lies between canvasHeight - 2h - 30 and
                    // canvasHeight - h - 25 for bottom ad height h. With 640 and h = 50, that is
                    // 510 to 565.
                    System.out.println("inside selection ads*********");
                    if (AdManager.isAdEnabled()) {
                        AdManager.setBottomAdPressed(true);
                    }
                } else {
                    // A touch outside both bands clears both pressed flags.
                    AdManager.setTopAdPressed(false);
                    AdManager.setBottomAdPressed(false);
                }
            }
            else if (screenState == optionsState) //For options menu
            {
                // In options, the top band starts 45 pixels above the stack instead of 50.
                if (pointerX > 0 && pointerX < this.getWidth() && pointerY > canvasHeight / 2 - (optionIcons.length * (buttonHeight + buttonSpacing)) / 2 - 45 && pointerY < canvasHeight / 2 - (optionIcons.length * (buttonHeight + buttonSpacing)) / 2 - 48 + AdManager.getTopAdHeight()) // click on top ad
                {
                    if (AdManager.isAdEnabled()) {
                        AdManager.setTopAdPressed(true);
                    }
                } else if (pointerX > 0 && pointerX < this.getWidth() && pointerY > canvasHeight - 2 * AdManager.getBottomAdHeight() + 5 && pointerY < canvasHeight - AdManager.getBottomAdHeight() + 5) { // click on bottom ads
                    // Reached for the options bottom band, from canvasHeight - 2h + 5 to
                    // canvasHeight - h + 5. With 640 and h = 50, that is 545 to 595.
                    if (AdManager.isAdEnabled()) {
                        AdManager.setBottomAdPressed(true);
                    }
                } else {
                    AdManager.setTopAdPressed(false);
                    AdManager.setBottomAdPressed(false);
                }

            }
        }

        this.repaint();
    }

    /**
     * First opens an ad if the release lands in an ad band, then acts on the index stored by the
     * last paint. Both steps can run for one release, since the menu action does not check whether
     * an ad was hit.
     */
    protected final void pointerReleased(final int x, final int y) {
        pointerX = x;
        pointerY = y;

        /*******************
         * checking if the user clicks on ads or not
         */
        if (AdManager.isAdEnabled()) {
            if (screenState == 0)//For Normal Screen
            {
                // Uses the same bands as pointerPressed, tested against the release position.
                if (x > 0 && x < this.getWidth() && y > canvasHeight / 2 - menuIcons.length * (buttonHeight + buttonSpacing) / 2 - 50 && y < canvasHeight / 2 - menuIcons.length * (buttonHeight + buttonSpacing) / 2 - 48 + AdManager.getTopAdHeight()) {
                    if (AdManager.isAdEnabled()) {
                        AdManager.openTopAd();
                    }
                    AdManager.setTopAdPressed(false);
                    AdManager.setBottomAdPressed(false);
                } else if (pointerX > 0 && pointerX < this.getWidth() && pointerY < canvasHeight - AdManager.getBottomAdHeight() - 25 && pointerY > canvasHeight - 2 * AdManager.getBottomAdHeight() - 30) {
                    if (AdManager.isAdEnabled()) {
                        System.out.println("inside click ads*********");
                    }
                    AdManager.openBottomAd();
                    AdManager.setTopAdPressed(false);
                    AdManager.setBottomAdPressed(false);
                } else {
                    AdManager.setTopAdPressed(false);
                    AdManager.setBottomAdPressed(false);
                }
            } else if (screenState == optionsState) //for option menu
            {
                if (x > 0 && x < this.getWidth() && y > canvasHeight / 2 - (optionIcons.length * (buttonHeight + buttonSpacing)) / 2 - 45 && y < canvasHeight / 2 - (optionIcons.length * (buttonHeight + buttonSpacing)) / 2 - 48 + AdManager.getTopAdHeight()) //click on top ad square
                {
                    if (AdManager.isAdEnabled()) {
                        AdManager.openTopAd();
                    }
                    AdManager.setTopAdPressed(false);
                    AdManager.setBottomAdPressed(false);
                } else {
                    if (pointerX > 0 && pointerX < this.getWidth() && pointerY > canvasHeight - 2 * AdManager.getBottomAdHeight() + 5 && pointerY < canvasHeight - AdManager.getBottomAdHeight() + 5) {
                        AdManager.openBottomAd();
                    }
                    AdManager.setTopAdPressed(false);
                    AdManager.setBottomAdPressed(false);
                }
            }
        }//end of click to ads




        // Indexes follow menuIcons. With extendedMenu: 0 continue, 1 new game, 2 options, 3 free
        // apps, 4 help, 5 exit. Without it there is no free-apps button, so help and exit are 3
        // and 4.
        if (screenState == 0) {
            if (extendedMenu) //for extended menu
            {
                if (selectedItem == 0) {

                    // Continue reloads the newest saved record and copies its score, level and
                    // lives into the game canvas before resetLevel is called.
                    if (!noScores) {
                        midlet.gameCanvas.state = midlet.gameCanvas.stateGamePlaying;
                        midlet.highScoreStore.loadScores();

                        midlet.gameCanvas.score = HighScoreStore.savedScore;
                        midlet.gameCanvas.level = HighScoreStore.savedLevel;
                        midlet.gameCanvas.life = HighScoreStore.savedLives;
                        midlet.gameCanvas.resetLevel();

                        if (AdManager.isAdEnabled()) {
                            AdManager.startScreen(midlet.gameCanvas);
                        } else {
                            showScreen(midlet.gameCanvas);
                        }
                    }
                } else if (selectedItem == 1) {
                    // New game sets the playing state and calls restart without reading the store.
                    midlet.gameCanvas.state = midlet.gameCanvas.stateGamePlaying;
                    midlet.gameCanvas.restart();

                    if (AdManager.isAdEnabled()) {
                        AdManager.startScreen(midlet.gameCanvas);
                    } else {
                        showScreen(midlet.gameCanvas);
                    }

                } else if (selectedItem == 2) {
                    // The switch to options shows on the repaint at the end of this method.
                    screenState = optionsState;
                } else if (selectedItem == 3) {
                    AdManager.openFreeApps();
                } else if (selectedItem == 4) {

                    // Help zeroes GameProgress.currentLevel and totalScore before aboutScreen is
                    // shown.
                    GameProgress.currentLevel = 0;
                    GameProgress.totalScore = 0;

                    if (AdManager.isAdEnabled()) {
                        AdManager.startScreen(aboutScreen);
                    } else {
                        showScreen(aboutScreen);
                    }

                } else if (selectedItem == 5) {
                    // With ads enabled, exit goes through AdManager.showAdScreen; otherwise the
                    // exit screen is made current directly.
                    if (AdManager.isAdEnabled()) {
                        AdManager.showAdScreen(AdManager.getExitScreen());
                    } else {
                        midlet.display.setCurrent(AdManager.getExitScreen());
                    }
                }
            } else //for normal menu
            if (!extendedMenu) {
                if (selectedItem == 0) {

                    if (!noScores) {
                        midlet.gameCanvas.state = midlet.gameCanvas.stateGamePlaying;
                        midlet.highScoreStore.loadScores();

                        midlet.gameCanvas.score = HighScoreStore.savedScore;
                        midlet.gameCanvas.level = HighScoreStore.savedLevel;
                        midlet.gameCanvas.life = HighScoreStore.savedLives;
                        midlet.gameCanvas.resetLevel();

                        if (AdManager.isAdEnabled()) {
                            AdManager.startScreen(midlet.gameCanvas);
                        } else {
                            showScreen(midlet.gameCanvas);
                        }
                    }
                } else if (selectedItem == 1) {
                    midlet.gameCanvas.state = midlet.gameCanvas.stateGamePlaying;
                    midlet.gameCanvas.restart();

                    if (AdManager.isAdEnabled()) {
                        AdManager.startScreen(midlet.gameCanvas);
                    } else {
                        showScreen(midlet.gameCanvas);
                    }

                } else if (selectedItem == 2) {
                    screenState = optionsState;
                } else if (selectedItem == 3) {
                    GameProgress.currentLevel = 0;
                    GameProgress.totalScore = 0;

                    if (AdManager.isAdEnabled()) {
                        AdManager.startScreen(aboutScreen);
                    } else {
                        showScreen(aboutScreen);
                    }
                } else if (selectedItem == 4) {
                    if (AdManager.isAdEnabled()) {
                        AdManager.showAdScreen(AdManager.getExitScreen());
                    } else {
                        midlet.display.setCurrent(AdManager.getExitScreen());
                    }
                }
            } //for normal menu

        } //for optionMenu
        else if (screenState == optionsState) {
            // Indexes follow optionIcons: 0 sound, 1 vibration, 2 scores page, 3 reset, 4 about.
            // When extendedOptions is true, 5 is remove ads and 6 is back; otherwise back is 5.
            if (extendedOptions) {
                if (hoveredOptionIndex == 0) {
                    // The toggle flips the flag and swaps the icon here and in
                    // pauseMenu.buttonImages[1], so both keep showing the state a further tap
                    // would switch to.
                    if (!SoundOptions.soundOn) {
                        optionIcons[0] = Assets.soundOffImage;
                        midlet.gameCanvas.pauseMenu.buttonImages[1] = Assets.soundOffImage;

                        SoundOptions.soundOn = true;
                    } else if (SoundOptions.soundOn) {
                        midlet.gameCanvas.pauseMenu.buttonImages[1] = Assets.soundOnImage;
                        optionIcons[0] = Assets.soundOnImage;

                        SoundOptions.soundOn = false;
                    }

                } else if (hoveredOptionIndex == 1) {
                    // Vibration toggles the same way, mirrored in pauseMenu.buttonImages[2].
                    if (!SoundOptions.vibrationOn) {
                        optionIcons[1] = Assets.vibrationOffImage;
                        midlet.gameCanvas.pauseMenu.buttonImages[2] = Assets.vibrationOffImage;

                        SoundOptions.vibrationOn = true;
                    } else if (SoundOptions.vibrationOn) {
                        optionIcons[1] = Assets.vibrationOnImage;
                        midlet.gameCanvas.pauseMenu.buttonImages[2] = Assets.vibrationOnImage;

                        SoundOptions.vibrationOn = false;
                    }

                } else if (hoveredOptionIndex == 2) {

                    // The score store is loaded before settingsScreen.refresh runs and before the
                    // scores page is selected.
                    scoreStore.load();

                    settingsScreen.refresh();
                    settingsScreen.page = settingsScreen.scoresPage;

                    showScreen(settingsScreen);

                } else if (hoveredOptionIndex == 3) {

                    // Setting resetScoreState makes the repaint below bring up the confirmation
                    // alert.
                    screenState = resetScoreState;

                } else if (hoveredOptionIndex == 4) {
                    AdManager.showAbout();
                } else if (hoveredOptionIndex == 5) {
                    AdManager.removeAds();
                } else if (hoveredOptionIndex == 6) {
                    // Back sets screenState to 0 and makes this canvas current.
                    screenState = 0;
                    midlet.display.setCurrent(this);

                }
            } else {
                if (hoveredOptionIndex == 0) {
                    if (!SoundOptions.soundOn) {
                        optionIcons[0] = Assets.soundOffImage;
                        midlet.gameCanvas.pauseMenu.buttonImages[1] = Assets.soundOffImage;

                        SoundOptions.soundOn = true;
                    } else if (SoundOptions.soundOn) {
                        midlet.gameCanvas.pauseMenu.buttonImages[1] = Assets.soundOnImage;
                        optionIcons[0] = Assets.soundOnImage;

                        SoundOptions.soundOn = false;
                    }

                } else if (hoveredOptionIndex == 1) {
                    if (!SoundOptions.vibrationOn) {
                        optionIcons[1] = Assets.vibrationOffImage;
                        midlet.gameCanvas.pauseMenu.buttonImages[2] = Assets.vibrationOffImage;

                        SoundOptions.vibrationOn = true;
                    } else if (SoundOptions.vibrationOn) {
                        optionIcons[1] = Assets.vibrationOnImage;
                        midlet.gameCanvas.pauseMenu.buttonImages[2] = Assets.vibrationOnImage;

                        SoundOptions.vibrationOn = false;
                    }

                } else if (hoveredOptionIndex == 2) {

                    scoreStore.load();

                    settingsScreen.refresh();
                    settingsScreen.page = settingsScreen.scoresPage;

                    showScreen(settingsScreen);

                } else if (hoveredOptionIndex == 3) {
                    screenState = resetScoreState;

                } else if (hoveredOptionIndex == 4) {
                    AdManager.showAbout();
                } else if (hoveredOptionIndex == 5) {
                    screenState = 0;
                    midlet.display.setCurrent(this);
                }
            }
        }
        // The repaint is requested before the pointer is parked at -100. The paint runs after this
        // handler returns, so it finds no hovered button and clears both indexes.
        this.repaint();

        pointerX = -100;
        pointerY = -100;
    }

    /**
     * With ads enabled, a null screen brings this menu back and any other screen is handed to
     * AdManager.setCurrentScreen. With ads disabled, the argument goes straight to
     * display.setCurrent.
     */
    public final void showScreen(final Displayable nextScreen) {
        if (AdManager.isAdEnabled()) {
            if (nextScreen != null) {
                AdManager.setCurrentScreen(nextScreen);
            } else {
                midlet.display.setCurrent(this);
            }
        } else {
            midlet.display.setCurrent(nextScreen);
        }

    }

    /**
     * Yes empties the store named by scoreStore.storeName, then flags the success alert and
     * returns to the main menu, so the alert appears on the next paint. No goes back to options,
     * and Ok leaves the success alert for the main menu. Errors while deleting are only printed,
     * and the success alert is still shown.
     */
    public final void commandAction(final Command c, final Displayable d) {
        if (c == yesCommand) {
            try {
                RecordStore store = RecordStore.openRecordStore(scoreStore.storeName, true);
                // keepUpdated is true, so numRecords drops as records are deleted; the loop relies
                // on this to stop once the store is empty. The rebuilt enumeration may keep its
                // index, so each pass deletes from the first record again.
                RecordEnumeration enumeration = store.enumerateRecords(null, null, true);
                if (enumeration.numRecords() > 0) {
                    while (enumeration.numRecords() > 0) {
                        enumeration.reset();
                        store.deleteRecord(enumeration.nextRecordId());
                    }
                }
                System.out.println("re.numRecords()" + enumeration.numRecords());
                System.out.println("recordStore" + store.getNumRecords());
                store.closeRecordStore();
            } catch (Exception e) {
                System.out.println("Problen in writeInBuyAppOptionDB=" + e);
            }
            showResetSuccess = true;

            screenState = 0;
            midlet.display.setCurrent(this);
        } else if (c == noCommand) {
            screenState = optionsState;
            midlet.display.setCurrent(this);
        }

        if (c == okCommand) {
            screenState = 0;
            midlet.display.setCurrent(this);

        }

    }

    /**
     * Schedules RepaintTask to run after 1 ms and then every 1000 ms. A call while the timer
     * already runs does nothing.
     */
    public final void startTimer() {

        if (repaintTimer == null) {
            repaintTimer = new Timer();
            repaintTimer.schedule(new RepaintTask(this), 1, 1000);
        }
    }

    /**
     * cancel stops further runs, and clearing the field lets startTimer create a new Timer.
     */
    public final void stopTimer() {

        if (repaintTimer != null) {
            repaintTimer.cancel();
            repaintTimer = null;
        }

    }

    /**
     * The timer starts only when ads are enabled. selectedItem is cleared every time the menu is
     * shown.
     */
    protected final void showNotify() {

        if (AdManager.isAdEnabled()) {
            hidden = false;
            this.startTimer();
        }

        selectedItem = -1;

    }

    /**
     * The braceless outer if covers only the ad block, so the log line runs on every hide. The
     * timer keeps running while the game canvas is current or while an ad is active.
     */
    protected final void hideNotify() {
        if (midlet.display.getCurrent() != midlet.gameCanvas)
        if (AdManager.isAdEnabled()) {
            hidden = true;

            if (!AdManager.isAdActive()) {
                stopTimer();
            }
        }

        System.out.println("HIDE NOTIFY CALLED ==================");

    }

}
