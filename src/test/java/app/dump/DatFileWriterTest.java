/*
 * Checks the byte layout of save files by comparing each file's length with that of an empty
 * GameState saved the same way. save sets the title and subtitle, writes through DatFileWriter
 * into the temp directory and reads p.dat back. The lengths therefore differ only by what each
 * test adds to the state. The last test leaves the subtitle unset to make the write fail.
 */
package app.dump;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Core.GameState;
import Core.IntPair;
import Core.PendingEntry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DatFileWriterTest {

    @TempDir
    Path dir;

    private byte[] save(GameState state) throws Exception {
        Settings.outputDir = dir + "/";
        state.title = "p";
        state.subtitle = Settings.title;
        DatFileWriter.writeDatFile(state);
        return Files.readAllBytes(dir.resolve("p.dat"));
    }

    @Test
    void pageHoldsEnqueuedPairsAndEmptySlotsAreOneInt() throws Exception {
        int plain = save(new GameState()).length;

        GameState state = new GameState();
        state.enqueue(new IntPair(0x1234567, 0x7654321));
        byte[] paged = save(state);
        // The 12 extra bytes and the hex run show a two-byte count of 1, the pair's two ints and
        // then a zero int.
        assertEquals(plain + 12, paged.length);
        assertTrue(HexFormat.of().formatHex(paged).contains("0001" + "01234567" + "07654321" + "00000000"));

        // Filling inventory slot 3 adds 8 bytes, so an empty slot costs one int and a filled slot
        // costs three.
        state.inventory[3] = new IntPair(1, 1);
        assertEquals(plain + 12 + 8, save(state).length);
    }

    @Test
    void pendingEntryIsWrittenWithAnEmptyDetailList() throws Exception {
        int plain = save(new GameState()).length;

        GameState state = new GameState();
        state.pending.add(new PendingEntry());
        // A pending entry with no details adds six bytes.
        assertEquals(plain + 6, save(state).length);
    }

    @Test
    void failedSaveIsReportedAndLeavesNoPartialFile() {
        Settings.outputDir = dir + "/";
        GameState state = new GameState();
        state.title = "p";
        // With no subtitle the write throws NullPointerException, and afterwards p.dat must not
        // exist at all.
        assertThrows(NullPointerException.class, () -> DatFileWriter.writeDatFile(state));
        assertFalse(Files.exists(dir.resolve("p.dat")));
    }

}
