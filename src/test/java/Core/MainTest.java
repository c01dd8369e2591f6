/*
 * Runs Main.main end to end on SQL dump files written into a temporary input directory, then
 * checks the profiles collected and the save files written. Main, PlayerProfile and Settings keep
 * their state in static fields. So before each test, reset clears both maps, every section's
 * entries and both flags, and points the input and output directories into the temp folder.
 * Without this, rows from one test would leak into the next.
 */
package Core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.dump.Settings;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MainTest 
{

	@TempDir
	Path dir;


	@BeforeEach
	void reset()
	{
		PlayerProfile.profilesById.clear();
		PlayerProfile.profilesByName.clear();
		for(Section s : Main.activeFormat.getSections())
		{
			s.entries.clear();
		}
		Main.multiLineInsert = false;
		Main.singleFileOnly = false;
		Settings.inputDir = dir + "/in/";
		Settings.outputDir = dir + "/out/";
		dir.resolve("in").toFile().mkdirs();
	}


	/**
	 * Builds a value tuple from the id, the quoted name and then the numbers 2 up to values minus
	 * one, so values counts every column: row(7, "Sword", 4) gives (7, 'Sword', 2, 3).
	 */
	static String row(int id, String name, int values)
	{
		String row = "(" + id + ", '" + name + "'";
		for(int i = 2; i < values; i++)
		{
			row += ", " + i;
		}
		return row + ")";
	}


	void dump(String file, String sql) throws Exception
	{
		Files.writeString(dir.resolve("in").resolve(file), sql);
	}


	@Test
	void wholeRunWritesOneSavePerFullRow() throws Exception
	{
		dump("game.sql",
				"INSERT INTO `item` (`id`, `name`) VALUES\n"
				+ row(7, "Sword", 21) + ",\n"
				+ row(8, "Shield", 21) + ",\n"
				+ row(10, "Helm", 21) + ";\n"
				+ "INSERT INTO `full` VALUES " + row(7, "Bob", 39) + "," + row(9, "Alice", 39) + ";\n"
				+ "INSERT INTO `alias` VALUES (1, '42', 'x', 'y');\n"
				+ "INSERT INTO `bank` VALUES (5, 'Coins', 100);\n");

		Main.main(new String[0]);

		// Ids come from the item and full rows plus 42, the alias row's quoted second value; the
		// bank row's id 5 must not appear.
		assertEquals(new HashSet(Arrays.asList(7, 8, 9, 10, 42)), PlayerProfile.profilesById.keySet());
		// Looking up id 7 and the lowercase name bob must give the very same object.
		assertSame(PlayerProfile.profilesById.get(7), PlayerProfile.profilesByName.get("bob"));
		assertArrayEquals(new String[] { "alice.dat", "bob.dat" }, sorted(new File(Settings.outputDir).list()));
		DataInputStream in = new DataInputStream(new FileInputStream(Settings.outputDir + "alice.dat"));
		// The file starts with a short, 26 here, followed by the name and the configured title as
		// UTF strings.
		assertEquals(26, in.readShort());
		assertEquals("alice", in.readUTF());
		assertEquals(Settings.title, in.readUTF());
		in.close();
	}


	@Test
	void namedFileIsTheOnlyOneRead() throws Exception
	{
		dump("a.sql", "INSERT INTO `full` VALUES " + row(1, "Anna", 39) + ";\n");
		dump("b.sql", "INSERT INTO `full` VALUES " + row(2, "Ben", 39) + ";\n");

		// The argument sets singleFileOnly, and b.sql, though it sits in the same directory, must
		// not be read.
		Main.main(new String[] { "a.sql" });

		assertTrue(Main.singleFileOnly);
		assertEquals(new HashSet(Arrays.asList("anna")), PlayerProfile.profilesByName.keySet());
		assertArrayEquals(new String[] { "anna.dat" }, new File(Settings.outputDir).list());
	}


	@Test
	void quotedTextKeepsItsCommasAndSpaces() throws Exception
	{
		// The escaped quote and the comma stay inside one name, and the second row has no spaces
		// after its commas.
		dump("game.sql", "INSERT INTO `full` VALUES " + row(1, "O\\'Neil, Jr", 39) + ","
				+ row(2, "Anna Lee", 39).replace(", ", ",") + ";\n");

		Main.main(new String[0]);

		// Names are keyed in lower case, and each quoted name keeps a trailing space, matching
		// what parseValues returns for such text.
		assertEquals(new HashSet(Arrays.asList("o\\'neil, jr ", "anna lee ")), PlayerProfile.profilesByName.keySet());
	}


	/**
	 * Sorts in place and returns the same array, so it can be compared with a directory listing
	 * whose order File.list does not fix.
	 */
	static String[] sorted(String[] names)
	{
		Arrays.sort(names);
		return names;
	}

}
