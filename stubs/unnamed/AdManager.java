/*
 * Stand-in for the ad SDK that the game calls AdManager. It shows no real ads: with
 * -Dads=true it draws two plain banners and answers the menus' ad, store and purchase
 * calls; without it, ads are off. The purchase is never made: it always answers unpaid.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class AdManager {

    private static MIDlet midlet;
    private static Displayable firstScreen;

    private static int layoutWidth;
    private static int topAdY;
    private static int bottomAdY;
    private static int topAdWidth = 320;
    private static int topAdHeight = 60;
    private static int bottomAdWidth = 320;
    private static int bottomAdHeight = 60;
    private static boolean topAdPressed;
    private static boolean bottomAdPressed;
    private static int refreshes;

    private AdManager() {
    }

    /** the MIDlet, and the screen that follows the splash */
    public static void init(final MIDlet owner, final Displayable afterSplash) {
        midlet = owner;
        firstScreen = afterSplash;
    }

    public static boolean isAdEnabled() {
        return Boolean.getBoolean("ads");
    }

    public static boolean hasFreeAppsOption() {
        return isAdEnabled();
    }

    public static boolean hasRemoveAdsOption() {
        return isAdEnabled();
    }

    public static boolean isAdActive() {
        return false;
    }

    /** ticks of the menu's one-second timer between two refreshes */
    public static int getAdRefreshInterval() {
        return 30;
    }

    public static void refreshAds(final boolean hidden) {
        if (!hidden) {
            refreshes++;
        }
    }

    public static void setAdLayout(final int width, final int height, final int topY, final int bottomY) {
        layoutWidth = width;
        topAdY = topY;
        bottomAdY = bottomY;
    }

    public static int getTopAdHeight() {
        return topAdHeight;
    }

    public static int getTopAdWidth() {
        return topAdWidth;
    }

    public static int getBottomAdHeight() {
        return bottomAdHeight;
    }

    public static int getBottomAdWidth() {
        return bottomAdWidth;
    }

    public static void setTopAdSize(final int width, final int height) {
        topAdWidth = width;
        topAdHeight = height;
    }

    public static void setBottomAdSize(final int width, final int height) {
        bottomAdWidth = width;
        bottomAdHeight = height;
    }

    public static void setTopAdPressed(final boolean pressed) {
        topAdPressed = pressed;
    }

    public static void setBottomAdPressed(final boolean pressed) {
        bottomAdPressed = pressed;
    }

    public static void drawTopAd(final Graphics g) {
        drawBanner(g, topAdY, topAdWidth, topAdHeight, topAdPressed);
    }

    public static void drawBottomAd(final Graphics g) {
        drawBanner(g, bottomAdY - bottomAdHeight, bottomAdWidth, bottomAdHeight, bottomAdPressed);
    }

    private static void drawBanner(final Graphics g, final int y, final int width, final int height, final boolean pressed) {
        final int x = (layoutWidth - width) / 2;
        g.setColor(pressed ? 0x00606060 : 0x00a0a0a0);
        g.fillRect(x, y, width, height);
        g.setColor(0x00ffffff);
        g.drawString("Ad " + refreshes, x + width / 2, y + 2, Graphics.HCENTER | Graphics.TOP);
    }

    public static void openTopAd() {
        System.out.println("AdManager: top ad opened");
    }

    public static void openBottomAd() {
        System.out.println("AdManager: bottom ad opened");
    }

    public static void startScreen(final Displayable screen) {
        Display.getDisplay(midlet).setCurrent(screen);
    }

    public static void setCurrentScreen(final Displayable screen) {
        Display.getDisplay(midlet).setCurrent(screen);
    }

    public static void showAdScreen(final Displayable screen) {
        Display.getDisplay(midlet).setCurrent(screen);
    }

    public static void onSplashFinished() {
        Display.getDisplay(midlet).setCurrent(firstScreen);
    }

    /** a screen whose Exit command ends the MIDlet */
    public static Displayable getExitScreen() {
        final Form exitScreen = new Form("Exit");
        exitScreen.append("Thanks for playing.");
        exitScreen.addCommand(new Command("Exit", Command.EXIT, 0));
        exitScreen.setCommandListener(new CommandListener() {
            public void commandAction(final Command c, final Displayable d) {
                midlet.notifyDestroyed();
            }
        });
        return exitScreen;
    }

    public static void showAbout() {
        showAlert("About", midlet.getAppProperty("MIDlet-Name") + "\n" + midlet.getAppProperty("MIDlet-Vendor")
                + "\nVersion " + midlet.getAppProperty("MIDlet-Version"));
    }

    /** stands for the store's page of the maker's other apps */
    public static void openFreeApps() {
        showAlert("Free Apps", "The store page of free apps would open here.");
    }

    /** a purchase: the stand-in has no store, so it is never paid and ads stay on */
    public static void removeAds() {
        showAlert("Remove Ads", "The purchase was not made. Ads stay on.");
    }

    /** runs the action at once: the stand-in has no ad to show first */
    public static void activate(final Runnable action) {
        action.run();
    }

    private static void showAlert(final String title, final String text) {
        Display.getDisplay(midlet).setCurrent(new Alert(title, text, null, AlertType.INFO));
    }
}
