/*
 * Checks parseValues on one comma list: quotes are removed, numbers stay as text, and some quoted
 * values come back with a trailing space, as the expected array spells out.
 */
package app.dump;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

public class SqlImporterTest {

    @Test
    void parseValuesTakesOffQuotesAndPadsValuesWithSpaces() {
        assertArrayEquals(new String[] {"Alice", "7", "Bronze sword ", "Big one.", "two "},
                SqlImporter.parseValues("'Alice',7,'Bronze sword','Big one.','two '"));
    }

}
