package iust.tools.data;

import com.inamik.utils.SimpleTableFormatter;
import com.inamik.utils.TableFormatter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.HashMap;
import java.util.StringTokenizer;

public final class DataConverter {
    
    /**
     * Maps "-flag" arguments to null and "name=value" arguments to their value; later duplicates
     * overwrite earlier ones.
     */
    public static HashMap<String, String> parseParameters(String args[]) {
        HashMap<String, String> param = new HashMap<String, String>(4);
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            if (arg.startsWith("-")) {
                param.put(arg, null);
            }
            
            // An argument like "-x=5" is stored twice, as "-x=5" mapped to null and "-x" mapped to
            // "5". A leading '=' is not split.
            int index = arg.indexOf('=');
            if (index > 0) {
                String paramName = arg.substring(0, index);
                String paramValue = arg.substring(index + 1);
                param.put(paramName, paramValue);
            }
        }
        
        return param;
    }
    
    /**
     * Creates one string from given String array. The strings are separated by the Delim.
     * 
     * @param tokens
     *            String array
     * @param delim
     *            delimiter string
     * @return string builder object containing the joined result.
     */
    public static StringBuilder arrayToString(Object tokens[], String delim) {
        if (tokens.length == 0)
            return new StringBuilder(1);
        StringBuilder sb = new StringBuilder(tokens.length * delim.length());
        for (int i = 0; i < tokens.length; i++) {
            Object o = tokens[i];
            sb.append(o).append(delim);
        }
        // Removes the trailing delimiter: {"a", "b"} with "," gives "a,b".
        sb.setLength(sb.length() - delim.length());
        return sb;
    }
    
    public static StringBuilder arrayToString(Object tokens[], int start, int length, String delim) {
        if (tokens.length == 0)
            return new StringBuilder(1);
        if (length == 0)
            return new StringBuilder(1);
        StringBuilder sb = new StringBuilder(length * delim.length());
        // start and start + length must lie within tokens; a zero length gives an empty builder.
        for (int i = start; i < start + length; i++) {
            Object o = tokens[i];
            sb.append(o).append(delim);
        }
        sb.setLength(sb.length() - delim.length());
        return sb;
    }
    
    /**
     * A time string is consisted of 8 characters such as: hh:mm:ss
     * 
     * hh:00-23 mm:00-59 ss:00-59
     * 
     * @param string
     *            Time string to be checked
     * @return true if time string is correct.
     */
    public static boolean checkTime(String string) {
        if (string == null)
            return false;
        if (string.length() != 8)
            return false;
        
        if (!Character.isDigit(string.charAt(0)) || !Character.isDigit(string.charAt(1))
                || !Character.isDigit(string.charAt(3)) || !Character.isDigit(string.charAt(4))
                || !Character.isDigit(string.charAt(6)) || !Character.isDigit(string.charAt(7)))
            return false;
        
        // Tens digits are bounded here: hour at most 2, minutes and seconds at most 5.
        if (isNumberLessThanOrEqual(2, string.charAt(0)) && isNumberLessThanOrEqual(5, string.charAt(3))
                && isNumberLessThanOrEqual(5, string.charAt(6)))
            ;
        else
            return false;
        
        // An hour starting with 2 needs a second digit of 0-3, so 23 passes and 24 fails; hours
        // 00-19 take any second digit.
        if (string.charAt(0) != '2' || isNumberLessThanOrEqual(3, string.charAt(1)))
            return true;
        return false;
    }
    
    /**
     * A date string is consisted of 8 characters such as: yy/mm/dd
     * 
     * yy:00-99 mm:1-12 dd:1-31
     * 
     * @param string
     *            Date string to be checked (in YY/MM/dd format).
     * @return true if date string is correct.
     */
    public static boolean checkDate(String string) {
        if (string == null)
            return false;
        if (string.length() != 8)
            return false;
        
        if (!Character.isDigit(string.charAt(0)) || !Character.isDigit(string.charAt(1))
                || !Character.isDigit(string.charAt(3)) || !Character.isDigit(string.charAt(4))
                || !Character.isDigit(string.charAt(6)) || !Character.isDigit(string.charAt(7)))
            return false;
        
        int year, month, day;
        year = parseInt(string.charAt(0)) * 10 + parseInt(string.charAt(1));
        month = parseInt(string.charAt(3)) * 10 + parseInt(string.charAt(4));
        if (month == 0 || month > 12)
            return false;
        day = parseInt(string.charAt(6)) * 10 + parseInt(string.charAt(7));
        if (day == 0 || day > 31)
            return false;
        // Months 7 to 12 have at most 30 days; months 1 to 6 allow 31.
        if (month > 6 && day == 31)
            return false;
        // December accepts day 30 only when year % 4 == 3; in other years it ends at 29.
        if (month == 12 && day == 30 && (year % 4) != 3)
            return false;
        
        return true;
    }
    
    public static long getLong(String time) {
        long length = 0;
        // Expects "hh:mm:ss" as accepted by checkTime; fields are read from fixed positions
        // unchecked, so "01:02:03" gives 3723000.
        length += (parseInt(time.charAt(0)) * 10 + parseInt(time.charAt(1))) * 60 * 60;
        length += (parseInt(time.charAt(3)) * 10 + parseInt(time.charAt(4))) * 60;
        length += parseInt(time.charAt(6)) * 10 + parseInt(time.charAt(7));
        length *= 1000;
        return length;
    }
    
    /**
     * Inverse of getLong: 3723000 gives "01:02:03". Hours are not wrapped at 24, so 90000000 gives
     * "25:00:00"; any sub-second remainder is dropped.
     */
    public static String getTime(long length) {
        int len = (int) (length / 1000);
        String hour = "" + len / 3600;
        if (hour.length() == 1)
            hour = "0" + hour;
        len = len % 3600;
        String min = "" + len / 60;
        if (min.length() == 1)
            min = "0" + min;
        len = len % 60;
        String sec = "" + len;
        if (sec.length() == 1)
            sec = "0" + sec;
        
        return hour + ":" + min + ":" + sec;
    }
    
    public static String getFormattedTextFromDate(long date) {
        // Uses the default time zone and locale, so the same instant can format differently on
        // other machines.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        
        int year = calendar.get(Calendar.YEAR);
        // Keeps only the last two digits of the year for the "yy/MM/dd HH:mm:ss" output.
        if (year > 100)
            year = year % 100;
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);
        
        return (year < 10 ? "0" + year : "" + year) + (month < 10 ? "/0" + month : "/" + month)
                + (day < 10 ? "/0" + day : "/" + day) + " " + (hour < 10 ? "0" + hour : "" + hour)
                + (min < 10 ? ":0" + min : ":" + min) + (sec < 10 ? ":0" + sec : ":" + sec);
    }
    
    public static long getSecondsFromShamsi(String date) {
        // Stays -1 when the text is null, shorter than eight characters after trimming, or has
        // non-numeric fields.
        long result = -1;
        try {
            // date is expected in yy/mm/dd format
            date = date.trim().substring(0, 8);
            int year = Integer.parseInt(date.substring(0, 2));
            int month = Integer.parseInt(date.substring(3, 5));
            int day = Integer.parseInt(date.substring(6, 8));
            
            result = 0;
            if (year % 4 == 3)
                result = (year - 3) / 4 * 1461 * 24L * 3600;
            else {
                int t = (year - 3) / 4;
                t = t * 1461 + ((year - 3) - ((year - 3) / 4) * 4) * 365;
                result = t * 24L * 3600;
            }
            if (month >= 1 && month <= 6)
                result += month * 31 * 24 * 3600;
            else
                result += (31 * 6 * 24 * 3600 + (month - 6) * 30 * 24 * 3600);
            result += day * 24 * 3600;
        } catch (Exception E) {
        }
        return result;
    }
    
    private static int parseInt(char ch) {
        // Only meaningful for '0' to '9'; other characters give values outside 0-9.
        return ch - '0';
    }
    
    private static boolean isNumberLessThanOrEqual(int number, char ch) {
        // True only for digit characters from '0' up to the digit equal to number, so number is
        // meant to be 0-9.
        return ((ch >= '0') && (ch <= '0' + number));
    }
    
    /**
     * A URI string is consisted of "user@domain" and none of its parts are Null.
     * 
     * @param string
     *            URI string to be checked.
     * @return true if URI string is correct.
     */
    public static boolean checkURI(String string) {
        if (string == null)
            return false;
        if (string.length() < 3)
            return false;
        
        // Splits at the first '@'; a second '@' lands in the domain and fails isValidName.
        int index = string.indexOf("@");
        
        if (index == -1)
            return false;
        
        String user = string.substring(0, index);
        String domain = string.substring(index + 1);
        
        if (!isValidName(user))
            return false;
        if (!isValidName(domain))
            return false;
        
        return true;
    }
    
    /**
     * A number string is consisted of digits 0-9 .
     * 
     * @param string
     *            The string to be checked.
     * @param min
     *            The minimum acceptable number to the input number.
     * @param max
     *            The maximum acceptable number to the input number, -1 for no upper limit.
     * @return true if check has been true.
     * */
    public static boolean checkNumber(String string, int min, int max) {
        // The string must not be null, since length() is called before the try.
        if (string.length() == 0)
            return false;
        // Because -1 means no upper limit, -1 itself cannot serve as an upper bound.
        if (max == -1)
            max = Integer.MAX_VALUE;
        try {
            int num = Integer.parseInt(string);
            if (num < min || num > max)
                return false;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    public static boolean isValidName(String string) {
        // Surrounding whitespace is ignored; inside, spaces, '_', '.', CR and LF are allowed
        // besides letters and digits, including non-ASCII letters.
        string = string.trim();
        if (string.length() == 0)
            return false;
        
        for (int i = 0; i < string.length(); i++) {
            char ch = string.charAt(i);
            if ((ch == '_') || (ch == ' ') || (ch == '.') || (ch == '\r') || (ch == '\n'))
                continue;
            
            if (!Character.isLetterOrDigit(ch))
                return false;
        }
        return true;
    }
    
    public static String replacement(String text, String from, String to) {
        int index = 0;
        while (text.indexOf(from, index) > -1) {
            index = text.indexOf(from, index);
            text = text.substring(0, index) + to + text.substring(index + from.length());
            // search on after the inserted text, so it is never matched again
            index += to.length();
        }
        return text;
    }
    
    public static byte[] intToBytes(int in) {
        // Little-endian: the lowest byte goes to index 0, so 0x01020304 becomes {0x04, 0x03, 0x02,
        // 0x01}.
        final byte[] temp = new byte[4];
        temp[3] = (byte) (0xff & (in >> 24));
        temp[2] = (byte) (0xff & (in >> 16));
        temp[1] = (byte) (0xff & (in >> 8));
        temp[0] = (byte) (0xff & in);
        return temp;
    }
    
    /**
     * @param b
     *            contains bytes which construct the integer.
     * @return the integer value.
     **/
    public static int bytesToInt(byte[] b) {
        // Inverse of intToBytes; reads only the first four bytes, and masking with 0xff stops sign
        // extension of negative bytes.
        return (b[3] & 0xff) << 24 | (b[2] & 0xff) << 16 | (b[1] & 0xff) << 8 | b[0] & 0xff;
    }
    
    /**
     * This method converts temperature units.
     * 
     * @param farenheit
     *            temperature's degree in farenheit
     * @return the equivalent temperature in celsius scale.
     **/
    public static int convertFarenheitToCelsius(int farenheit) {
        // Multiplying before dividing keeps precision; integer division truncates toward zero, so
        // 100 gives 37 and 0 gives -17.
        return 5 * (farenheit - 32) / 9;
    }
    
    /**
     * This method converts temperature units.
     * 
     * @param celsius
     *            temperature's degree in celsius
     * @return the equivalent temperature in farenheit scale.
     **/
    public static int convertCelsiusToFarenheit(int celsius) {
        // 37 gives 9 * 37 / 5 = 66, plus 32 is 98; fractions are truncated.
        return 9 * celsius / 5 + 32;
    }
    
    public static String getFileContentsAsString(String filename) {
        String contents = null;
        FileInputStream inputStream = null;
        try {
            File f = new File(filename);
            inputStream = new FileInputStream(f);
            // The whole file is held in memory, sized from its length when the array is made.
            byte[] data = new byte[(int) f.length()];
            for (int off = 0; off < data.length;) {
                off += inputStream.read(data, off, data.length - off);
            }
            // Decodes with the platform default charset. Any open, read or close failure returns
            // null.
            contents = new String(data);
        } catch (FileNotFoundException e) {
            contents = null;
        } catch (IOException e) {
            contents = null;
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
                contents = null;
            }
        }
        
        return contents;
    }
    
    /**
     * This method reads a text file from hard disk and stores it in a FileLines and returns that value. Either a
     * {@link FileNotFoundException} or a {@link IOException} results in null return.
     * 
     * @param filename
     *            The filename to be read.
     * @return a FileLines object containing all String lines in the file, null if the file does not exist or read
     *         error occurs.
     */
    public static FileLines getFileContentsAsLines(String filename) {
        FileLines lines = new FileLines();
        File file = new File(filename);
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        BufferedReader dis = null;
        try {
            // Here BufferedInputStream is added for fast reading.
            fis = new FileInputStream(file);
            bis = new BufferedInputStream(fis);
            // InputStreamReader uses the platform default charset; readLine strips CR, LF and CRLF
            // terminators.
            dis = new BufferedReader(new InputStreamReader(bis));
            
            String line = null;
            while ((line = dis.readLine()) != null)
                lines.add(line);
            
            // Do not forget to close the buffer reader
            fis.close();
            bis.close();
            dis.close();
            return lines;
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }
    
    public static boolean writeFileContentsFromString(String filename, String content) {
        boolean result = true;
        FileOutputStream outputStream = null;
        try {
            File f = new File(filename);
            // Truncates an existing file rather than appending.
            outputStream = new FileOutputStream(f);
            // Encodes with the platform default charset; any write or close failure makes the
            // result false.
            byte[] data = content.getBytes();
            outputStream.write(data);
            result = true;
        } catch (FileNotFoundException e) {
            result = false;
        } catch (IOException e) {
            result = false;
        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                result = false;
            }
        }
        
        return result;
    }
    
    /**
     * This function turns the given file name into a friendly name. The size is appended to the name if it is not
     * negative and an "M" is prepended for music files; then the name is lower-cased, ASCII letters and digits are
     * kept, some special characters are replaced by letters and all other characters are dropped.
     *
     * @param filename
     *            The file name to be turned into standard version.
     * @param size
     *            A number appended to the name, ignored if negative.
     * @param music
     *            Decides whether the name is prefixed with "M".
     * @return the StringBuilder containing mutated file name.
     */
    public static StringBuilder standardizedFileName(String filename, int size, boolean music) {
        // The size is appended before the prefix is added, and a negative size is skipped.
        if (size > -1)
            filename += size;
        if (music)
            filename = "M" + filename;
        // Lowercasing also turns the "M" prefix into "m"; "a b" with size 12 and music set becomes
        // "masb12".
        filename = filename.toLowerCase();
        StringBuilder fileNamae = new StringBuilder(filename.length());
        char ch;
        for (int i = 0; i < filename.length(); i++) {
            ch = filename.charAt(i);
            if ((ch >= '0') && (ch <= '9'))
                fileNamae.append(ch);
            if ((ch >= 'a') && (ch <= 'z'))
                fileNamae.append(ch);
            if ((ch >= 'A') && (ch <= 'Z'))
                fileNamae.append(ch);
            switch (ch) {
                case ' ': // letter s
                    fileNamae.append('s');
                    break;
                case '=': // letter t
                    fileNamae.append('t');
                    break;
                case '|': // letter o
                    fileNamae.append('o');
                    break;
                case ')': // letter c
                    fileNamae.append('c');
                    break;
                case '(': // letter p
                    fileNamae.append('p');
                    break;
                case '\'': // letter i
                    fileNamae.append('i');
                    break;
                case '`': // letter a
                    fileNamae.append('a');
                    break;
                case '"': // letter q
                    fileNamae.append('q');
                    break;
                case '%': // letter r
                    fileNamae.append('r');
                    break;
            }
        }
        return fileNamae;
    }
    
    public static void copyFile(String source, String dest) throws FileNotFoundException, IOException {
        // Read the whole source file into memory
        File f = new File(source);
        FileInputStream fi = new FileInputStream(f);
        long l = f.length();
        // The whole source is loaded into memory; the destination is overwritten.
        byte[] b = new byte[(int) l];
        int off = 0;
        while (off < b.length)
            off += fi.read(b, off, b.length - off);
        fi.close();
        
        FileOutputStream fo = new FileOutputStream(dest);
        fo.write(b);
        fo.flush();
        fo.close();
    }
    
    public static String getTable(String tableString, boolean border) {
        // Both CR and LF are delimiters and empty tokens are never returned, so blank lines do not
        // create rows.
        StringTokenizer tokenizer = new StringTokenizer(tableString, "\r\n");
        
        TableFormatter tf = new SimpleTableFormatter(border);
        String line;
        while (tokenizer.hasMoreElements()) {
            line = tokenizer.nextToken();
            if (line.length() == 0)
                continue;
            tf = tf.nextRow();
            // Each line is a row and each tab starts a new cell; split drops trailing empty
            // strings, so "a\t\t" is one cell.
            String[] columns = line.split("\t");
            for (int i = 0; i < columns.length; i++) {
                String column = columns[i];
                tf = tf.nextCell().addLine(column);
            }
        }
        
        return getTableAsString(tf);
    }
    
    public static String getTableAsString(TableFormatter tf) {
        StringBuilder result = new StringBuilder();
        String table[] = tf.getFormattedTable();
        final int size = table.length;
        for (int i = 0; i < size; i++) {
            // Every line, including the last, ends with '\n'.
            result.append(table[i]).append('\n');
        }
        
        return result.toString();
    }
}
