/*
 * Parses one row into six positional string columns, indices 0 to 5. Unlike the other record
 * types, it registers nothing in PlayerProfile. A row with fewer than six values throws
 * ArrayIndexOutOfBoundsException.
 */
package records;

import app.dump.SqlImporter;

public final class SpellRecord 
{

	
	public String key; 
	public String name; 
	public String type; 
	public String category; 
	public String model; 
	public String flags; 
	
	
	
		
	public SpellRecord( String row )
	{

		
		String[] data = SqlImporter.parseValues(row);
		
		
		key = data[0]; 
		name = data[1]; 
		type = data[2]; 
		category = data[3]; 
		model = data[4]; 
		flags = data[5]; 
		
	}
	
}
