/*
 * Parses one record into three string columns. It then adds an empty profile to
 * PlayerProfile.profilesById under the key column parsed as an int, but only when that id is
 * absent. Whitespace in the key is stripped before parsing.
 */
package records;

import app.dump.SqlImporter;
import Core.PlayerProfile;

public final class MiniRecord 
{

	public String key;
	public String name; 
	public String type;
	
	
	
	public MiniRecord( String record )
	{
		
		String[] data = SqlImporter.parseValues(record);

		key = data[0];
		name = data[1];
		type = data[2]; 
	
		
		int k = Integer.parseInt(key.replaceAll("\\s","")); 
		if(!PlayerProfile.profilesById.containsKey(k)) 
		{
			PlayerProfile profile = new PlayerProfile();
			PlayerProfile.profilesById.put(k, profile);   
			
		}
		
	}
	
}
