/*
 * Parses one row into 21 positional string columns, indices 0 to 20. It then makes sure
 * PlayerProfile.profilesById holds a profile under the key column parsed as an int. A new empty
 * profile is stored only for an unseen id, so repeated rows never replace an existing profile.
 */
package records;

import app.dump.SqlImporter;
import Core.PlayerProfile;

public final class ObjectRecord 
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
	
	
	
	public ObjectRecord( String row )
	{
		
		// A row producing fewer than 21 values fails with ArrayIndexOutOfBoundsException before
		// any profile is added.
		String[] data = SqlImporter.parseValues(row);

		key = data[0]; 
			name = data[1]; 
		type = data[2]; 
		category = data[3]; 
		model = data[4]; 
		flags = data[5]; 
		options = data[6]; 
		icon = data[7]; 
		sound = data[8]; 
		animation = data[9]; 
		color = data[10]; 
		size = data[11]; 
		weight = data[12]; 
		cost = data[13]; 
		description = data[14]; 
		examine = data[15]; 
		stackable = data[16]; 
		members = data[17]; 
		tradeable = data[18]; 
		equipSlot = data[19];
		attackStyle = data[20]; 

		
		
		// The key loses all whitespace before parsing, so "3 0" yields 30. Anything non-numeric
		// throws NumberFormatException.
		int k = Integer.parseInt(key.replaceAll("\\s","")); 
		if(!PlayerProfile.profilesById.containsKey(k)) 
		{
			PlayerProfile profile = new PlayerProfile();
			PlayerProfile.profilesById.put(k, profile);   
			
		}
		

	}
	
}
