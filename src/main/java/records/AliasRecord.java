/*
 * Parses one tuple into four string columns. It then makes sure PlayerProfile.profilesById holds a
 * profile for that id, creating an empty one only when none exists.
 */
package records;

import app.dump.SqlImporter;
import Core.PlayerProfile;

public final class AliasRecord 
{

	public String key;
	public String name;
	public String type;
	public String value;
	
	
	
	
	public AliasRecord( String tuple )
	{
		
		String[] data = SqlImporter.parseValues(tuple);

		key = data[0];
		name = data[1];
		type = data[2]; 
		value = data[3];
		
		
		// the numeric id is taken from the second column
		int k = Integer.parseInt(name.replaceAll("\\s","")); 
		if(!PlayerProfile.profilesById.containsKey(k)) 
		{
			PlayerProfile profile = new PlayerProfile();
			PlayerProfile.profilesById.put(k, profile);   
			
		}
		
	}
	
}
