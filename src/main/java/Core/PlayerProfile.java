/*
 * Two shared static maps index the same profiles by id and by name.
 */
package Core;

import java.util.HashMap;

public final class PlayerProfile 
{

	public static HashMap profilesById = new HashMap();

	public static HashMap profilesByName = new HashMap();

}
