/*
 * Reads the stored audio and vibration settings into two parallel arrays, one entry per record,
 * with each record holding two booleans, audio first. load opens the store, creating it if it is
 * absent, and sizes both arrays to the record count before filling them. Failures are printed and
 * not thrown.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * The stored audio and vibration settings, one pair of booleans a record.
 */
public final class ShowScoreDB {

    public static int killedTopScore;
    public static int killedthirdScore;

    /** audio setting of each record */
    public boolean[] soundSettings = new boolean[0];
    /** vibration setting of each record */
    public boolean[] vibrationSettings = new boolean[0];

    private String storeName = "Settings";

    public final void load() {
        try {
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            // With no filter and no comparator, the records come in whatever order the store's
            // enumeration gives.
            RecordEnumeration recordsEnum = store.enumerateRecords(null, null, false);
            soundSettings = new boolean[recordsEnum.numRecords()];
            vibrationSettings = new boolean[recordsEnum.numRecords()];
            for (int i = 0; recordsEnum.hasNextElement(); i++) {
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(recordsEnum.nextRecord()));
                soundSettings[i] = dis.readBoolean();
                vibrationSettings[i] = dis.readBoolean();
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in reading settings from RMS." + e);
        }
    }
}
