package iust;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** The machine's MariaDB as the code names it: root with the password DB_PASSWORD on localhost:3306. */
public final class Database {

    private Database() {
    }

    public static Connection connect() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://localhost:3306/?useUnicode=yes&characterEncoding=UTF-8",
                "root", "DB_PASSWORD");
    }

    /** Runs the statements in order on one connection. */
    public static void sql(String... statements) throws SQLException {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            for (String s : statements)
                statement.executeUpdate(s);
        }
    }

    /** The rows of a select, a line each, its columns joined by '|'. */
    public static String query(String select) throws SQLException {
        StringBuilder rows = new StringBuilder();
        try (Connection connection = connect();
                Statement statement = connection.createStatement();
                ResultSet result = statement.executeQuery(select)) {
            int columns = result.getMetaData().getColumnCount();
            while (result.next()) {
                for (int i = 1; i <= columns; i++)
                    rows.append(result.getString(i)).append(i < columns ? "|" : "\n");
            }
        }
        return rows.toString();
    }
}
