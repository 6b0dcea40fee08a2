package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Keeps the game to continue from the menu: its level, score, lives and clock, one record a save.
 */
public final class HighScoreStore {

    private RecordStore store;
    private String storeName;
    public static int savedLevel;
    public static int savedScore;
    public static int savedLives;
    private int recordCount = 0;
    

    HighScoreStore() {

        storeName = "HighScore";

        countRecords();

    }

    /**
     * Saves one game record.
     */
    public final void saveScore(int level, int score, int lives, int timeLeft) {


        // Each call appends a new 16-byte record of four big-endian ints; existing records are
        // never overwritten. Failures are only logged, and the store is closed.
        try {
            store = RecordStore.openRecordStore(storeName, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            dos.writeInt(level);
            dos.writeInt(score);
            dos.writeInt(lives);
            dos.writeInt(timeLeft);
            dos.flush();

            byte[] thisRec = baos.toByteArray();

            store.addRecord(thisRec, 0, thisRec.length);

            baos.reset();
            baos.close();
            dos.close();
            store.closeRecordStore();

        } catch (Exception re) {
            System.out.println("Exception in saving record into RMS.");
            try {
                store.closeRecordStore();
            } catch (Exception ce) {
            }
        }


    }

    /**
     * Loads the level, score and lives of the last stored record, the one with the highest id,
     * into the static fields.
     */
    public final void loadScores() {

        try {

            store = RecordStore.openRecordStore(storeName, true);


            RecordEnumeration recordsEnum = store.enumerateRecords(null, null, true);
           
            // Reset before reading, so an empty store leaves all three at 0. MenuCanvas treats
            // that as no saved game.
            savedLevel = 0;
            savedScore = 0;
            savedLives = 0;

            System.out.println("no of records are**************/" + store.getNumRecords());

            // The enumeration's order is unspecified, so a record older than one already read is
            // skipped, and the fields end up holding the newest record.
            int lastId = 0;
            while (recordsEnum.hasNextElement()) {

                int id = recordsEnum.nextRecordId();
                if (id < lastId) {
                    continue;
                }
                lastId = id;
                ByteArrayInputStream bais = new ByteArrayInputStream(store.getRecord(id));
                DataInputStream dis = new DataInputStream(bais);


                savedLevel = dis.readInt();
                savedScore = dis.readInt();
                savedLives = dis.readInt();
                // The fourth int, the clock, is read only to step past it.
                dis.readInt();

            }

            store.closeRecordStore();


        } catch (Exception e) {
            System.out.println("Exception in reading record into RMS." + e);
        }
    }

    private int countRecords() {
        //use to count how many no of records in highscore store
        try {
            recordCount = store.getNumRecords();
        } catch (Exception ex) {
        }
        return recordCount;

    }

    public final void clearHistory() {

        try {
            store = RecordStore.openRecordStore(storeName, true);
            RecordEnumeration recordsEnum;

            // keepUpdated is false, so the enumeration keeps every id it started with, and the loop
            // deletes each one.
            recordsEnum = store.enumerateRecords(null, null, false);
            if (recordsEnum.numRecords() > 0) {

                while (recordsEnum.hasNextElement() && recordsEnum.numRecords() > 0) {
                    int id = recordsEnum.nextRecordId();
                    store.deleteRecord(id);
                }
            }

            store.closeRecordStore();

        } catch (Exception e) {
            System.out.println("Problen in delete histroy DB=" + e);
        }
    }
}
