package app;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the short sounds of the game: /sounds/J.wav for 'J', and so on.
 */
public final class Sound {

    public final void play(char name) {
        try {
            Player player = Manager.createPlayer(getClass().getResourceAsStream("/sounds/" + name + ".wav"), "audio/x-wav");
            player.start();
        } catch (Exception e) {
            System.out.println("Exception in playing sound " + name + " " + e);
        }
    }
}
