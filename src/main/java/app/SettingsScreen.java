package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * The high-score page, and the name entry that leads to it after a game.
 */
public final class SettingsScreen extends Canvas implements CommandListener {

    private MyMidlet midlet;
    private MenuCanvas menuCanvas;
    private ScoreDatabase scoreDatabase;

    public int page;
    public final int scoresPage = 1;

    /**
     * 0 while a name is to be asked for; 1 otherwise.
     */
    public int submit = 1;
    public String playerName = "";
    public TextField nameField;

    private Form nameForm;
    private Command okCommand;

    private int pointerX = -100;
    private int pointerY = -100;

    public SettingsScreen(final MyMidlet midlet, final MenuCanvas menuCanvas) {
        setFullScreenMode(true);
        this.midlet = midlet;
        this.menuCanvas = menuCanvas;
        scoreDatabase = new ScoreDatabase();

        nameField = new TextField("Name", "", 15, TextField.ANY);
        okCommand = new Command("Ok", Command.OK, 0);
        nameForm = new Form("Enter your name");
        nameForm.append(nameField);
        nameForm.addCommand(okCommand);
        nameForm.setCommandListener(this);
    }

    /** drops the selection left over from the last visit and repaints */
    public final void refresh() {
        pointerX = -100;
        pointerY = -100;
        repaint();
    }

    protected final void paint(final Graphics g) {
        // The name is asked for first; Ok comes back here with the scores page.
        if (submit == 0) {
            midlet.display.setCurrent(nameForm);
            return;
        }
        g.setColor(0x00000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(Assets.splash, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        g.drawImage(Assets.highScore, getWidth() / 2, 40, Graphics.HCENTER | Graphics.TOP);

        if (page == scoresPage) {
            g.setFont(Assets.smallFont);
            g.setColor(0x00ffffff);
            int y = 100;
            for (int i = 0; i < ScoreDatabase.names.length; i++) {
                g.drawString((i + 1) + ". " + ScoreDatabase.names[i], 40, y, Graphics.LEFT | Graphics.TOP);
                g.drawString("" + ScoreDatabase.scores[i], getWidth() - 40, y, Graphics.RIGHT | Graphics.TOP);
                y += Assets.smallFont.getHeight() + 10;
            }
        }
        drawBackButton(g, getWidth(), getHeight(), pointerX, pointerY);
    }

    /**
     * Draws the Back button at the bottom centre: the unselected image while the pointer is on it.
     * AboutScreen draws its own the same way.
     */
    static void drawBackButton(final Graphics g, final int width, final int height, final int x, final int y) {
        final int left = width / 2 - Assets.backSelected.getWidth() / 2;
        final int top = height - 80;
        if (isOnBack(width, height, x, y)) {
            g.drawImage(Assets.backUnselected, left, top, Graphics.LEFT | Graphics.TOP);
        } else {
            g.drawImage(Assets.backSelected, left, top, Graphics.LEFT | Graphics.TOP);
        }
        g.drawImage(Assets.back, width / 2, top + Assets.backSelected.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    static boolean isOnBack(final int width, final int height, final int x, final int y) {
        final int left = width / 2 - Assets.backSelected.getWidth() / 2;
        final int top = height - 80;
        return x > left && x < left + Assets.backSelected.getWidth() && y > top && y < top + Assets.backSelected.getHeight();
    }

    protected final void pointerPressed(final int x, final int y) {
        pointerX = x;
        pointerY = y;
        repaint();
    }

    protected final void pointerReleased(final int x, final int y) {
        if (isOnBack(getWidth(), getHeight(), x, y)) {
            menuCanvas.showScreen(menuCanvas);
        }
        refresh();
    }

    /**
     * Ok stores the name with the game's score and shows the scores page; an empty name keeps
     * the form up.
     */
    public final void commandAction(final Command c, final Displayable d) {
        if (c == okCommand) {
            playerName = nameField.getString();
            if (playerName.length() > 0) {
                scoreDatabase.addScore(playerName, GameProgress.totalScore);
                submit = 1;
                scoreDatabase.load();
                refresh();
                page = scoresPage;
                menuCanvas.showScreen(this);
            }
        }
    }
}
