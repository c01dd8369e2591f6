/*
 * Reads SQL dump files line by line and turns the rows of INSERT statements into comma-separated
 * entry strings that go to Main.addEntry under the current table. Parsing state lives in Main's
 * static fields: multiLineInsert carries an INSERT whose rows span several lines from one call to
 * the next, and currentTable names the table those rows belong to. importAll then sends each entry
 * of the active format's sections to Main.routeSection.
 */
package app.dump;

import Core.Main;
import Core.Section;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Scanner;

public final class SqlImporter {

    private static Random random = new Random();

    // matches outside quoted text: what follows holds only whole quoted strings
    private static final String OUTSIDE_QUOTES = "(?=(?:[^']*'(?:[^'\\\\]|\\\\.)*')*[^']*$)";

    // The argument is ignored; the bound is always 4321.
    public static int nextRandom(int bound) {
        return random.nextInt(4321);
    }

    /**
     * Splits on commas outside quotes, strips each value's first and last quote, and adds a
     * trailing space to a value that contains a space but doesn't already end in a space, period
     * or quote. For example "'ab','c d'" gives ["ab", "c d "].
     */
    public static String[] parseValues(String s) {
        String[] values = s.split("," + OUTSIDE_QUOTES);

        for(int i = 0; i < values.length; i++) {
            values[i] = values[i].replaceFirst("'", "").replaceFirst("(?s)(.*)'", "$1");
            if(values[i].contains(" ") && !values[i].endsWith(" ") && !values[i].endsWith(".") && !values[i].endsWith("'")) {
                values[i] += " ";
            }
        }

        return values;
    }

    private static void parseInsert(String line) {
        String s = "";
        Scanner scan;
        // First line of a statement: drop the keyword, take the table name without backquotes, and
        // move the scanner past VALUES so the rest of the line is the row list.
        if(!Main.multiLineInsert) {
            line = line.replaceAll("INSERT INTO ", "");
            scan = new Scanner(line);
            String tableName = scan.next().replaceAll("`", "");
            scan.findInLine("VALUES");

            Main.currentTable = tableName;

            // values continue on the following lines
            if(!scan.hasNextLine()) {
                Main.multiLineInsert = true;
                scan.close();
                return;
            }

            s = scan.nextLine();
        }
        else {
            // A continuation line ending in ";" is the statement's last, so the flag is cleared
            // before this line's rows are still parsed below.
            if(line.endsWith(";")) {
                Main.multiLineInsert = false;
            }
            scan = new Scanner(line);
            s = scan.nextLine();
        }

        // splitting on "),(" breaks when a value itself contains that sequence
        String[] entries = s.split("\\),\\(");

        for(int i = 0; i < entries.length; i++) {
            String entry = entries[i];
            if(!Main.singleFileOnly) {
                entry = entry.replaceFirst("^ ", "");
            }
            // Collapses ", " to "," only outside quoted text, so spaces inside string values
            // survive.
            entry = entry.replaceAll(", " + OUTSIDE_QUOTES, ",");
            entry = entry.replaceFirst("\\(", "");
            entry = entry.replaceAll("\\);", "");

            // In multi-line dumps each row's line ends with "),", which is removed here.
            if(Main.multiLineInsert) {
                entry = entry.replaceAll("\\),", "");
            }

            entry = entry.replaceAll(" ,", ",");

            Main.addEntry(Main.currentTable, entry);

        }

        scan.close();

    }

    /**
     * The path is resolved against Settings.inputDir by concatenation. Lines that are neither an
     * INSERT nor inside a multi-line INSERT are skipped.
     */
    public static void importFile(String file) throws FileNotFoundException {
        Scanner scan = new Scanner(new File(Settings.inputDir + file), "UTF-8");

        while(scan.hasNextLine()) {
            String line = scan.nextLine();
            if(line.startsWith("INSERT INTO") || Main.multiLineInsert) {
                // will set multiLineInsert to true if applicable
                parseInsert(line);
            }
        }

        scan.close();
    }

    public static void importAll() {

        for(Section s : Main.activeFormat.getSections()) {
            for(String sql : (ArrayList<String>) s.entries) {
                Main.routeSection(s, sql);
            }
        }
    }


}
