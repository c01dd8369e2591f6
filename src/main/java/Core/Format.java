/*
 * Holds the ordered list of sections that Main fills with table names.
 */
package Core;

import java.util.ArrayList;

public final class Format 
{

	ArrayList<Section> sections = new ArrayList<Section>();


	public final ArrayList<Section> getSections()
	{
		return this.sections;
	}

}
