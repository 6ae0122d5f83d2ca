/*
 * Static logger that prints each accepted entry to standard output and also buffers it in a shared
 * list. log compares the message level with logLevel; logException captures the text of a stack
 * trace. forceWrite appends the buffer to logfile and then clears it. Entries wait in memory until
 * a batch fills or forceWrite is called.
 */
package iust.tools.logger;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;

public final class FileLogger {
    /**
     * Order matters: a message shows when its ordinal is at most logLevel's. An urgent message (1)
     * shows under urgent or above, and even disable lets messages of level disable through.
     */
    public enum LogLevel {
        disable, urgent, normal, many, massive, all
    }

    /**
     * Cleared only after all entries have been written.
     */
    private static ArrayList<String> logs = new ArrayList<>();

    /**
     * Batch size that triggers forceWrite.
     */
    final static int FORCE_NUMBER = 20;
    private static String logfile = "logs";
    public static LogLevel logLevel = LogLevel.all;

    /**
     * Takes effect at the next forceWrite; the default "logs" is relative to the working
     * directory.
     */
    public static void setFile(String logfile) {
        FileLogger.logfile = logfile;
    }

    public static void log(LogLevel level, String logLine) {
        if (level.ordinal() <= logLevel.ordinal()) {
            Date time = new Date(System.currentTimeMillis());
            System.out.println(time + ": " + logLine + "\r\n");
            logs.add(time + ": " + logLine);
            // at or past the batch size, since a failed write leaves the entries buffered
            if (logs.size() >= FORCE_NUMBER)
                forceWrite();
        }
    }

    private static String exceptionString = "";

    public static void logException(Exception exp) {
        exp.printStackTrace();

        // Reset because the anonymous stream appends to this static field; each byte becomes one
        // char.
        exceptionString = "";

        // Collects the printed stack trace into exceptionString
        PrintStream printStream = new PrintStream(new OutputStream() {
            @Override
            public void write(int i) throws IOException {
                exceptionString += (char) (i);
            }
        });

        exp.printStackTrace(printStream);
        logs.add(exceptionString);
        if (logs.size() == FORCE_NUMBER)
            forceWrite();
    }

    /**
     * Opens the file in append mode. On an IOException the buffer is kept for the next call, and
     * the failure itself is added to it through logException.
     */
    public static void forceWrite() {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(logfile, true));
            for (String log : logs) {
                writer.write(log + "\r\n");
            }
            logs.clear();
            // The close in finally runs again, and closing a BufferedWriter twice has no effect.
            writer.close();
        } catch (IOException ex) {
            FileLogger.logException(ex);
        } finally {
            try {
                if (writer != null)
                    writer.close();
            } catch (IOException ex) {
                FileLogger.logException(ex);
            }
        }
    }
}
