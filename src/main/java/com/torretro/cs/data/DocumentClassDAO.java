/*
 * Stores and loads document class rows in DOCUMENT_CLASSES through one shared instance, and maps
 * each row to a DocumentClass whose fields are strings. Every method takes its own connection from
 * ConnectionManager and closes or returns it in a finally block. create writes the
 * database-generated ID back into the object it was given, so a caller can pass that same object
 * to update right afterwards. Names are upper-cased on insert, update and name lookup, so validate
 * and readByName match rows saved here regardless of the caller's case.
 */
package com.torretro.cs.data;

import com.torretro.cs.manager.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

// Represents a class which interacts with table => Document Classes
@SuppressWarnings("unused")
public class DocumentClassDAO {

	/**
	 * Single instance created on first use; the DAO keeps no other state.
	 */
	private static DocumentClassDAO instance;

	private DocumentClassDAO() {

	}

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized DocumentClassDAO getInstance() {
		if (instance == null) {
			instance = new DocumentClassDAO();
		}
		return (instance);
	}

	/**
	 * Inserts one class and returns true when a row was added. ID and CREATED_ON are not in the
	 * column list. The passed object is changed: its ID is set to the new key.
	 */
	public boolean create(DocumentClass documentClass) throws Exception {
		boolean result = false;
		// Get the connection
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			// Statement
			String SQL_INSERT =

			"INSERT INTO DOCUMENT_CLASSES(" + "NAME," + "DESCRIPTION," + "ACTIVE,"
					+ "WORKFLOW_ID," + "WORKFLOW_NAME" + ") "
					+ "VALUES(?,?,?,?,?)";

			PreparedStatement psInsert = connection.prepareStatement(SQL_INSERT, Statement.RETURN_GENERATED_KEYS);
			int i = 1;

			// Upper-casing the name lets validate and readByName match rows saved here in any
			// case; "invoices" is stored as "INVOICES".
			psInsert.setString(i++, documentClass.getName().toUpperCase());
			psInsert.setString(i++, documentClass.getDescription());
			psInsert.setString(i++, documentClass.getActive());
			psInsert.setString(i++, documentClass.getWorkflowId());
			psInsert.setString(i++, documentClass.getWorkflowName());

			// SQL Insert Query
			result = (psInsert.executeUpdate() > 0);
			// The new ID is the key this insert generated, so another user's insert can't be taken
			// for it.
			ResultSet keys = psInsert.getGeneratedKeys();
			keys.next();
			// The int key becomes text because DocumentClass keeps its ID as a String; key 42
			// becomes "42".
			documentClass.setId(keys.getInt(1) + "");

			// close connection
			psInsert.close();
			// Commit runs only after both the insert and the key read succeed; an exception in
			// either skips it, and the finally block still returns the connection.
			connection.commit();
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
		return (result);

	}

	/**
	 * Returns all matching classes, highest ID first, as a possibly empty list. criteria is raw
	 * SQL placed after WHERE, and "" means no filter; for example "ID > 5" gives "... FROM
	 * DOCUMENT_CLASSES WHERE ID > 5 ORDER BY ID DESC".
	 */
	public ArrayList<DocumentClass> readAll(String criteria) throws Exception {

		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			// Collection
			ArrayList<DocumentClass> documentClassList = new ArrayList<DocumentClass>();
			String SQL_SELECT_ALL = "SELECT " + "ID," + "NAME," + "DESCRIPTION,"
					+ "CREATED_ON," + "ACTIVE," + "WORKFLOW_ID,"
					+ "WORKFLOW_NAME" + " FROM DOCUMENT_CLASSES";
			if (!"".equals(criteria)) {
				SQL_SELECT_ALL += " WHERE " + criteria;
			}
			// Order by
			SQL_SELECT_ALL += " ORDER BY ID DESC";

			PreparedStatement psSelect = connection
					.prepareStatement(SQL_SELECT_ALL);
			ResultSet rs = psSelect.executeQuery();

			DocumentClass documentClass = null;
			int i = 0;
			while (rs.next()) {
				// Columns are read by position in SELECT order: 1 ID, 2 NAME, 3 DESCRIPTION, 4
				// CREATED_ON, 5 ACTIVE, 6 WORKFLOW_ID, 7 WORKFLOW_NAME. i restarts at 1 for each
				// row.
				i = 1;
				documentClass = new DocumentClass();
				documentClass.setId(rs.getString(i++));
				documentClass.setName(rs.getString(i++));
				documentClass.setDescription(rs.getString(i++));
				documentClass.setCreatedOn(rs.getString(i++));
				documentClass.setActive(rs.getString(i++));
				documentClass.setWorkflowId(rs.getString(i++));
				documentClass.setWorkflowName(rs.getString(i++));
				documentClassList.add(documentClass);
			}

			rs.close();
			psSelect.close();
			return (documentClassList);
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
	}

	/**
	 * Rewrites the five editable columns of the row whose ID equals documentClass.getId(). Every
	 * field is written, so pass a fully loaded object. Returns false when no row has that ID.
	 */
	public boolean update(DocumentClass documentClass) throws Exception {
		boolean result = false;
		// Get the connection
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			String SQL_UPDATE =

			"UPDATE DOCUMENT_CLASSES SET " + "NAME=?," + "DESCRIPTION=?,"
					+ "ACTIVE=?," + "WORKFLOW_ID=?,"
					+ "WORKFLOW_NAME=? WHERE ID=?";

			// Prepare the SQL Query
			PreparedStatement psUpdate = connection.prepareStatement(SQL_UPDATE);
			int i = 1;
			psUpdate.setString(i++, documentClass.getName().toUpperCase());
			psUpdate.setString(i++, documentClass.getDescription());
			psUpdate.setString(i++, documentClass.getActive());
			psUpdate.setString(i++, documentClass.getWorkflowId());
			psUpdate.setString(i++, documentClass.getWorkflowName());
			// The sixth placeholder is the WHERE ID, bound as text after the five SET values.
			psUpdate.setString(i++, documentClass.getId());

			result = (psUpdate.executeUpdate() > 0);
			// close connection
			psUpdate.close();
			connection.commit();
		} finally {
			connection.close();
		}
		return result;
	}

	/**
	 * Returns true when a class with the upper-cased name already exists, meaning the name is
	 * taken. Only whether a first row exists matters.
	 */
	public boolean validate(DocumentClass documentClass) throws Exception {
		boolean result = false;

		Connection connection = ConnectionManager.getInstance().getConnection();
		try {

			// Check whether a document class with this name already exists
			String SQL_VALIDATE = "SELECT * FROM DOCUMENT_CLASSES "
					+ "WHERE NAME = ? ";
			PreparedStatement psValidate = connection.prepareStatement(SQL_VALIDATE);

			psValidate.setString(1, documentClass.getName().toUpperCase());

			ResultSet rs = psValidate.executeQuery();

			result = rs.next();
			rs.close();
			psValidate.close();
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
		return (result);

	}

	/**
	 * Deletes the class with this ID and returns false when nothing matched. Batches pointing at
	 * it are not touched here; BatchDAO.deleteByDocumentClassId removes those.
	 */
	public boolean delete(int id) throws Exception {
		boolean result = false;
		// Get the connection
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {

			String SQL_DELETE = "DELETE FROM DOCUMENT_CLASSES WHERE ID = ? ";
			PreparedStatement psDelete = connection.prepareStatement(SQL_DELETE);

			psDelete.setInt(1, id);
			result = (psDelete.executeUpdate() > 0);
			// close connection
			psDelete.close();
			connection.commit();
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
		return (result);
	}

	// Method to retrieve the maximum ID

	private int getMaxId() throws Exception {

		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			String SQL_SELECT_MAXID = "SELECT MAX(ID) AS MAX_ID "
					+ "FROM DOCUMENT_CLASSES";

			PreparedStatement psSelect = connection
					.prepareStatement(SQL_SELECT_MAXID);
			ResultSet rs = psSelect.executeQuery();
			int maxID = 0;
			if (rs.next()) {
				// MAX(ID) yields one row even on an empty table, holding SQL NULL, and getInt
				// turns NULL into 0. An empty table therefore gives 0, and a table with IDs 3 and
				// 7 gives 7.
				maxID = rs.getInt("MAX_ID");
			}

			rs.close();
			psSelect.close();
			return (maxID);
		} finally {
			connection.close();
		}
	}

	/**
	 * Loads one class by ID, or returns null when no row matches. Column positions follow readAll.
	 */
	public DocumentClass readById(int id) throws Exception {

		DocumentClass documentClass = null;
		// Connection
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			// Query
			String SQL_SELECT_ID = "SELECT " + "ID," + "NAME," + "DESCRIPTION,"
					+ "CREATED_ON," + "ACTIVE," + "WORKFLOW_ID,"
					+ "WORKFLOW_NAME" + " FROM DOCUMENT_CLASSES" + " WHERE ID=?";

			PreparedStatement psSelect = connection.prepareStatement(SQL_SELECT_ID);
			psSelect.setInt(1, id);
			ResultSet rs = psSelect.executeQuery();

			int i = 0;
			if (rs.next()) {
				documentClass = new DocumentClass();
				i = 1;

				documentClass.setId(rs.getString(i++));
				documentClass.setName(rs.getString(i++));
				documentClass.setDescription(rs.getString(i++));
				documentClass.setCreatedOn(rs.getString(i++));
				documentClass.setActive(rs.getString(i++));
				documentClass.setWorkflowId(rs.getString(i++));
				documentClass.setWorkflowName(rs.getString(i++));
			}
			rs.close();
			psSelect.close();
		} finally {
			connection.close();
		}
		return (documentClass);
	}

	/**
	 * Upper-cases name before matching, so "invoices" finds "INVOICES". Returns null when nothing
	 * matches; when several rows share the name, only the first one returned is used.
	 */
	public DocumentClass readByName(String name) throws Exception {

		DocumentClass documentClass = null;
		// Connection
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			// Query
			String SQL_SELECT_NAME = "SELECT " + "ID," + "NAME," + "DESCRIPTION,"
					+ "CREATED_ON," + "ACTIVE," + "WORKFLOW_ID,"
					+ "WORKFLOW_NAME" + " FROM DOCUMENT_CLASSES" + " WHERE NAME=?";

			PreparedStatement psSelect = connection
					.prepareStatement(SQL_SELECT_NAME);
			psSelect.setString(1, name.toUpperCase());
			ResultSet rs = psSelect.executeQuery();

			int i = 0;
			if (rs.next()) {
				documentClass = new DocumentClass();
				i = 1;

				documentClass.setId(rs.getString(i++));
				documentClass.setName(rs.getString(i++));
				documentClass.setDescription(rs.getString(i++));
				documentClass.setCreatedOn(rs.getString(i++));
				documentClass.setActive(rs.getString(i++));
				documentClass.setWorkflowId(rs.getString(i++));
				documentClass.setWorkflowName(rs.getString(i++));
			}
			rs.close();
			psSelect.close();
		} finally {
			connection.close();
		}
		return (documentClass);
	}
}
