/*
 * Maps a position to an int from a fixed static table, returning -1 for any position at or past
 * its end.
 */
package Core;

public final class IdTable 
{
	
	private static int[] table = new int[] {
			 1,2,3,4,
			12,         
			7,6,
			8,10,11,13,15,16,9,17,18,
			5,103,
			 
			58,
			 
			 
			50,29,61,80,35,96,38,63,92,
			23,51,37,95,49,
			 
			84,71,81,102,21,56,46,85,99,69,94,101,30,67,28,
			42,57,14
			
	};
	
	
	
	public static int lookup(int idx)
	{
		int id = -1;
		// Only the upper bound is checked; a negative idx makes the array access throw.
		if(idx < table.length) 
		{
			id = table[idx];
		}
		
		return id;
	}
	
	
	

}
