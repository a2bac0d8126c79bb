/*
 * Checks that the setup creates three tables in the current schema, and that running Main a second
 * time reports that the schema already exists.
 */
package com.torretro.cs.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torretro.cs.TestSupport;

import java.util.concurrent.Future;

import org.junit.Test;

public class SetupTest {

	@Test
	public void setupCreatesTheOwnersTablesAndASecondRunReportsTheSchema() throws Exception {
		TestSupport.database();
		// The join to SYS.SYSSCHEMAS restricts the count to the current schema, so tables with
		// these names in other schemas are not counted.
		assertEquals(3, TestSupport.count("SELECT COUNT(*) FROM SYS.SYSTABLES T JOIN SYS.SYSSCHEMAS S ON T.SCHEMAID = S.SCHEMAID"
				+ " WHERE S.SCHEMANAME = CURRENT SCHEMA AND T.TABLENAME IN ('DOCUMENT_CLASSES', 'INDEXES', 'BATCHES')"));

		Future<String> report = TestSupport.exceptionText();
		Main.main(new String[0]);
		assertTrue(report.get(), report.get().contains("Schema 'KRYSTAL_CS' already exists"));
	}
}
