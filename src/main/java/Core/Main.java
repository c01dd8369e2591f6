/*
 * Drives a run: imports one named dump file, or every file in the input directory, then calls
 * importAll and writes one save file per name collected in PlayerProfile. The static block builds
 * the nine sections in a fixed order before any call. addEntry and routeSection both choose a
 * section by comparing its table name.
 */
package Core;

import app.dump.DatFileWriter;
import app.dump.Settings;
import app.dump.SqlImporter;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import records.AliasRecord;
import records.ConfigRecord;
import records.FullRecord;
import records.ItemRecord;
import records.MiniRecord;
import records.NpcRecord;
import records.ObjectRecord;
import records.ShortRecord;
import records.SpellRecord;

public final class Main 
{

	public static boolean multiLineInsert = false;

	public static String currentTable = "";

	public static boolean singleFileOnly = false;

	public static Format activeFormat = new Format();

	static
	{
		String[] tables = { "item", "npc", "object", "config", "spell", "alias", "short", "mini", "full" };
		for(int i = 0; i < tables.length; i++)
		{
			activeFormat.getSections().add(new Section(tables[i]));
		}
	}


	public static void main(String[] args) throws IOException
	{
		// With an argument, only that file is imported and singleFileOnly is set; otherwise each
		// name the input directory lists is passed on.
		if(args.length > 0)
		{
			singleFileOnly = true;
			SqlImporter.importFile(args[0]);
		}
		else
		{
			String[] files = new File(Settings.inputDir).list();
			for(int i = 0; i < files.length; i++)
			{
				SqlImporter.importFile(files[i]);
			}
		}

		// Runs once after every file has been passed in and before any save is written.
		SqlImporter.importAll();

		new File(Settings.outputDir).mkdirs();
		// Each key of profilesByName becomes the title of one GameState, so the run writes one
		// .dat file per distinct name.
		Iterator names = PlayerProfile.profilesByName.keySet().iterator();
		while(names.hasNext())
		{
			GameState state = new GameState();
			state.title = (String) names.next();
			state.subtitle = Settings.title;
			DatFileWriter.writeDatFile(state);
		}
	}


	/**
	 * Adds the entry to every section with a matching name, which is at most one since the nine
	 * names differ; an unknown table name is dropped.
	 */
	public static void addEntry(String table, String entry)
	{
		for(Section s : activeFormat.getSections())
		{
			if(s.name.equals(table))
			{
				s.entries.add(entry);
			}
		}
	}


	/**
	 * The call only constructs a record from the SQL; a name outside the nine cases falls through
	 * and nothing is built.
	 */
	public static void routeSection(Section s, String sql)
	{
		switch(s.name)
		{
			case "full": new FullRecord(sql); break;
			case "item": new ItemRecord(sql); break;
			case "npc": new NpcRecord(sql); break;
			case "object": new ObjectRecord(sql); break;
			case "config": new ConfigRecord(sql); break;
			case "spell": new SpellRecord(sql); break;
			case "alias": new AliasRecord(sql); break;
			case "short": new ShortRecord(sql); break;
			case "mini": new MiniRecord(sql); break;
		}
	}

}
