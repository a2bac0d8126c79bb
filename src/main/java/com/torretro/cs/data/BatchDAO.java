/*
 * Stores and loads batch rows in the BATCHES table through one shared instance, and maps each row
 * to a Batch whose fields all travel as strings. Each public method takes its own connection from
 * ConnectionManager, runs one prepared statement, and closes or returns the connection in a
 * finally block, so an exception still releases it. create, delete, deleteByDocumentClassId,
 * update and validate commit; the three read methods do not. Names are upper-cased before every
 * insert, update and name lookup, so validate and readByName find a batch saved here whatever case
 * the caller used.
 */
package com.torretro.cs.data;

import com.torretro.cs.manager.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

// Represents a class which interacts with table => Batches

public class BatchDAO {

	/**
	 * Single instance created on first use; the class keeps no other state, so all callers share
	 * only this reference.
	 */
	private static BatchDAO instance;

	private BatchDAO() {

	}

	
	/**
	 * Synchronized so two threads making the first call at the same moment cannot each build a
	 * BatchDAO; every later call returns the same object.
	 */
	public static synchronized BatchDAO getInstance() {
		if(instance==null){
			instance = new BatchDAO();
		}
		return(instance);
	}
	
	
	/**
	 * Inserts one batch and returns true when the database reports at least one row added. ID and
	 * CREATED_ON are not in the column list, so this insert does not set them. A null name throws
	 * NullPointerException from toUpperCase before anything is written.
	 */
	public boolean create(Batch batch) throws Exception {

		boolean result = false;
		// Get the connection
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			// Statement
			String SQL_INSERT =

			"INSERT INTO BATCHES(" + "NAME," + "DESCRIPTION,"
					+ "QUEUE,STATUS,RELEASED,"
					+ "RELEASED_DATE,DOCUMENT_COUNT,DOCUMENT_CLASS_ID" + ") "
					+ "VALUES(?,?,?,?,?,?,?,?)";

			PreparedStatement psInsert = connection.prepareStatement(SQL_INSERT);
			int i = 1;

			// Upper-casing here is what lets validate and readByName match by name; for example
			// "scan-01" is stored as "SCAN-01". The i++ order must follow the INSERT column order,
			// eight placeholders in all.
			psInsert.setString(i++, batch.getName().toUpperCase());
			psInsert.setString(i++, batch.getDescription());
			psInsert.setString(i++, batch.getQueue());
			psInsert.setString(i++, batch.getStatus());
			psInsert.setString(i++, batch.getReleased());
			psInsert.setString(i++, batch.getReleasedDate());
			psInsert.setString(i++, batch.getDocumentCount());
			psInsert.setString(i++, batch.getDocumentClassId());

			// SQL Insert Query
			result = (psInsert.executeUpdate() > 0);

			// close connection
			psInsert.close();
			// Commit runs after executeUpdate returns; if executeUpdate throws, no commit happens
			// and the finally block still hands the connection back.
			connection.commit();
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
		return (result);

	}

	/**
	 * Returns every batch matching criteria, highest ID first, as a possibly empty list. criteria
	 * is raw SQL text placed after WHERE, not a bound parameter; an empty string selects all rows.
	 * For criteria "ID > 5" the query ends "FROM BATCHES WHERE ID > 5 ORDER BY ID DESC".
	 */
	public ArrayList<Batch> readAll(String criteria) throws Exception {

		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			// Collection
			ArrayList<Batch> batchList = new ArrayList<Batch>();
			String SQL_SELECT_ALL = "SELECT " + "ID," + "NAME," + "DESCRIPTION,"
					+ "CREATED_ON,QUEUE,STATUS," + "RELEASED,"
					+ "RELEASED_DATE,DOCUMENT_COUNT,DOCUMENT_CLASS_ID"
					+ " FROM BATCHES";
			if (!"".equals(criteria)) {
				SQL_SELECT_ALL += " WHERE " + criteria;
			}
			// Order by
			SQL_SELECT_ALL += " ORDER BY ID DESC";

			PreparedStatement psSelect = connection
					.prepareStatement(SQL_SELECT_ALL);
			ResultSet rs = psSelect.executeQuery();

			Batch batch = null;
			int i = 0;
			while (rs.next()) {
				// i restarts at 1 for each row because columns are read by position in SELECT
				// order: 1 is ID, 4 is CREATED_ON, 9 is DOCUMENT_COUNT and 10 is
				// DOCUMENT_CLASS_ID. Reordering the SELECT list without these setters puts values
				// in the wrong fields.
				i = 1;
				batch = new Batch();
				batch.setId(rs.getString(i++));
				batch.setName(rs.getString(i++));
				batch.setDescription(rs.getString(i++));
				batch.setCreatedOn(rs.getString(i++));
				batch.setQueue(rs.getString(i++));
				batch.setStatus(rs.getString(i++));
				batch.setReleased(rs.getString(i++));
				batch.setReleasedDate(rs.getString(i++));
				batch.setDocumentCount(rs.getString(i++));
				batch.setDocumentClassId(rs.getString(i++));

				batchList.add(batch);
			}

			rs.close();
			psSelect.close();
			return (batchList);
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
	}

	/**
	 * Removes the batch with this ID; returns false, not an error, when no row has it.
	 */
	public boolean delete(int id) throws Exception {
		boolean result = false;
		// Get the connection
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {

			String SQL_DELETE = "DELETE FROM BATCHES WHERE ID = ? ";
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
	
	/**
	 * Removes every batch tied to one document class in a single statement; true means at least
	 * one row went, false means the class had no batches.
	 */
	public boolean deleteByDocumentClassId(int documentClassId) throws Exception {
		boolean result = false;
		// Get the connection
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {

			String SQL_DELETE = "DELETE FROM BATCHES WHERE DOCUMENT_CLASS_ID = ? ";
			PreparedStatement psDelete = connection.prepareStatement(SQL_DELETE);

			psDelete.setInt(1, documentClassId);
			result = (psDelete.executeUpdate() > 0);
			// close connection
			psDelete.close();
			connection.commit();
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
		return (result);
	}

	/**
	 * Overwrites all eight editable columns of the row whose ID equals batch.getId(), so the
	 * caller must pass a fully loaded Batch, not only the changed fields. CREATED_ON is left as it
	 * was. Returns false when no row has that ID.
	 */
	public boolean update(Batch batch) throws Exception {
		boolean result = false;
		// Get the connection
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			String SQL_UPDATE =

			"UPDATE BATCHES SET " + "NAME=?," + "DESCRIPTION=?," + "QUEUE=?,"
					+ "STATUS=?," + "RELEASED=?," + "RELEASED_DATE=?,"
					+ "DOCUMENT_COUNT=?," + "DOCUMENT_CLASS_ID=? WHERE ID=?";

			// Prepare the SQL Query
			PreparedStatement psUpdate = connection.prepareStatement(SQL_UPDATE);
			int i = 1;
			psUpdate.setString(i++, batch.getName().toUpperCase());
			psUpdate.setString(i++, batch.getDescription());
			psUpdate.setString(i++, batch.getQueue());
			psUpdate.setString(i++, batch.getStatus());
			psUpdate.setString(i++, batch.getReleased());
			psUpdate.setString(i++, batch.getReleasedDate());
			psUpdate.setString(i++, batch.getDocumentCount());
			psUpdate.setString(i++, batch.getDocumentClassId());

			// The ID binds to the ninth placeholder, the one in the WHERE clause, after the eight
			// SET values.
			psUpdate.setString(i++, batch.getId());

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
	 * Returns true when a batch with the same upper-cased name already exists, so true means the
	 * name is taken. Only whether a first row exists matters; the selected columns are never read.
	 */
	public boolean validate(Batch batch) throws Exception {
		boolean result = false;
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {

			// Check whether a batch with this name already exists
			String SQL_VALIDATE_BATCH = "SELECT *  FROM BATCHES " + "WHERE NAME = ? ";
		
			PreparedStatement psValidate = connection
					.prepareStatement(SQL_VALIDATE_BATCH);
			psValidate.setString(1, batch.getName().toUpperCase());
		
			ResultSet rs = psValidate.executeQuery();
			result = rs.next();
			rs.close();
			psValidate.close();
			connection.commit();
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
		return (result);
	}

	/**
	 * Loads the batch with this ID, or returns null when none exists. Columns are read by the same
	 * positions as in readAll.
	 */
	public Batch readById(int id) throws Exception {

		Batch batch = null;
		// Connection
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			// Query
			String SQL_SELECT_ID = "SELECT " + "ID," + "NAME," + "DESCRIPTION,"
					+ "CREATED_ON,QUEUE,STATUS," + "RELEASED,"
					+ "RELEASED_DATE,DOCUMENT_COUNT,DOCUMENT_CLASS_ID"
					+ " FROM BATCHES" + " WHERE ID=?";

			PreparedStatement psSelect = connection.prepareStatement(SQL_SELECT_ID);
			psSelect.setInt(1, id);
			ResultSet rs = psSelect.executeQuery();

			int i = 0;
			if (rs.next()) {
				batch = new Batch();
				i = 1;

				batch.setId(rs.getString(i++));
				batch.setName(rs.getString(i++));
				batch.setDescription(rs.getString(i++));
				batch.setCreatedOn(rs.getString(i++));
				batch.setQueue(rs.getString(i++));
				batch.setStatus(rs.getString(i++));
				batch.setReleased(rs.getString(i++));
				batch.setReleasedDate(rs.getString(i++));
				batch.setDocumentCount(rs.getString(i++));
				batch.setDocumentClassId(rs.getString(i++));

			}
			rs.close();
			psSelect.close();
		} finally {
			connection.close();
		}
		return (batch);
	}

	/**
	 * Upper-cases name before matching, so "scan-01" finds the row stored as "SCAN-01". Returns
	 * null when nothing matches; when several rows share the name, only the first one returned is
	 * used.
	 */
	public Batch readByName(String name) throws Exception {

		Batch batch = null;
		// Connection
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			// Query
			String SQL_SELECT_NAME = "SELECT " + "ID," + "NAME," + "DESCRIPTION,"
					+ "CREATED_ON,QUEUE,STATUS," + "RELEASED,"
					+ "RELEASED_DATE,DOCUMENT_COUNT,DOCUMENT_CLASS_ID"
					+ " FROM BATCHES" + " WHERE NAME=?";

			PreparedStatement psSelect = connection.prepareStatement(SQL_SELECT_NAME);
			psSelect.setString(1, name.toUpperCase());
			ResultSet rs = psSelect.executeQuery();

			int i = 0;
			if (rs.next()) {
				batch = new Batch();
				i = 1;

				batch.setId(rs.getString(i++));
				batch.setName(rs.getString(i++));
				batch.setDescription(rs.getString(i++));
				batch.setCreatedOn(rs.getString(i++));
				batch.setQueue(rs.getString(i++));
				batch.setStatus(rs.getString(i++));
				batch.setReleased(rs.getString(i++));
				batch.setReleasedDate(rs.getString(i++));
				batch.setDocumentCount(rs.getString(i++));
				batch.setDocumentClassId(rs.getString(i++));

			}
			rs.close();
			psSelect.close();
		} finally {
			connection.close();
		}
		return (batch);
	}

}
