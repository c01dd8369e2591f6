/*
 * Splits one tuple with SqlImporter.parseValues into 21 positional string columns, indices 0 to
 * 20. It then registers the row in PlayerProfile.profilesById under the key column parsed as an
 * int. A profile already stored under that id is left untouched; otherwise a new empty one is
 * added.
 */
package records;

import app.dump.SqlImporter;
import Core.PlayerProfile;

public final class ConfigRecord 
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
	
	
	public ConfigRecord( String tuple )
	{
		
		// A tuple yielding fewer than 21 values throws ArrayIndexOutOfBoundsException during the
		// assignments, before anything is registered.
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

		
		
		// All whitespace is removed first, so " 42 " and "4 2" both give 42. Any other non-digit
		// text makes parseInt throw and the constructor fails.
		int k = Integer.parseInt(key.replaceAll("\\s","")); 
		if(!PlayerProfile.profilesById.containsKey(k)) 
		{
			PlayerProfile profile = new PlayerProfile();
			PlayerProfile.profilesById.put(k, profile); 
			
		}
		
	}
	
}
