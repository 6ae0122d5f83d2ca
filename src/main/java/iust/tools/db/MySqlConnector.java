/*
 * Opens a JDBC connection to a MySQL server and runs SQL text through it. connect stores the
 * database name and the connection. When the server reports an unknown database, connect creates
 * that database once through a separate server-level connection and then retries. updateQuery,
 * executeQuery and checkTableExistance all use the stored connection, so connect has to succeed
 * first. Their failures are printed and turned into -1, null or false.
 */
package iust.tools.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MySqlConnector {
    /**
     * Stays null until connect succeeds; every query method dereferences it.
     */
    private Connection conn;
    private String dbName = null;
    /**
     * Set by the create-and-retry path and never cleared, so a later connect on the same instance
     * goes straight to returning false on an unknown-database error.
     */
    private boolean creationTested = false;

    public boolean connect(String host, int port, String dbName, String userName, String password) {
        this.conn = null;
        // Stored before the attempt, so getDbName and checkTableExistance see this name even when
        // connecting fails.
        this.dbName = dbName;

        int finalPort = port;
        // A port of -1 selects the MySQL default port.
        if (finalPort == -1) finalPort = 3306;


        final String url = "jdbc:mysql://" + host + ":" + finalPort + "/";
        final String driver = "com.mysql.jdbc.Driver";
        try {
            Class.forName(driver);
            conn = DriverManager.getConnection(url + dbName + "?characterSetResults=UTF-8" + "&characterEncoding=UTF-8" + "&useUnicode=yes", userName, password);

            System.out.println("Connected to the database successfully!");
        } catch (Exception e) {
            // Create the missing database once, then retry the connection
            if ((e.getMessage().toLowerCase().indexOf("unknown database") > -1) && (!creationTested)) {
                creationTested = true;
                createDatabase(host, finalPort, dbName, userName, password);
                // The retry already has creationTested set, so a second unknown-database failure
                // falls through to print the exception and return false.
                return connect(host, finalPort, dbName, userName, password);
            }

            System.out.println("Exception = " + e);
            return false;
        }

        return true;
    }


    public void disconnect() {
        try {
            this.conn.close();
        } catch (Exception e) {
            System.out.println("Exception = " + e);
        }
    }

    /**
     * Returns the count from executeUpdate, or -1 on any exception, including a
     * NullPointerException when no connection was made.
     */
    public int updateQuery(String query) {
        try {
            Statement st = this.conn.createStatement();
            int ret = st.executeUpdate(query);

            st.close();
            return ret;
        } catch (Exception e) {
            System.out.println("Exception = " + e);
            return -1;
        }
    }

    /**
     * The Statement is left open because closing it would also close the returned ResultSet;
     * callers release it through getStatement(), as checkTableExistance does on a match.
     */
    public ResultSet executeQuery(String query) {
        try {
            Statement st = this.conn.createStatement();
            return st.executeQuery(query);
        } catch (Exception e) {
            System.out.println("Exception = " + e);
            return null;
        }
    }

    public boolean checkTableExistance(String tableName) {
        // Backslashes are doubled before quotes are escaped, so O'x becomes O\'x and stays inside
        // the quoted literal; '_' and '%' still act as LIKE wildcards.
        String safeTableName = tableName == null ? null : tableName.replace("\\", "\\\\").replace("'", "\\'");
        String sql = "SHOW TABLES FROM `" + this.dbName + "` LIKE '" + safeTableName + "'";
        ResultSet results = executeQuery(sql);
        // executeQuery gives null when the query fails, for example when not connected
        if (results == null)
            return false;
        try {
            if (results.next()) {
                // Closing the statement also closes its result set.
                results.getStatement().close();
                return true;
            } else {
                results.close();
                return false;
            }
        } catch (SQLException ex) {
            System.out.println("Exception = " + ex);
            return false;
        }
    }

    private void createDatabase(String host, int port, String dbName, String userName, String password) {
        try {
            Class.forName("com.mysql.jdbc.Driver");
            // The URL has no database part, so this connection works while the target database
            // does not exist yet.
            Connection con = DriverManager.getConnection(
                    "jdbc:mysql://" + host + ":" + port, userName,
                    password);
            try {
                Statement st = con.createStatement();
                // Errors are only printed; the retry in connect shows whether creation worked.
                st.executeUpdate("CREATE DATABASE `" + dbName + "`" + " DEFAULT CHARACTER SET ucs2");
            } catch (SQLException sqlEx) {

                System.out.println("Exception = " + sqlEx);
            }
            con.close();
        } catch (Exception e) {

            System.out.println("Exception = " + e);
        }
    }

    public String getDbName() {
        return dbName;
    }
}
