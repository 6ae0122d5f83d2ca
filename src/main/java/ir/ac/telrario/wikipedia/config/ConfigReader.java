package ir.ac.telrario.wikipedia.config;

import iust.tools.file.FileTools;

import java.util.ArrayList;

/**
 * Holds the five SQL connection settings read from a name=value text file. Host and port start as
 * localhost and 3306, and the other three stay null until a file sets them.
 */
public class ConfigReader {
    private String sqlHost;
    private int sqlPort;
    private String sqlUsername;
    private String sqlPassword;
    private String sqlDatabase;
    /**
     * Each name's position is its case number in the switch in loadSettings. Reordering or
     * inserting a name makes its value land in a different field.
     */
    private final String[] paramNames = new String[]{"sql.host", "sql.port", "sql.username", "sql.password", "sql.database"};

    public ConfigReader() {
        sqlHost = "localhost";
        sqlPort = 3306;
    }

    //<editor-fold defaultstate="collapsed" desc="Public Methods">
    public void loadSettings(String filename) {
        ArrayList<String> lines = FileTools.getFileContentsAsLines(filename);
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            for (int j = 0; j < paramNames.length; j++) {
                String paramName = paramNames[j];
                // This is a prefix match on the trimmed line, and the value is everything after
                // the first '=', trimmed. "sql.port=3307" and "sql.port = 3307" both give "3307".
                // A line with no '=' yields the whole line, and a repeated name keeps the last
                // value.
                if (line.startsWith(paramName)) {
                    int equalIndex = line.indexOf("=");
                    String paramValue = line.substring(equalIndex + 1).trim();
                    switch (j) {
                        case 0:
                            sqlHost = paramValue;
                            break;
                        case 1:
                            // A non-numeric port throws NumberFormatException out of
                            // loadSettings.
                            sqlPort = Integer.parseInt(paramValue);
                            break;
                        case 2:
                            sqlUsername = paramValue;
                            break;
                        case 3:
                            sqlPassword = paramValue;
                            break;
                        case 4:
                            sqlDatabase = paramValue;
                            break;
                    }
                    // Stops at the first matching name, so one line sets at most one field.
                    break;
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Properties">
    public String getSqlHost() {
        return sqlHost;
    }

    public int getSqlPort() {
        return sqlPort;
    }

    public String getSqlUsername() {
        return sqlUsername;
    }

    public String getSqlPassword() {
        return sqlPassword;
    }

    public String getSqlDatabase() {
        return sqlDatabase;
    }
    //</editor-fold>

}
