package com.torretro.cs.manager;

import com.torretro.cs.constants.DatabaseConstants;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Hands out connections to the embedded database that setup.Main creates. Connecting as the
 * owner makes the owner's schema, which holds the tables, the session's schema.
 */
public class ConnectionManager {

	/**
	 * getInstance creates this on first use, under the class lock. The instance holds no state, so
	 * every caller shares it.
	 */
	private static ConnectionManager instance;

	private ConnectionManager() {

	}

	public static synchronized ConnectionManager getInstance() {
		if (instance == null) {
			instance = new ConnectionManager();
		}
		return (instance);
	}

	/**
	 * Each call opens a new connection in Derby's default auto-commit mode; the caller closes it.
	 */
	public Connection getConnection() throws Exception {
		// The path is relative to the working directory, so the program must be started from the
		// folder that holds data/.
		return DriverManager.getConnection("jdbc:derby:data/" + DatabaseConstants.KRYSTAL_DATABASE,
				DatabaseConstants.KRYSTAL_DATABASEOWNER, DatabaseConstants.KRYSTAL_DATABASEPASSWORD);
	}

	public void closeConnection(Connection connection) throws Exception {
		connection.close();
	}
}
