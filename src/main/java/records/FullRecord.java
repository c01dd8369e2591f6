/*
 * Splits one tuple into 39 positional string columns, indices 0 to 38: the 21 shared columns plus
 * bonus, skill, tier, shape, skeleton and spawn fields. The whitespace-stripped key column, parsed
 * as an int, selects or creates the profile in PlayerProfile.profilesById. The lowercased name
 * column then points to that same profile in PlayerProfile.profilesByName, so both lookups reach
 * one object.
 */
package records;

import app.dump.SqlImporter;
import Core.PlayerProfile;

public final class FullRecord 
{

	public String key;
	public String name;
	public String type;
	public String category;
	public String model;
	public String flags;
	public String options;
	public String icon;
	public String sound;
	public String animation;
	public String color;
	public String size;
	public String weight;
	public String cost;
	public String description;
	public String examine;
	public String stackable;
	public String members;
	public String tradeable;
	public String equipSlot;
	public String attackStyle;
	public String bonusStab;
	public String bonusSlash;
	public String bonusCrush;
	public String bonusMagic;
	public String bonusRange;
	public String bonusStr;
	public String bonusPray;
	public String bonusDef;
	public String skillReq;
	public String skillLevel;
	public String skillXp;
	public String tier;
	public String shape;
	public String skeleton;
	public String spawnX;
	public String spawnY;
	public String spawnZ;
	public String spawnOther;

	
	
	public FullRecord(String tuple) {

		// A tuple with fewer than 39 values throws at the first missing index, before either map
		// is touched.
		String[] parts = SqlImporter.parseValues(tuple);

		key = parts[0];
		name = parts[1];
		type = parts[2];
		category = parts[3];
		model = parts[4];
		flags = parts[5];
		options = parts[6];
		icon = parts[7];
		sound = parts[8];
		animation = parts[9];
		color = parts[10];
		size = parts[11];
		weight = parts[12];
		cost = parts[13];
		description = parts[14];
		examine = parts[15];
		stackable = parts[16];
		members = parts[17];
		tradeable = parts[18];
		equipSlot = parts[19];
		attackStyle = parts[20];
		bonusStab = parts[21];
		bonusSlash = parts[22];
		bonusCrush = parts[23];
		bonusMagic = parts[24];
		bonusRange = parts[25];
		bonusStr = parts[26];
		bonusPray = parts[27];
		bonusDef = parts[28];
		skillReq = parts[29];
		skillLevel = parts[30];
		skillXp = parts[31];
		tier = parts[32];
		shape = parts[33];
		skeleton = parts[34];
		spawnX = parts[35];
		spawnY = parts[36];
		spawnZ = parts[37];
		spawnOther = parts[38];
		
		// " 7 " parses to 7. Non-numeric text throws NumberFormatException after every field has
		// been assigned but before any registration.
		int k = Integer.parseInt(key.replaceAll("\\s",""));

		
		
		// Both branches end with the name mapped to the profile stored under k: a new one when k
		// is unseen, otherwise the existing one. A repeated id with a different name therefore
		// maps that name to the same profile as well.
		if(!PlayerProfile.profilesById.containsKey(k)) 
		{
			PlayerProfile profile = new PlayerProfile();

			
			
			PlayerProfile.profilesById.put(k, profile);  
			
			
			// Lowercasing makes the by-name key independent of case in the tuple, so "Axe" and
			// "AXE" give the same key.
			PlayerProfile.profilesByName.put(name.toLowerCase(), profile);
			


		}else
		{
			PlayerProfile profile = (PlayerProfile) PlayerProfile.profilesById.get(k);
			
			PlayerProfile.profilesByName.put(name.toLowerCase(), profile);
			
		} 
		

	}

}
