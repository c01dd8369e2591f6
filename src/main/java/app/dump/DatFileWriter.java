/*
 * Serializes a GameState into a binary .dat file named after its title under Settings.outputDir,
 * using DataOutputStream's big-endian numbers and modified UTF-8 strings. The layout is purely
 * positional: no field names or tags are written, so a reader must consume every value in exactly
 * this order and with the same widths. Most arrays go out whole with no length prefix; only the
 * pages list, each page's items and the pending list carry counts. Many slots are filled with
 * constant zeros or false so that later fields keep their positions. If writing fails, the partly
 * written file is deleted and the exception is rethrown.
 */
package app.dump;

import Core.GameState;
import Core.IntPair;
import Core.Page;
import Core.PendingDetail;
import Core.PendingEntry;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds no instance state; the only shared data is the static index table, and callers use
 * writeDatFile directly.
 */
public final class DatFileWriter {

    /**
     * Positions in state.mapData that are copied, in this order, into the block after the message
     * flags. Each one must be below mapData's length, or the write throws
     * ArrayIndexOutOfBoundsException and the file is deleted.
     */
    private static int[] mapDataIndexes = new int[] {20, 21, 22, 23, 24, 25, 298, 311, 346, 414, 464, 598, 662, 721};

    /**
     * Writes the whole record in one pass. Every array and string read here must be non-null,
     * since .length and writeUTF on null throw NullPointerException, and that failure also deletes
     * the file.
     */
    public static void writeDatFile(GameState state) throws IOException {
        // The path is built by plain concatenation, so outputDir must end with a separator (the
        // default "./output/" does), and the title becomes the file name.
        File file = new File(Settings.outputDir + state.title + ".dat");
        if(!file.exists()) {
            file.createNewFile();
        }
        // FileOutputStream truncates an existing file, so an older dump with the same title is
        // replaced from its first byte.
        try(DataOutputStream dos = new DataOutputStream(new FileOutputStream(file))) {
            // A fixed two-byte constant heads the file; anything that changes it changes what
            // every reader finds at offset 0.
            dos.writeShort(26);
            // Each writeUTF emits a two-byte length and then the encoded bytes, so strings are
            // variable-width and every later offset moves with their lengths. A string that
            // encodes to more than 65535 bytes throws UTFDataFormatException.
            dos.writeUTF(state.title);
            dos.writeUTF(state.subtitle);
            dos.writeUTF(state.address);
            dos.writeInt(state.width);
            dos.writeUTF(state.sessionToken);
            dos.writeUTF(state.username);
            dos.writeUTF(state.password);
            dos.writeLong(state.lastSeen);
            // Constant placeholder slots like this one keep the following fields at fixed
            // positions; removing or adding one shifts everything after it.
            dos.writeLong(0);
            dos.writeLong(state.lastUpdate);
            dos.writeBoolean(state.connected);
            dos.writeBoolean(state.loggedIn);
            dos.writeInt(state.retries);
            dos.writeInt(state.majorVersion);
            dos.writeInt(state.minorVersion);
            dos.writeInt(0);
            dos.writeInt(state.mouseY);
            // Ten zero ints in a row fill 40 bytes between mouseY and clickCount.
            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeInt(state.clickCount);
            // Booleans take one byte each, written as 1 or 0.
            dos.writeBoolean(false);
            dos.writeInt(0);
            dos.writeInt(state.zoomLevel);
            dos.writeInt(0);
            dos.writeInt(state.speed);
            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeInt(0);
            // Doubles take eight bytes in IEEE 754 form.
            dos.writeDouble(state.maxHealth);
            dos.writeBoolean(false);
            dos.writeBoolean(false);
            dos.writeInt(state.targetId);
            dos.writeInt(state.selectedId);
            dos.writeInt(state.fontSize);
            dos.writeInt(state.panelWidth);
            dos.writeInt(state.panelHeight);
            dos.writeInt(0);
            dos.writeDouble(state.volume);
            dos.writeBoolean(false);

            // The fixed-size arrays from here on are written back to back with no length prefix,
            // so each array's length is part of the format: a reader must know it in advance, and
            // resizing any of these arrays in GameState changes the file layout.
            for(int i = 0; i < state.slotIds.length; i++) {
                dos.writeInt(state.slotIds[i]);
            }

            for(int i = 0; i < state.slotTargets.length; i++) {
                dos.writeInt(state.slotTargets[i]);
            }

            for(int i = 0; i < state.slotCounts.length; i++) {
                dos.writeInt(state.slotCounts[i]);
            }

            for(int i = 0; i < state.skillLevels.length; i++) {
                dos.writeInt(state.skillLevels[i]);
            }

            for(int i = 0; i < state.skillExtras.length; i++) {
                dos.writeInt(state.skillExtras[i]);
            }

            for(int i = 0; i < state.statLevels.length; i++) {
                dos.writeInt(state.statLevels[i]);
            }

            for(int i = 0; i < state.statXp.length; i++) {
                // Each statXp value is narrowed with an int cast, so the file holds four bytes per
                // entry whatever statXp's element type is.
                dos.writeInt((int) state.statXp[i]);
            }

            // Slots use a variable-size record: a null slot is a single int 65535, while a filled
            // slot is three ints (first, second, then 0), and the first int is the only thing that
            // tells them apart. For example [null, (995, 10)] writes 65535, 995, 10, 0, which is
            // 16 bytes.
            for(int i = 0; i < state.inventory.length; i++) {
                IntPair pair = state.inventory[i];
                if(pair == null) {
                    dos.writeInt(65535);
                    continue;
                }
                dos.writeInt(pair.getFirst());
                dos.writeInt(pair.getSecond());
                dos.writeInt(0);
            }

            // Equipment uses the same null-or-triple encoding as inventory.
            for(int i = 0; i < state.equipment.length; i++) {
                IntPair pair = state.equipment[i];
                if(pair == null) {
                    dos.writeInt(65535);
                    continue;
                }
                dos.writeInt(pair.getFirst());
                dos.writeInt(pair.getSecond());
                dos.writeInt(0);
            }

            // writeByte keeps only the low eight bits, so the page count must stay below 256 to
            // read back correctly; 256 pages would be stored as 0.
            dos.writeByte(state.pages.size());

            for(int i = 0; i < state.pages.size(); i++) {
                // Each element of pages is cast to Page, so a non-Page element throws
                // ClassCastException, which aborts the write and deletes the file.
                ArrayList<IntPair> items = ((Page) state.pages.get(i)).getItems();
                int count = items.size();
                // Each page begins with its item count as a short, then its items in the
                // null-or-triple encoding; a count above 65535 keeps only its low 16 bits.
                dos.writeShort(count);

                for(int j = 0; j < count; j++) {
                    IntPair pair = items.get(j);
                    if(pair == null) {
                        dos.writeInt(65535);
                        continue;
                    }
                    dos.writeInt(pair.getFirst());
                    dos.writeInt(pair.getSecond());
                    dos.writeInt(0);
                }
            }

            for(int i = 0; i < state.timestamps.length; i++) {
                dos.writeLong(state.timestamps[i]);
            }

            for(int i = 0; i < state.delays.length; i++) {
                dos.writeLong(state.delays[i]);
            }

            // Counts and ids are interleaved pair by pair, and inventoryIds is indexed with
            // inventoryCounts' range, so inventoryIds must be at least as long as inventoryCounts.
            for(int i = 0; i < state.inventoryCounts.length; i++) {
                dos.writeInt(state.inventoryCounts[i]);
                dos.writeInt(state.inventoryIds[i]);
            }

            dos.writeInt(0);
            dos.writeLong(0);
            dos.writeLong(0);

            for(int i = 0; i < state.panelOpen.length; i++) {
                dos.writeBoolean(state.panelOpen[i]);
            }

            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeDouble(0.0d);


            // Skill group: four int arrays, then longs, doubles and booleans, each written for its
            // full length in this order.
            for(int i = 0; i < state.skillXp.length; i++) {
                dos.writeInt(state.skillXp[i]);
            }

            for(int i = 0; i < state.skillRealLevels.length; i++) {
                dos.writeInt(state.skillRealLevels[i]);
            }

            for(int i = 0; i < state.skillBoosts.length; i++) {
                dos.writeInt(state.skillBoosts[i]);
            }

            for(int i = 0; i < state.skillMax.length; i++) {
                dos.writeInt(state.skillMax[i]);
            }

            for(int i = 0; i < state.skillLastXp.length; i++) {
                dos.writeLong(state.skillLastXp[i]);
            }

            for(int i = 0; i < state.skillFractions.length; i++) {
                dos.writeDouble(state.skillFractions[i]);
            }

            for(int i = 0; i < state.skillActive.length; i++) {
                dos.writeBoolean(state.skillActive[i]);
            }

            // The prayer, rune, spell, quest and varp groups follow the same pattern, with ints
            // first, then longs, doubles and finally booleans where a group has them.
            for(int i = 0; i < state.prayerLevels.length; i++) {
                dos.writeInt(state.prayerLevels[i]);
            }

            for(int i = 0; i < state.prayerDrain.length; i++) {
                dos.writeInt(state.prayerDrain[i]);
            }

            for(int i = 0; i < state.prayerIds.length; i++) {
                dos.writeInt(state.prayerIds[i]);
            }

            for(int i = 0; i < state.prayerTimes.length; i++) {
                dos.writeLong(state.prayerTimes[i]);
            }

            for(int i = 0; i < state.prayerRates.length; i++) {
                dos.writeDouble(state.prayerRates[i]);
            }

            for(int i = 0; i < state.prayerEnabled.length; i++) {
                dos.writeBoolean(state.prayerEnabled[i]);
            }

            for(int i = 0; i < state.runeCounts.length; i++) {
                dos.writeInt(state.runeCounts[i]);
            }

            for(int i = 0; i < state.runeIds.length; i++) {
                dos.writeInt(state.runeIds[i]);
            }

            for(int i = 0; i < state.runeSlots.length; i++) {
                dos.writeInt(state.runeSlots[i]);
            }

            for(int i = 0; i < state.runeTimes.length; i++) {
                dos.writeLong(state.runeTimes[i]);
            }

            for(int i = 0; i < state.runeWeights.length; i++) {
                dos.writeDouble(state.runeWeights[i]);
            }

            for(int i = 0; i < state.spellIds.length; i++) {
                dos.writeInt(state.spellIds[i]);
            }

            for(int i = 0; i < state.spellLevels.length; i++) {
                dos.writeInt(state.spellLevels[i]);
            }

            for(int i = 0; i < state.spellCosts.length; i++) {
                dos.writeInt(state.spellCosts[i]);
            }

            for(int i = 0; i < state.spellTimes.length; i++) {
                dos.writeLong(state.spellTimes[i]);
            }

            for(int i = 0; i < state.spellRates.length; i++) {
                dos.writeDouble(state.spellRates[i]);
            }

            for(int i = 0; i < state.spellReady.length; i++) {
                dos.writeBoolean(state.spellReady[i]);
            }

            for(int i = 0; i < state.questStages.length; i++) {
                dos.writeInt(state.questStages[i]);
            }

            for(int i = 0; i < state.questIds.length; i++) {
                dos.writeInt(state.questIds[i]);
            }

            for(int i = 0; i < state.questFlags.length; i++) {
                dos.writeInt(state.questFlags[i]);
            }

            for(int i = 0; i < state.questCounts.length; i++) {
                dos.writeInt(state.questCounts[i]);
            }

            for(int i = 0; i < state.questTimes.length; i++) {
                dos.writeLong(state.questTimes[i]);
            }

            for(int i = 0; i < state.questProgress.length; i++) {
                dos.writeDouble(state.questProgress[i]);
            }

            for(int i = 0; i < state.varpValues.length; i++) {
                dos.writeInt(state.varpValues[i]);
            }

            for(int i = 0; i < state.varpIds.length; i++) {
                dos.writeInt(state.varpIds[i]);
            }

            for(int i = 0; i < state.varpBits.length; i++) {
                dos.writeInt(state.varpBits[i]);
            }

            for(int i = 0; i < state.varpCounts.length; i++) {
                dos.writeInt(state.varpCounts[i]);
            }

            for(int i = 0; i < state.varpTimes.length; i++) {
                dos.writeLong(state.varpTimes[i]);
            }

            for(int i = 0; i < state.varpScales.length; i++) {
                dos.writeDouble(state.varpScales[i]);
            }

            for(int i = 0; i < state.varpDirty.length; i++) {
                dos.writeBoolean(state.varpDirty[i]);
            }

            // Object, NPC and ground groups list ids and X and Y coordinates as separate parallel
            // arrays, so entry i of each array describes the same thing.
            for(int i = 0; i < state.objectIds.length; i++) {
                dos.writeInt(state.objectIds[i]);
            }

            for(int i = 0; i < state.objectX.length; i++) {
                dos.writeInt(state.objectX[i]);
            }

            for(int i = 0; i < state.objectY.length; i++) {
                dos.writeInt(state.objectY[i]);
            }

            for(int i = 0; i < state.objectTimes.length; i++) {
                dos.writeLong(state.objectTimes[i]);
            }

            for(int i = 0; i < state.objectScales.length; i++) {
                dos.writeDouble(state.objectScales[i]);
            }

            for(int i = 0; i < state.npcIds.length; i++) {
                dos.writeInt(state.npcIds[i]);
            }

            for(int i = 0; i < state.npcX.length; i++) {
                dos.writeInt(state.npcX[i]);
            }

            for(int i = 0; i < state.npcY.length; i++) {
                dos.writeInt(state.npcY[i]);
            }

            for(int i = 0; i < state.npcTimes.length; i++) {
                dos.writeLong(state.npcTimes[i]);
            }

            for(int i = 0; i < state.npcScales.length; i++) {
                dos.writeDouble(state.npcScales[i]);
            }

            for(int i = 0; i < state.groundIds.length; i++) {
                dos.writeInt(state.groundIds[i]);
            }

            for(int i = 0; i < state.groundX.length; i++) {
                dos.writeInt(state.groundX[i]);
            }

            for(int i = 0; i < state.groundY.length; i++) {
                dos.writeInt(state.groundY[i]);
            }

            for(int i = 0; i < state.groundCounts.length; i++) {
                dos.writeInt(state.groundCounts[i]);
            }

            for(int i = 0; i < state.groundTimes.length; i++) {
                dos.writeLong(state.groundTimes[i]);
            }

            for(int i = 0; i < state.groundScales.length; i++) {
                dos.writeDouble(state.groundScales[i]);
            }

            for(int i = 0; i < state.groundVisible.length; i++) {
                dos.writeBoolean(state.groundVisible[i]);
            }

            for(int i = 0; i < state.chatTypes.length; i++) {
                dos.writeInt(state.chatTypes[i]);
            }

            for(int i = 0; i < state.chatTimes.length; i++) {
                dos.writeLong(state.chatTimes[i]);
            }

            for(int i = 0; i < state.chatIds.length; i++) {
                dos.writeInt(state.chatIds[i]);
            }

            for(int i = 0; i < state.widgetIds.length; i++) {
                dos.writeInt(state.widgetIds[i]);
            }

            dos.writeInt(0);
            // The message string sits between two zero ints; its variable length shifts every
            // offset after it.
            dos.writeUTF(state.message);
            dos.writeInt(0);
            dos.writeBoolean(false);
            dos.writeBoolean(false);
            dos.writeBoolean(false);

            // Only the fourteen selected mapData entries are stored here, and the rest of mapData
            // is skipped.
            for(int i = 0; i < mapDataIndexes.length; i++) {
                dos.writeInt(state.mapData[mapDataIndexes[i]]);
            }

            // tileFlags and tileHeights are written for exactly GameState.bufferSize entries,
            // whatever their actual lengths, so each must hold at least that many elements.
            for(int i = 0; i < GameState.bufferSize; i++) {
                dos.writeInt(state.tileFlags[i]);
            }

            // writeByte keeps the low eight bits of cursor; for example 300 is stored as 44.
            dos.writeByte(state.cursor);
            dos.writeByte(0);
            dos.writeBoolean(false);
            dos.writeByte(0);
            dos.writeByte(0);
            dos.writeBoolean(false);
            dos.writeByte(0);
            dos.writeInt(0);
            dos.writeBoolean(false);
            dos.writeBoolean(false);
            // These single mapData entries are written at fixed points outside the index table.
            dos.writeInt(state.mapData[452]);
            dos.writeByte(0);
            dos.writeInt(state.mapData[695]);
            dos.writeInt(state.animSpeed);

            for(int i = 0; i < GameState.bufferSize; i++) {
                dos.writeInt(state.tileHeights[i]);
            }

            for(int i = 0; i < state.soundIds.length; i++) {
                dos.writeInt(state.soundIds[i]);
            }

            dos.writeByte(0);
            dos.writeByte(0);
            dos.writeByte(0);
            dos.writeInt(0);
            dos.writeLong(0);
            dos.writeInt(0);
            dos.writeInt(0);
            // A second string field; like the others, it needs a non-null value and adds a
            // two-byte length.
            dos.writeUTF(state.locale);
            dos.writeInt(state.buildNumber);
            dos.writeInt(state.minimapZoom);
            dos.writeInt(state.minimapScale);
            dos.writeInt(state.minimapAlpha);
            dos.writeByte(0);

            // The shop, trade and duel arrays share one counter i, which is reset before each
            // array; every element is still written in order with no length prefix.
            int i = 0;
            while(i < state.shopSold.length) {
                dos.writeBoolean(state.shopSold[i]);
                ++i;
            }

            i = 0;
            while(i < state.shopPrices.length) {
                dos.writeInt(state.shopPrices[i]);
                ++i;
            }

            i = 0;
            while(i < state.shopBase.length) {
                dos.writeInt(state.shopBase[i]);
                ++i;
            }

            i = 0;
            while(i < state.tradeOffer.length) {
                dos.writeInt(state.tradeOffer[i]);
                ++i;
            }

            i = 0;
            while(i < state.tradeAccepted.length) {
                dos.writeBoolean(state.tradeAccepted[i]);
                ++i;
            }

            i = 0;
            while(i < state.tradeItems.length) {
                dos.writeInt(state.tradeItems[i]);
                ++i;
            }

            i = 0;
            while(i < state.tradeCounts.length) {
                dos.writeInt(state.tradeCounts[i]);
                ++i;
            }

            i = 0;
            while(i < state.duelItems.length) {
                dos.writeInt(state.duelItems[i]);
                ++i;
            }

            i = 0;
            while(i < state.duelCounts.length) {
                dos.writeInt(state.duelCounts[i]);
                ++i;
            }

            i = 0;
            while(i < state.duelAccepted.length) {
                dos.writeBoolean(state.duelAccepted[i]);
                ++i;
            }

            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeInt(0);
            dos.writeBoolean(false);
            dos.writeByte(0);
            dos.writeBoolean(false);
            dos.writeByte(0);
            dos.writeInt(0);
            dos.writeByte(0);
            dos.writeInt(0);
            dos.writeLong(0);
            // One more mapData entry, read by its fixed index.
            dos.writeInt(state.mapData[1048]);

            // The loop variable is s because i is already declared in this block.
            for(int s = 0; s < state.shopStock.length; s++) {
                dos.writeInt(state.shopStock[s]);
            }

            dos.writeByte(0);
            dos.writeLong(0);
            dos.writeByte(0);
            dos.writeByte(0);
            dos.writeByte(0);
            dos.writeByte(0);
            dos.writeByte(0);
            // The pending size goes in one byte, so it must stay below 256, and a record follows
            // for each entry.
            dos.writeByte(state.pending.size());


            for(PendingEntry e : (ArrayList<PendingEntry>) state.pending) {
                dos.writeByte(0);
                dos.writeByte(0);
                dos.writeByte(0);
                dos.writeByte(0);
                dos.writeByte(0);
                ArrayList<PendingDetail> details = new ArrayList<>();
                dos.writeByte(details.size());
                for(PendingDetail detail : details) {
                    dos.writeShort(0);
                    dos.writeShort(0);
                    dos.writeByte(0);
                    dos.writeByte(0);
                    dos.writeByte(0);
                    dos.writeByte(0);
                }
            }

            // currentIndex closes the record as a single byte, followed by one trailing false.
            dos.writeByte(state.currentIndex);
            dos.writeBoolean(false);

            dos.flush();
            dos.close();
        }
        catch(Exception e) {
            // Try-with-resources closes the stream before this catch runs, so failures while
            // writing or closing both land here. Deleting the file means a failed dump leaves no
            // truncated .dat behind, and the original exception still reaches the caller.
            file.delete();
            throw e;
        }
    }

}
