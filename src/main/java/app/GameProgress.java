package app;

/**
 * Progress shared between the screens: the score handed to the high-score entry.
 */
public final class GameProgress {

    public static int currentLevel;
    public static int totalScore;
}
