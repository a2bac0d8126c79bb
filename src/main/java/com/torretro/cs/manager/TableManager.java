package com.torretro.cs.manager;

import com.torretro.cs.data.DocumentIndex;

import java.sql.Connection;
import java.sql.Statement;

public class TableManager {

	// Left-pads the id with zeros to seven characters and puts the prefix in front
	public static String formatTableName(String id, String prefix){
	    while(id.length()<7)
	      id = "0" + id;
	    return prefix + id;
	  }
	
	public static boolean createIndexTable(String documentClassId) throws Exception {
		String indexTableName = formatTableName(documentClassId, "I");
		// DOCUMENT_ID is filled by the database from 1 upward, DOCUMENT must be unique within the
		// table, and size and type default to 0 and UNKNOWN when not given.
		String SQL_CREATE_INDEX_TABLE = new StringBuilder().append("CREATE TABLE ").append(indexTableName).append(" (")
		.append(" DOCUMENT_ID INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY")
		.append("(START WITH 1,INCREMENT BY 1" ).append(" ),")
		.append(" BATCH_ID INTEGER NOT NULL,")
		.append(" DOCUMENT VARCHAR(500) NOT NULL UNIQUE,")
		.append(" CREATED_ON TIMESTAMP DEFAULT CURRENT_TIMESTAMP,")
		.append(" DOCUMENT_SIZE INTEGER NOT NULL DEFAULT 0,")
		.append(" DOCUMENT_TYPE\tVARCHAR(10) NOT NULL DEFAULT 'UNKNOWN'").append(")").toString();

		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			Statement statement = connection.createStatement();
			statement.executeUpdate(SQL_CREATE_INDEX_TABLE);
			// Only table creation and dropping commit explicitly; the column methods below do not
			// call commit.
			connection.commit();
			statement.close();
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
		return true;
	}

	public static boolean dropIndexTable(String documentClassId) throws Exception {
		String indexTableName = formatTableName(documentClassId, "I");
		String SQL_DROP_INDEX_TABLE = new StringBuilder().append("DROP TABLE ").append(indexTableName).append(" ").toString();
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			Statement statement = connection.createStatement();
			statement.executeUpdate(SQL_DROP_INDEX_TABLE);
			connection.commit();
			statement.close();
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
		return true;
	}

	public static boolean addIndexColumn(DocumentIndex index) throws Exception{
		String indexTableName = formatTableName(index.getDocumentClassId(), "I");
		// The size text is trimmed and parsed before a connection is opened, so " 25 " gives
		// VARCHAR(25) and a non-numeric size throws without touching the database.
		int columnSize = Integer.parseInt(index.getSize().trim());
		String SQL_ADD_INDEX = new StringBuilder(" ALTER TABLE ").append(indexTableName).append(" ADD COLUMN ").append(quoteColumnName(index.getName())).append("  VARCHAR(").append(columnSize).append(") ").toString();
		
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			Statement statement = connection.createStatement();
			statement.executeUpdate(SQL_ADD_INDEX);
			statement.close();
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
		return true;
	}

	public static boolean dropIndexColumn(DocumentIndex index) throws Exception{
		String indexTableName = formatTableName(index.getDocumentClassId(), "I");
		// Uses the same quoting as addIndexColumn, so the dropped column matches the one that was
		// added.
		String SQL_DROP_INDEX = new StringBuilder(" ALTER TABLE ").append(indexTableName).append(" DROP COLUMN ").append(quoteColumnName(index.getName())).toString();
		
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			Statement statement = connection.createStatement();
			statement.executeUpdate(SQL_DROP_INDEX);
			statement.close();
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
		return true;
	}

	// Builds the quoted column name "I" + upper-cased index name, doubling any embedded quotes
	static String quoteColumnName(String indexName) {
		// Index name invoice becomes IINVOICE inside double quotes, and a name such as a"b becomes
		// "IA""B", keeping the quoted identifier intact.
		String columnName = new StringBuilder("I").append(indexName.toUpperCase()).toString();
		return new StringBuilder("\"").append(columnName.replace("\"", "\"\"")).append("\"").toString();
	}

}
