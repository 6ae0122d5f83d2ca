/*
 * Static helpers that read, write, copy, list and delete files, and that build a lowercase
 * file-name key. getFileContentsAsString and copyFile size one buffer from File.length() and loop
 * until it is full. getFileContentsAsLines reads line by line with the platform default charset.
 * The write methods replace the file and encode with UTF-8 unless an encoding is given, and the
 * line-based overloads all end in one method that joins a range of lines. Most failures are
 * printed and reported as null or false, but copyFile throws them to its caller, and a private
 * constructor blocks instances.
 */
package iust.tools.file;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FileTools {

    /**
     * Returns the whole file decoded as UTF-8, or null if opening, reading or closing fails.
     */
    public static String getFileContentsAsString(String filename) {
        File file = new File(filename);
        FileInputStream inputStream = null;

        try {
            inputStream = new FileInputStream(file);


            // The array is sized once from the file length; the loop keeps reading because one
            // read may return fewer bytes than asked.
            byte[] bytes = new byte[(int) file.length()];

            int offset = 0;
            while (offset < bytes.length)
                offset += inputStream.read(bytes, offset, bytes.length - offset);

            return new String(bytes, "UTF-8");
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            return null;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                // A return in finally overrides the earlier one, so a failed close yields null
                // even after a full read.
                return null;
            }
        }
    }

    /**
     * Decodes with the platform default charset, strips line terminators, returns an empty list
     * for an empty file and null on failure.
     */
    public static ArrayList<String> getFileContentsAsLines(String filename) {
        ArrayList<String> lines = new ArrayList<String>(10);
        File file = new File(filename);
        // fis is closed on an error path too
        try (FileInputStream fis = new FileInputStream(file)) {
            BufferedInputStream bis = new BufferedInputStream(fis);
            BufferedReader dis = new BufferedReader(new InputStreamReader(bis));

            String line = dis.readLine();
            while (line != null) {
                lines.add(line);
                line = dis.readLine();
            }

            // These closes run only on success; try-with-resources closes fis on either path, and
            // closing a FileInputStream a second time has no effect.
            fis.close();
            bis.close();
            dis.close();
            return lines;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean writeFileContentsFromString(String filename, String content) {
        return writeFileContentsFromString(filename, content, "UTF-8");
    }

    /**
     * Replaces any existing content. The stream is opened before getBytes, so an unknown encoding
     * truncates the file and then returns false. A null content throws instead of returning false.
     */
    public static boolean writeFileContentsFromString(String filename, String content, String encoding) {
        File file;
        FileOutputStream outputStream = null;

        try {
            file = new File(filename);
            outputStream = new FileOutputStream(file);
            byte[] bytes = content.getBytes(encoding);
            outputStream.write(bytes);
            return true;
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            return false;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                // Overrides the earlier true when closing fails.
                return false;
            }
        }
    }

    // Keeps underscores, digits and letters; replaces some special characters with a letter each
    public static StringBuilder standardizedFileName(String filename, int size, boolean music, String keyword, int searchType) {
        // Example: "My Song", size 5, music true, keyword "x(1)", searchType 2 build "m_my
        // song_5_x(1)_2", which the loop turns into "m_myssong_5_xp1c_2".
        String finalFilename = filename;
        if (size > -1) finalFilename += "_" + size;
        if (music) finalFilename = "M_" + finalFilename;
        if (keyword != null) finalFilename += "_" + keyword;
        finalFilename += "_" + searchType;
        finalFilename = finalFilename.toLowerCase();


        StringBuilder stringBuilder = new StringBuilder(finalFilename.length());
        for (int i = 0; i < finalFilename.length(); i++) {
            char ch = finalFilename.charAt(i);
            if (ch == '_')
                stringBuilder.append(ch);

            if (ch >= '0' && ch <= '9') stringBuilder.append(ch);
            if (ch >= 'a' && ch <= 'z') stringBuilder.append(ch);
            if (ch >= 'A' && ch <= 'Z') stringBuilder.append(ch);

            // Characters with no mapping, such as '.', '/', '-' or non-ASCII letters, are dropped.
            switch (ch) {
                case '|':
                    stringBuilder.append('o');
                    break;
                case ')':
                    stringBuilder.append('c');
                    break;
                case '(':
                    stringBuilder.append('p');
                    break;
                case '%':
                    stringBuilder.append('r');
                    break;
                case '\'':
                    stringBuilder.append('i');
                    break;
                case '"':
                    stringBuilder.append('q');
                    break;
                case ' ':
                    stringBuilder.append('s');
                    break;
                case '`':
                    stringBuilder.append('a');
                    break;
                case '=':
                    stringBuilder.append('t');
                    break;

                default:
                    break;
            }
        }
        return stringBuilder;
    }

    /**
     * Reads the whole source into memory, then creates or overwrites dest; unlike the other
     * helpers, it passes failures to the caller.
     */
    public static void copyFile(String source, String dest) throws FileNotFoundException, IOException {
        File sourceFile = new File(source);
        FileInputStream inputStream = new FileInputStream(sourceFile);


        long size = sourceFile.length();
        byte[] bs = new byte[(int) size];
        int off = 0;
        while (off < bs.length)
            off += inputStream.read(bs, off, bs.length - off);

        inputStream.close();

        FileOutputStream outputStream = new FileOutputStream(dest);

        outputStream.write(bs);
        outputStream.flush();
        outputStream.close();
    }

    /**
     * Returns bare names of plain files only, in the order listFiles gives. A missing path or a
     * non-directory yields an empty list because listFiles returns null.
     */
    public static ArrayList<String> getFileList(String path) {
        ArrayList<String> files = new ArrayList<>(10);

        File folder = new File(path);
        File[] listOfFiles = folder.listFiles();
        if (listOfFiles == null) {
            return files;
        }

        for (int i = 0; i < listOfFiles.length; i++) {
            if (listOfFiles[i].isFile()) {
                files.add(listOfFiles[i].getName());
            }
        }

        return files;
    }

    // Deletes every file in the same folder whose name starts with the part of the file name before '~'
    public static void deleteSimilarFiles(String fileAddress) {
        // Example: "/data/cache/song~3.mp3" gives folder "/data/cache/" and prefix "song", which
        // matches song~1.mp3 and songbook.txt too. A name that starts with '~' gives an empty
        // prefix, so every entry matches. Without '~', nothing is deleted.
        if (fileAddress.indexOf('~') == -1) {
            return;
        }
        int index = fileAddress.lastIndexOf(File.separator);
        final String folder = fileAddress.substring(0, index + 1);
        String tempFilenamePattern = fileAddress.substring(index + 1);

        index = tempFilenamePattern.indexOf('~');
        final String filenamePattern = tempFilenamePattern.substring(0, index);

        File deletionFolder = new File(folder);
        File[] filesToDelete = deletionFolder.listFiles(new FilenameFilter() {

            @Override
            public boolean accept(File file, String name) {
                if (name.startsWith(filenamePattern)) {
                    return true;
                }
                return false;
            }
        });
        if (filesToDelete != null) {
            for (int i = 0; i < filesToDelete.length; i++) {
                // Matching directories are passed to delete as well, and delete removes only empty
                // ones.
                filesToDelete[i].delete();
            }
        }
    }


    private FileTools() {
    }

    public static boolean writeFileContentsFromLines(String filename, ArrayList<String> lines) {
        return writeFileContentsFromLines(filename, lines, "UTF-8");
    }

    public static boolean writeFileContentsFromLines(String filename, ArrayList<String> lines, String encoding) {
        // Writes the whole list.
        return writeFileContentsFromLines(filename, lines, encoding, 0, lines.size());
    }

    /**
     * Writes lines startIndex to startIndex+length-1, each followed by '\n', so the output ends
     * with a newline. A length of 0 writes an empty file.
     */
    public static boolean writeFileContentsFromLines(String filename, ArrayList<String> lines, String encoding, int startIndex, int length) {
        StringBuilder builder = new StringBuilder(lines.size());

        for (int i = startIndex; i < startIndex + length; i++) {
            // An index out of range throws here, before the file is opened, so the existing file
            // is left untouched.
            String line = lines.get(i);
            builder.append(line).append('\n');
        }

        File file;
        FileOutputStream outputStream = null;

        try {
            file = new File(filename);
            outputStream = new FileOutputStream(file);
            byte[] bytes = builder.toString().getBytes(encoding);
            outputStream.write(bytes);
            return true;
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            return false;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                return false;
            }
        }
    }
}
