/*
 * Reads and writes rows of the INDEXES table as DocumentIndex objects through one shared instance.
 * Every method takes a connection from ConnectionManager, runs a single prepared statement, and
 * closes or releases the connection in a finally block, so the connection is given back even when
 * the statement throws. The exceptions themselves reach the caller. Write methods and validate
 * call commit before the release. Index names are upper-cased on insert and in both name lookups,
 * so create, validate and readByName agree whatever case the caller types.
 */
package com.torretro.cs.data;

import com.torretro.cs.manager.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Provides operations on DocumentIndex Object
 */

public class DocumentIndexDAO {

	/**
	 * Created lazily by getInstance and then shared; the class holds no other state, so each call
	 * works only on its own connection.
	 */
	private static DocumentIndexDAO instance;
	
	private DocumentIndexDAO()
	{
	
	}
	
	/**
	 * Synchronized so that two threads calling at once cannot both see null and build two
	 * instances.
	 */
	public static synchronized DocumentIndexDAO getInstance(){
		if(instance == null) {
			instance = new DocumentIndexDAO();
		}
		return instance;
	}
	
	/**
	 * Returns true when the insert reports at least one affected row. ID is not in the column
	 * list, so its value comes from the table. A null name fails with NullPointerException before
	 * anything is sent. If executeUpdate throws, commit is skipped.
	 */
	public boolean create(DocumentIndex documentIndex)throws Exception{
		boolean result = false;
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			String SQL_INSERT = "INSERT INTO INDEXES(NAME,DESCRIPTION,TYPE,SIZE,DOCUMENT_CLASS_ID) VALUES(?,?,?,?,?)";
			PreparedStatement psInsert=connection.prepareStatement(SQL_INSERT);
			int i=1;
			psInsert.setString(i++, documentIndex.getName().toUpperCase());
			psInsert.setString(i++, documentIndex.getDescription());
			psInsert.setString(i++, documentIndex.getType());
			psInsert.setString(i++, documentIndex.getSize());
			psInsert.setString(i++, documentIndex.getDocumentClassId());
			result = (psInsert.executeUpdate()>0);
			psInsert.close();
			connection.commit();
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
		return result;
	}
	/**
	 * The criteria string is a raw SQL condition placed after WHERE, and an empty string returns
	 * every row; for example "DOCUMENT_CLASS_ID = 3" gives "... FROM INDEXES WHERE
	 * DOCUMENT_CLASS_ID = 3 ORDER BY ID ". Rows come back in ID order, and no match gives an empty
	 * list, not null.
	 */
	public ArrayList<DocumentIndex> readAll(String criteria)throws Exception{
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
		    ArrayList<DocumentIndex> documentIndexList = new ArrayList<DocumentIndex>();
			String SQL_SELECT_ALL = "SELECT ID,NAME,DESCRIPTION,TYPE,SIZE,DOCUMENT_CLASS_ID FROM INDEXES";
			if(!"".equals(criteria)){
				SQL_SELECT_ALL += " WHERE " + criteria;
			}
			SQL_SELECT_ALL += " ORDER BY ID " ;
		
			PreparedStatement psSelect = connection.prepareStatement(SQL_SELECT_ALL);
			ResultSet rs = psSelect.executeQuery();
			DocumentIndex documentIndex = null;
			int i=0;
			while(rs.next()){
				// Reset for each row because column indexes are 1-based and follow the SELECT
				// list: ID, NAME, DESCRIPTION, TYPE, SIZE, DOCUMENT_CLASS_ID.
				i=1;
				documentIndex = new DocumentIndex();
				documentIndex.setId(rs.getString(i++));
				documentIndex.setName(rs.getString(i++));
				documentIndex.setDescription(rs.getString(i++));
				documentIndex.setType(rs.getString(i++));
				documentIndex.setSize(rs.getString(i++));
				documentIndex.setDocumentClassId(rs.getString(i++));
				documentIndexList.add(documentIndex);
			}
			rs.close();
			psSelect.close();
			return documentIndexList;
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
	}
	/**
	 * Returns false when no row has this id.
	 */
	public boolean delete(int id)throws Exception{
		boolean result = false;
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			String SQL_DELETE = "DELETE FROM INDEXES WHERE ID = ? ";
			PreparedStatement psDelete=connection.prepareStatement(SQL_DELETE);
			psDelete.setInt(1,id);
			result = (psDelete.executeUpdate()>0);
			psDelete.close();
			connection.commit();
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
		return result;
	}

	
	/**
	 * Removes every index belonging to one document class; true when at least one row was deleted,
	 * false for a class with no indexes.
	 */
	public boolean deleteByDocumentClassId(int documentClassId)throws Exception{
		boolean result = false;
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			String SQL_DELETE = "DELETE FROM INDEXES WHERE DOCUMENT_CLASS_ID = ? ";
			PreparedStatement psDelete=connection.prepareStatement(SQL_DELETE);
			psDelete.setInt(1,documentClassId);
			result = (psDelete.executeUpdate()>0);
			psDelete.close();
			connection.commit();
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
		return result;
	}
	
	/**
	 * Returns true when the class already has an index with this upper-cased name, meaning a
	 * create would duplicate it within that class; only the existence of a first row is checked.
	 */
	public boolean validate(DocumentIndex documentIndex)throws Exception{
		boolean result = false;
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			String SQL_VALIDATE_INDEX = "SELECT *  FROM INDEXES WHERE DOCUMENT_CLASS_ID = ? AND NAME = ? ";
			PreparedStatement psValidate=connection.prepareStatement(SQL_VALIDATE_INDEX);
			psValidate.setString(1,documentIndex.getDocumentClassId());
			psValidate.setString(2,documentIndex.getName().toUpperCase());

			ResultSet rs = psValidate.executeQuery();							
			result = rs.next();	
			rs.close();
			psValidate.close();
			connection.commit();
		} finally {
			ConnectionManager.getInstance().closeConnection(connection);
		}
		return result;
	}

	/**
	 * Returns null when no row has the id.
	 */
	public DocumentIndex readById(int id)throws Exception{
		DocumentIndex documentIndex = null;
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			String SQL_SELECT_ID = "SELECT ID,NAME,DESCRIPTION,TYPE,SIZE,DOCUMENT_CLASS_ID FROM INDEXES WHERE ID=?";
			PreparedStatement psSelect = connection.prepareStatement(SQL_SELECT_ID);
			psSelect.setInt(1, id);
			ResultSet rs = psSelect.executeQuery();
			int i=0;
			if(rs.next()){
				documentIndex = new DocumentIndex();
				i=1;
				documentIndex.setId(rs.getString(i++));
				documentIndex.setName(rs.getString(i++));
				documentIndex.setDescription(rs.getString(i++));
				documentIndex.setType(rs.getString(i++));
				documentIndex.setSize(rs.getString(i++));
				documentIndex.setDocumentClassId(rs.getString(i++));
			}
			rs.close();
			psSelect.close();
		} finally {
			connection.close();
		}
		return documentIndex;
	}
	/**
	 * The query is not limited to one document class; if several rows share the name, only the
	 * first row the database returns is mapped, and null means none matched.
	 */
	public DocumentIndex readByName(String name)throws Exception{
		DocumentIndex documentIndex = null;
		Connection connection = ConnectionManager.getInstance().getConnection();
		try {
			String SQL_SELECT_NAME = "SELECT ID,NAME,DESCRIPTION,TYPE,SIZE,DOCUMENT_CLASS_ID FROM INDEXES WHERE NAME=?";
			PreparedStatement psSelect = connection.prepareStatement(SQL_SELECT_NAME);
			psSelect.setString(1, name.toUpperCase());
			ResultSet rs = psSelect.executeQuery();
			int i=0;
			if(rs.next()){
				documentIndex = new DocumentIndex();
				i=1;
				documentIndex.setId(rs.getString(i++));
				documentIndex.setName(rs.getString(i++));
				documentIndex.setDescription(rs.getString(i++));
				documentIndex.setType(rs.getString(i++));
				documentIndex.setSize(rs.getString(i++));
				documentIndex.setDocumentClassId(rs.getString(i++));
			}
			rs.close();
			psSelect.close();
		} finally {
			connection.close();
		}
		return documentIndex;
	}
}
