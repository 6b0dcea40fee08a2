/*
 * Keeps a high-score table in an RMS record store, each record a UTF name followed by an int
 * score. addScore appends one record, and load rebuilds the static names and scores arrays by
 * enumerating every record through compare, highest score first. Errors in either method are
 * printed and not thrown.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * The high-score table: one record a player, its name and score.
 */
public final class ScoreDatabase implements RecordComparator {

    String storeName = "Score_DB_Easy_#&&22";

    /** the table read by load, highest score first */
    public static String[] names = new String[0];
    /**
     * Static, so SettingsScreen reads the table without an instance; load replaces both arrays
     * together, one index per player.
     */
    public static int[] scores = new int[0];

    /**
     * Appends one record.
     */
    public final void addScore(String name, int score) {
        try {
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeUTF(name);
            dos.writeInt(score);
            dos.flush();
            byte[] thisRec = baos.toByteArray();
            store.addRecord(thisRec, 0, thisRec.length);
            dos.close();
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in saving score into RMS." + e);
        }
    }

    /**
     * Reads every record into names and scores, highest score first.
     */
    public final void load() {
        try {
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            // No filter, this object as comparator, and false so the enumeration is not kept up to
            // date with later changes to the store.
            RecordEnumeration recordsEnum = store.enumerateRecords(null, this, false);
            names = new String[recordsEnum.numRecords()];
            scores = new int[recordsEnum.numRecords()];
            for (int i = 0; recordsEnum.hasNextElement(); i++) {
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(recordsEnum.nextRecord()));
                names[i] = dis.readUTF();
                scores[i] = dis.readInt();
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in reading scores from RMS." + e);
        }
    }

    public final int compare(byte[] first, byte[] second) {
        // Second minus first: when second scores higher, first FOLLOWS it. Scores 100 and 300 give
        // 200, so the 100 record goes after the 300 one.
        int difference = readScore(second) - readScore(first);
        if (difference > 0) {
            return FOLLOWS;
        }
        return difference < 0 ? PRECEDES : EQUIVALENT;
    }

    private int readScore(byte[] record) {
        try {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(record));
            dis.readUTF();
            return dis.readInt();
        } catch (Exception e) {
            // A record that cannot be read sorts as score 0.
            return 0;
        }
    }
}
