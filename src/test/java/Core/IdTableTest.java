/*
 * Checks IdTable.lookup at index 0, at 50, and at 51, one past the end, where it returns -1.
 */
package Core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class IdTableTest 
{

	@Test
	void lookupEndsAtTheTable()
	{
		assertEquals(1, IdTable.lookup(0));
		assertEquals(14, IdTable.lookup(50));
		assertEquals(-1, IdTable.lookup(51));
	}

}
