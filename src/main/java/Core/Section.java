/*
 * A named bucket whose entries list collects the strings added under its table name.
 */
package Core;

import java.util.ArrayList;

public final class Section 
{

	public String name;

	public ArrayList entries = new ArrayList();


	public Section(String name)
	{
		this.name = name;
	}

}
