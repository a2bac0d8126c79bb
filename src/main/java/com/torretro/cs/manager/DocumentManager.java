package com.torretro.cs.manager;

import com.torretro.cs.data.Batch;
import com.torretro.cs.data.Document;
import com.torretro.cs.utils.FileIOHelper;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * Reads and writes the documents of a batch in its document class's index table, which holds one
 * row per document and one column per index.
 */
public class DocumentManager {

	/**
	 * The columns every index table starts with, as TableManager.createIndexTable makes it; the
	 * index columns follow them.
	 */
	private static final int FIXED_COLUMNS = 6;
	/**
	 * BATCH_ID is the first parameter. ORDER BY DOCUMENT_ID keeps the positions that getDocument
	 * pages through stable.
	 */
	private static final String SQL_SELECT_DOCUMENTS = "SELECT * FROM %s WHERE BATCH_ID = ? ORDER BY DOCUMENT_ID";

	/**
	 * Built from the batch's class id with the "I" prefix, so each call reaches that class's own
	 * index table.
	 */
	private static String indexTableName(Batch batch) {
		return TableManager.formatTableName(batch.getDocumentClassId(), "I");
	}

	/**
	 * The type is the file's extension with its dot, such as ".tif"; returns true when a row went
	 * in.
	 */
	public static boolean createDocument(Document document) throws Exception {
		// The type is set before the insert so the row and the document agree. A name without an
		// extension gives ".null".
		document.setFileType("." + FileIOHelper.getExtension(new File(document.getDocumentFileName())));
		// The index columns are not set here; updateDocumentIndex writes them later.
		String SQL_INSERT = "INSERT INTO " + indexTableName(document.getBatch())
				+ "(BATCH_ID,DOCUMENT,DOCUMENT_SIZE,DOCUMENT_TYPE) VALUES(?,?,?,?)";
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			PreparedStatement psInsert = connection.prepareStatement(SQL_INSERT);
			int i = 1;
			psInsert.setInt(i++, document.getBatchId());
			psInsert.setString(i++, document.getDocumentFileName());
			psInsert.setLong(i++, document.getFileSize());
			psInsert.setString(i++, document.getFileType());
			// executeUpdate returns the number of rows inserted, so any row counts as success.
			boolean result = (psInsert.executeUpdate() > 0);
			psInsert.close();
			return result;
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
	}

	/**
	 * Returns an empty list when the batch has no documents.
	 */
	public static ArrayList<Document> getDocumentsForBatch(Batch batch) throws Exception {
		return readDocuments(batch, String.format(SQL_SELECT_DOCUMENTS, indexTableName(batch)));
	}

	/**
	 * Returns the document at the 0-based position start, or null when there is none; end is the
	 * position after the last one wanted.
	 */
	public static Document getDocument(Batch batch, int start, int end) throws Exception {
		// A negative position has no document, so null is returned before any query runs.
		if (start < 0) {
			return null;
		}
		String SQL_SELECT_RANGE = String.format(SQL_SELECT_DOCUMENTS, indexTableName(batch))
				+ " OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";
		ArrayList<Document> documents = readDocuments(batch, SQL_SELECT_RANGE, start, end - start);
		return documents.isEmpty() ? null : documents.get(0);
	}

	public static int getDocumentCountForBatch(Batch batch) throws Exception {
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			PreparedStatement psCount = connection.prepareStatement("SELECT COUNT(*) FROM " + indexTableName(batch) + " WHERE BATCH_ID = ?");
			psCount.setString(1, batch.getId());
			ResultSet rs = psCount.executeQuery();
			// COUNT(*) always returns exactly one row, so the result of next() needs no check.
			rs.next();
			int count = rs.getInt(1);
			rs.close();
			psCount.close();
			return count;
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
	}

	/**
	 * Writes every value of the document's index values into its column; true when the row was
	 * updated.
	 */
	public static boolean updateDocumentIndex(Document document) throws Exception {
		ArrayList<String> values = new ArrayList<String>();
		StringBuilder SQL_UPDATE = new StringBuilder("UPDATE ").append(indexTableName(document.getBatch())).append(" SET ");
		for (Map.Entry<String, String> indexValue : document.getIndexValues().entrySet()) {
			// Index names become part of the SQL text, so they go through quoteColumnName, while
			// the values go in as parameters. Every pair after the first is preceded by a comma.
			SQL_UPDATE.append(values.isEmpty() ? "" : ",").append(TableManager.quoteColumnName(indexValue.getKey())).append("=?");
			values.add(indexValue.getValue());
		}
		// A class without indexes has no column to write
		if (values.isEmpty()) {
			return false;
		}
		SQL_UPDATE.append(" WHERE DOCUMENT_ID=?");
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			PreparedStatement psUpdate = connection.prepareStatement(SQL_UPDATE.toString());
			int i = 1;
			for (String value : values) {
				psUpdate.setString(i++, value);
			}
			// After the loop, i points past the last value, so DOCUMENT_ID takes the final
			// parameter. With two values that is parameter 3.
			psUpdate.setInt(i, document.getDocumentId());
			boolean result = (psUpdate.executeUpdate() > 0);
			psUpdate.close();
			return result;
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
	}

	/**
	 * Takes the class id rather than a batch, because the document id alone finds the row.
	 */
	public static boolean deleteDocument(int documentId, String documentClassId) throws Exception {
		return delete(TableManager.formatTableName(documentClassId, "I"), "DOCUMENT_ID", documentId);
	}

	public static boolean deleteBatchDocument(Batch batch) throws Exception {
		// Removes every row of the batch. The batch id text must parse as an int.
		return delete(indexTableName(batch), "BATCH_ID", Integer.parseInt(batch.getId()));
	}

	/**
	 * The table and column are spliced into the SQL text, and the callers shown pass only fixed
	 * names. The id goes in as a parameter.
	 */
	private static boolean delete(String indexTableName, String column, int id) throws Exception {
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			PreparedStatement psDelete = connection.prepareStatement("DELETE FROM " + indexTableName + " WHERE " + column + " = ?");
			psDelete.setInt(1, id);
			boolean result = (psDelete.executeUpdate() > 0);
			psDelete.close();
			return result;
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
	}

	/**
	 * Each document gets its batch and a Hashtable of index values keyed by index name, which is
	 * its column's name without the leading "I"; a NULL column is left out, since a Hashtable
	 * holds no null.
	 */
	private static ArrayList<Document> readDocuments(Batch batch, String SQL_SELECT, int... range) throws Exception {
		ArrayList<Document> documents = new ArrayList<Document>();
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			PreparedStatement psSelect = connection.prepareStatement(SQL_SELECT);
			psSelect.setString(1, batch.getId());
			// Range values fill parameters 2 onward, after BATCH_ID. For getDocument that is the
			// OFFSET, then the row count.
			for (int i = 0; i < range.length; i++) {
				psSelect.setInt(i + 2, range[i]);
			}
			ResultSet rs = psSelect.executeQuery();
			ResultSetMetaData columns = rs.getMetaData();
			while (rs.next()) {
				Document document = new Document();
				document.setDocumentId(rs.getInt("DOCUMENT_ID"));
				document.setBatchId(rs.getInt("BATCH_ID"));
				document.setBatch(batch);
				document.setDocumentFileName(rs.getString("DOCUMENT"));
				document.setCreatedOn(rs.getString("CREATED_ON"));
				document.setFileSize(rs.getLong("DOCUMENT_SIZE"));
				document.setFileType(rs.getString("DOCUMENT_TYPE"));
				Hashtable<String, String> indexValues = new Hashtable<String, String>();
				// The index columns follow the six fixed ones, so column 7 is the first index.
				for (int i = FIXED_COLUMNS + 1; i <= columns.getColumnCount(); i++) {
					String value = rs.getString(i);
					if (value != null) {
						// substring(1) drops the "I" prefix, so the column IAMOUNT is stored under
						// AMOUNT.
						indexValues.put(columns.getColumnName(i).substring(1), value);
					}
				}
				document.setIndexValues(indexValues);
				documents.add(document);
			}
			rs.close();
			psSelect.close();
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
		return documents;
	}
}
