/*
 * Plays the whole game through its menu, game loop and score screens as a player would, using
 * MidletTestBase's helpers, and checks scoring, lives, levels, pausing, saved games, settings and
 * both score stores. The midlet is started once for the class, and the tests share its screens and
 * in-memory record stores. Each test therefore first puts the game or menu into the state it
 * needs, mostly through newGame. Caterpillars come up at random, so the tests wait for one of a
 * given colour and retry runs that go astray.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TestDevice;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest extends MidletTestBase {

    /**
     * Top-left pixel colours of the two caterpillar images, used to tell which kind is up in a
     * hole.
     */
    static int normal;
    static int bad;

    @BeforeClass
    public static void startToMenu() throws Exception {
        start(360, 640);
        toMenu();
        normal = colourOf(Assets.caterpillarSprite);
        bad = colourOf(Assets.enemyCaterpillar);
    }

    /**
     * With one life left, the next normal caterpillar that goes down unhit ends the game.
     */
    static void endGame() {
        game.life = 1;
        ticksUntilState(GAME_OVER);
        assertEquals(GAME_OVER, game.state);
    }

    static void clearLevel() {
        // One second left, so the clock runs out within about 20 ticks.
        game.timeLeft = 1;
        ticksUntilState(LEVEL_CLEARED);
        assertEquals(LEVEL_CLEARED, game.state);
    }

    @Test
    public void newGameStartsLevelOneWithThreeLivesAndSixtySeconds() throws Exception {
        newGame();
        assertEquals(1, game.level);
        assertEquals(0, game.score);
        assertEquals(3, game.life);
        playASecond();
        assertEquals(60, game.timeLeft);
    }

    @Test
    public void normalHitsGiveFiftyAndStreakBonusesAtFiveAndTen() throws Exception {
        // Each normal hit gives 50; the fifth in a row adds 100 and the tenth 200, giving 150 and
        // 250.
        final int[] expected = {50, 50, 50, 50, 150, 50, 50, 50, 50, 250};
        int[] gains = {};
        // A caterpillar is now and then struck where the hammer last stood, or missed; such a
        // run is played again.
        for (int run = 0; run < 5 && !Arrays.equals(expected, gains); run++) {
            gains = tenStrikes();
        }
        assertArrayEquals(expected, gains);
    }

    static int[] tenStrikes() throws Exception {
        newGame();
        final int[] gains = new int[10];
        for (int hits = 0; hits < 10;) {
            final int before = game.score;
            final int hole = waitFor(normal, false);
            // A score change during the wait, or a lost life, means the run did not go as planned.
            // The partial gains then differ from the expected ones, and the caller plays again.
            if (game.score != before || game.life < 3) {
                return gains;
            }
            final int gain = strike(hole);
            // A gain of 0 is a miss and is not counted; the loop strikes the next caterpillar
            // instead.
            if (gain != 0) {
                gains[hits++] = gain;
            }
        }
        return gains;
    }

    @Test
    public void aHitShowsTheHitImageOverTheHole() throws Exception {
        newGame();
        final int one = colourOf(Assets.hitImage);
        boolean shown = false;
        for (int tries = 0; tries < 5 && !shown; tries++) {
            final int hole = waitFor(normal, true);
            final int x = holeX(hole);
            TestDevice.press(game, x, strikeY(hole));
            // The hit image stands at the hole's left edge, a caterpillar's height above the hole.
            for (int i = 0; i < 12 && !shown; i++) {
                shown = TestDevice.rgb(tick(), x - 45, 280 + hole / 3 * 100) == one;
            }
            TestDevice.release(game, x, 0);
            playASecond();
        }
        assertTrue(shown);
    }

    @Test
    public void aBadHitTakesTwoHundredAndNeverGoesBelowZero() throws Exception {
        newGame();
        // 300 minus 200 leaves 100; 100 minus 200 is held at 0.
        final int[] scoreBefore = {300, 100};
        final int[] scoreAfter = {100, 0};
        for (int i = 0; i < 2;) {
            final int hole = waitFor(bad, true);
            game.score = scoreBefore[i];
            // A miss leaves i unchanged, so the same case is tried on the next bad caterpillar.
            if (strike(hole) != 0) {
                assertEquals(scoreAfter[i++], game.score);
            }
        }
    }

    @Test
    public void aNormalCaterpillarGoingDownUnhitCostsALife() throws Exception {
        newGame();
        // Nothing is struck, so a normal caterpillar in time goes down unhit; 1000 ticks bound the
        // wait.
        for (int i = 0; i < 1000 && game.life == 3; i++) {
            tick();
        }
        assertEquals(2, game.life);
    }

    @Test
    public void levelClearedNextPlaysOnAndMenuSavesItForContinue() throws Exception {
        newGame();
        clearLevel();
        // 210,300 acts as Next on the level-cleared screen, and 90,300 below as its menu choice.
        touch(210, 300);
        assertEquals(game.stateGamePlaying, game.state);
        assertEquals(2, game.level);
        playASecond();
        assertEquals(60, game.timeLeft);

        clearLevel();
        touch(90, 300);
        assertSame(menu, current());
        // With noScores false, the Continue tap at 180,183 resumes the saved game at level 3.
        assertFalse(menu.noScores);
        stall();
        TestDevice.tap(menu, 180, 183);
        hold();
        assertEquals(3, game.level);
        playASecond();
        assertEquals(60, game.timeLeft);
    }

    @Test
    public void gameOverReplayRestartsLevelOne() throws Exception {
        newGame();
        // A later level, to show that Replay goes back to level 1 rather than keeping it.
        game.level = 4;
        endGame();
        touch(90, 310);
        assertEquals(game.stateGamePlaying, game.state);
        assertEquals(1, game.level);
        assertEquals(3, game.life);
    }

    @Test
    public void gameOverMenuReturnsWithContinueOff() throws Exception {
        newGame();
        endGame();
        touch(210, 310);
        assertSame(menu, current());
        assertTrue(menu.noScores);
        // After a game over noScores is true, so this Continue tap leaves the menu showing.
        tap(menu, 180, 183);
        assertSame(menu, current());
    }

    @Test
    public void gameOverSubmitAsksForTheNameAndShowsItOnTheScoresPage() throws Exception {
        final SettingsScreen scores = menu.settingsScreen;
        newGame();
        endGame();
        // The score is set after the game ends; the submit tap at 210,260 must carry it into the
        // stored record.
        game.score = 450;
        touch(210, 260);
        // Painting the scores screen while submit is 0 puts the name form on the display.
        TestDevice.paint(scores);
        final Form form = (Form) current();
        assertSame(scores.nameField, form.get(0));
        TestDevice.command(form, "Ok");
        assertSame(form, current());

        scores.nameField.setString("Ann");
        TestDevice.command(form, "Ok");
        assertSame(scores, current());
        assertEquals(scores.scoresPage, scores.page);
        assertEquals(1, scores.submit);
        // Looked up by name rather than taken as first, since earlier tests may have stored other
        // scores in the shared store.
        assertEquals(450, ScoreDatabase.scores[indexOf("Ann")]);
    }

    static int indexOf(final String name) {
        for (int i = 0; i < ScoreDatabase.names.length; i++) {
            if (ScoreDatabase.names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aZeroScoreShowsTheNoteAndIsNotSubmitted() throws Exception {
        newGame();
        endGame();
        game.score = 0;
        touch(210, 260);
        final Alert note = (Alert) current();
        assertEquals("Zero score can't be submitted.", note.getString());
        // submit stays 1, so no name form follows the note.
        assertEquals(1, menu.settingsScreen.submit);
        stall();
        TestDevice.command(note, "Yes");
        hold();
    }

    @Test
    public void pauseResumesFlipsTheSettingsAndMenuSavesTheGameForContinue() throws Exception {
        newGame();
        game.level = 2;
        game.score = 350;
        game.life = 2;
        // 330,610 is the pause button at the bottom right; 180,165 then resumes.
        touch(330, 610);
        assertEquals(PAUSED, game.state);
        display.setCurrent(game);
        settle();
        touch(180, 165);
        assertSame(game, current());
        assertEquals(game.stateGamePlaying, game.state);
        // stall and hold let the resumed game pass through the display and be taken off again, so
        // ticks stay under the test's control.
        stall();
        hold();

        final boolean sound = SoundOptions.soundOn;
        final boolean vibration = SoundOptions.vibrationOn;
        touch(330, 610);
        // The taps at 255 and 345 on the pause screen flip audio and vibration; the same pair
        // below flips them back so later tests start from the same values.
        touch(180, 255);
        touch(180, 345);
        assertEquals(!sound, SoundOptions.soundOn);
        assertEquals(!vibration, SoundOptions.vibrationOn);
        assertSame(sound ? Assets.soundOnImage : Assets.soundOffImage, menu.optionIcons[0]);
        assertSame(vibration ? Assets.vibrationOnImage : Assets.vibrationOffImage, menu.optionIcons[1]);
        touch(180, 255);
        touch(180, 345);
        assertEquals(sound, SoundOptions.soundOn);
        assertEquals(vibration, SoundOptions.vibrationOn);

        touch(180, 435);
        assertSame(menu, current());
        // Run before Continue, so the level, score and lives checked below must survive it through
        // what leaving for the menu saved.
        game.restart();
        stall();
        TestDevice.tap(menu, 180, 183);
        hold();
        assertEquals(2, game.level);
        assertEquals(350, game.score);
        assertEquals(2, game.life);
    }

    @Test
    public void optionsShowTheHighScoresAndResetScoreEmptiesThem() throws Exception {
        // Stored straight into the score store; 313 then opens the options page and 280 its
        // high-score entry.
        new ScoreDatabase().addScore("Bo", 120);
        menu.screenState = 0;
        tap(menu, 180, 313);
        tap(menu, 180, 280);
        final SettingsScreen scores = menu.settingsScreen;
        assertSame(scores, current());
        assertEquals(120, ScoreDatabase.scores[indexOf("Bo")]);
        tap(scores, 180, 580);
        assertSame(menu, current());

        // 345 on the options page asks to reset the scores; No keeps them and leaves the menu on
        // its options state.
        tap(menu, 180, 345);
        TestDevice.command(current(), "No");
        assertSame(menu, current());
        assertEquals(menu.optionsState, menu.screenState);

        tap(menu, 180, 345);
        TestDevice.command(current(), "Yes");
        TestDevice.paint(menu);
        final Alert done = (Alert) current();
        assertEquals("Score Resets Successfully", done.getString());
        TestDevice.command(done, "Ok");
        assertSame(menu, current());

        tap(menu, 180, 313);
        tap(menu, 180, 280);
        assertEquals(0, ScoreDatabase.names.length);
    }

    @Test
    public void helpOpensTheHelpPageAndBackReturns() throws Exception {
        menu.screenState = 0;
        tap(menu, 180, 378);
        final AboutScreen help = (AboutScreen) current();
        tap(help, 180, 580);
        assertSame(menu, current());
    }

    @Test
    public void exitShowsTheExitScreen() throws Exception {
        menu.screenState = 0;
        tap(menu, 180, 443);
        assertEquals("Exit", current().getTitle());
        display.setCurrent(menu);
    }

    @Test
    public void aStoredSettingsRecordSetsSoundAndVibrationWhenTheGameIsBuilt() throws Exception {
        final RecordStore store = RecordStore.openRecordStore("Settings", true);
        // One settings record of two booleans, audio off and vibration on, read when a GameScreen
        // is built.
        store.addRecord(new byte[] {0, 1}, 0, 2);
        store.closeRecordStore();
        try {
            new GameScreen(midlet);
            assertFalse(SoundOptions.soundOn);
            assertTrue(SoundOptions.vibrationOn);
        } finally {
            // Deleted, with sound turned back on, so the shared store and setting carry into no
            // later test.
            RecordStore.deleteRecordStore("Settings");
            SoundOptions.soundOn = true;
        }
    }

    @Test
    public void badPhasesAreDistinctSortedFromTwoToTenAndSplitOddAndEven() throws Exception {
        // For each level 1 to 9 and 50 random draws, the phases in randomNumbers must rise
        // strictly from above 1 up to 10, and each must sit in the even or odd list that matches
        // it.
        for (int level = 1; level < 10; level++) {
            for (int round = 0; round < 50; round++) {
                game.level = level;
                game.resetLevel();
                final Vector all = vector("randomNumbers");
                int last = 1;
                for (int i = 0; i < all.size(); i++) {
                    final int phase = Integer.parseInt((String) all.elementAt(i));
                    assertTrue(phase > last && phase <= 10);
                    last = phase;
                    assertTrue(vector(phase % 2 == 0 ? "evenCompatible" : "oddCompatible").contains(all.elementAt(i)));
                }
                // Together the two lists hold exactly as many entries as randomNumbers.
                assertEquals(all.size(), vector("evenCompatible").size() + vector("oddCompatible").size());
            }
        }
    }

    static Vector vector(final String name) throws Exception {
        final Field field = GameScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Vector) field.get(game);
    }

    @Test
    public void scoreAndLevelAreDrawnDigitByDigit() throws Exception {
        newGame();
        game.score = 1207;
        game.level = 12;
        game.resetLevel();
        final Image screen = TestDevice.paint(game);
        // Score digits are read in the row at y 58 and level digits in the row at y 88.
        assertEquals("1207", digits(screen, 4, 58));
        assertEquals("12", digits(screen, 2, 88));
    }

    /** reads the digit images drawn from x 270 on, 20 pixels apart */
    static String digits(final Image screen, final int count, final int y) {
        String read = "";
        for (int i = 0; i < count; i++) {
            // Sampled 5 pixels into each digit and matched against every digit image's top-left
            // colour.
            final int colour = TestDevice.rgb(screen, 275 + 20 * i, y);
            for (int digit = 0; digit < 10; digit++) {
                if (colourOf(Assets.timeDigits[digit]) == colour) {
                    read += digit;
                }
            }
        }
        return read;
    }

    @Test
    public void highScoreStoreKeepsTheLastSavedGameUntilCleared() throws Exception {
        final HighScoreStore store = midlet.highScoreStore;
        RecordStore.deleteRecordStore("HighScore");
        // The last save replaces the one before, and clearHistory makes the loaded values 0.
        store.saveScore(2, 350, 1, 40);
        store.loadScores();
        assertEquals(2, HighScoreStore.savedLevel);
        assertEquals(350, HighScoreStore.savedScore);
        assertEquals(1, HighScoreStore.savedLives);
        store.saveScore(3, 500, 2, 61);
        store.loadScores();
        assertEquals(3, HighScoreStore.savedLevel);
        assertEquals(500, HighScoreStore.savedScore);
        store.clearHistory();
        store.loadScores();
        assertEquals(0, HighScoreStore.savedLevel);
        assertEquals(0, HighScoreStore.savedScore);
    }

    @Test
    public void scoreDatabaseLoadsTheHighestScoreFirst() throws Exception {
        final ScoreDatabase database = new ScoreDatabase();
        // Added out of order, so only the sort in load can put high, middle and low next to each
        // other in that order.
        database.addScore("low", 100000);
        database.addScore("high", 300000);
        database.addScore("middle", 200000);
        database.load();
        final int high = indexOf("high");
        assertTrue(high >= 0);
        assertEquals(high + 1, indexOf("middle"));
        assertEquals(high + 2, indexOf("low"));
    }
}
