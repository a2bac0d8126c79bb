/*
 * Creates or opens an embedded Apache Derby database under data/KRYSTAL_CS, then prepares it for
 * the application. It registers a database user named after the owner and creates a schema with
 * the owner's name in upper case. It then reconnects as that user and creates the
 * DOCUMENT_CLASSES, INDEXES and BATCHES tables in that schema. Any exception along the way goes to
 * the shared ExceptionDialog.
 */
package com.torretro.cs.setup;

import com.torretro.cs.components.dialog.ExceptionDialog;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

public class Main {
    public static void main(String[] args) {
        try {

            String databaseOwner = "krystal_cs";
            String databasePassword = "CHANGE_ME";
            // Loads the embedded Derby driver so DriverManager can resolve the jdbc:derby URL
            // below.
            Class.forName("org.apache.derby.jdbc.EmbeddedDriver").newInstance();
            // The path is relative to the working directory, and create=true makes Derby create
            // the database when it is absent.
            String cs = "jdbc:derby:data/KRYSTAL_CS;create=true";
            Connection conn = DriverManager.getConnection(cs);
            Statement createDBStatement = conn.createStatement();
            // Stores a derby.user.<owner> database property holding the owner's password, defining
            // that user for later connections.
            createDBStatement.execute(new StringBuilder(" CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.user.").append(databaseOwner).append("','").append(databasePassword).append("')").toString());
            // The schema name is upper-cased, so "krystal_cs" becomes KRYSTAL_CS. On a second run
            // this statement fails because the schema already exists, and control jumps to the
            // catch block before any table is touched.
            createDBStatement.execute(new StringBuilder(" CREATE SCHEMA ").append(databaseOwner.toUpperCase()).toString());
            createDBStatement.close();
            createDBStatement = null;
            conn.close();

            // The second connection passes the new user's name and password as URL attributes.
            cs = cs + ";user=" + databaseOwner + ";password=" + databasePassword;
            conn = DriverManager.getConnection(cs);
            createDBStatement = conn.createStatement();
            // Makes the owner's schema current, so the unqualified table names below are created
            // there.
            createDBStatement.execute(new StringBuilder(" SET SCHEMA ").append(databaseOwner.toUpperCase()).toString());

            Statement createTableStatement = conn.createStatement();

            // ID is GENERATED ALWAYS, so later inserts must leave it out and let Derby number rows
            // from 1.
            String CREATE_DOCUMENT_CLASSES = "CREATE TABLE DOCUMENT_CLASSES("
                    + "ID INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY(START WITH 1,INCREMENT BY 1 ),"
                    + "NAME VARCHAR(50),"
                    + "DESCRIPTION VARCHAR(200),"
                    + "CREATED_ON TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
                    + "ACTIVE VARCHAR(1),"
                    + "WORKFLOW_ID VARCHAR(10),"
                    + "WORKFLOW_NAME VARCHAR(50)"
                    + ")";

            String CREATE_INDEXES = "CREATE TABLE INDEXES ("
                    + "ID INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY(START WITH 1,INCREMENT BY 1),"
                    + "NAME VARCHAR(50),"
                    + "DESCRIPTION VARCHAR(200),"
                    + "TYPE VARCHAR(50),"
                    + "SIZE INTEGER,"
                    + "DOCUMENT_CLASS_ID INTEGER"
                    + ")";

            String CREATE_BATCHES = "CREATE TABLE BATCHES ("
                    + "ID INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY(START WITH 1,INCREMENT BY 1),"
                    + "NAME VARCHAR(50),"
                    + "DESCRIPTION VARCHAR(200),"
                    + "CREATED_ON TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
                    + "QUEUE VARCHAR(100),"
                    + "STATUS VARCHAR(10),"
                    + "RELEASED VARCHAR(1),"
                    + "RELEASED_DATE DATE,"
                    + "DOCUMENT_COUNT INTEGER DEFAULT 0,"
                    + "DOCUMENT_CLASS_ID INTEGER"
                    + ")";

            // Tables are created one by one, and a failure stops the remaining creations.
            createTableStatement.executeUpdate(CREATE_DOCUMENT_CLASSES);
            System.out.println("Table DOCUMENT_CLASSES Created");

            createTableStatement.executeUpdate(CREATE_INDEXES);
            System.out.println("Table INDEXES Created");

            createTableStatement.executeUpdate(CREATE_BATCHES);
            System.out.println("Table BATCHES Created");


            createTableStatement.close();
            conn.close();
            createTableStatement = null;
            conn = null;
        } catch (Exception e) {
            ExceptionDialog.getInstance().setException(e);
        }

    }
}
