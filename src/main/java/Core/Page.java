/*
 * Wraps one untyped ArrayList. getItems returns that same list, and GameState also reaches items
 * directly through package access.
 */
package Core;

import java.util.ArrayList;

public final class Page 
{

	 
	ArrayList items = new ArrayList();

	
	public final ArrayList getItems()
	{
		return this.items;
	}
	 
}
