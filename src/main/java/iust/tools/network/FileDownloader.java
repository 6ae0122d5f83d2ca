/*
 * Downloads a URL to a local file, with optional UTF-8 output and a static proxy shared by every
 * call in the process. The public overloads add a default timeout or a destination directory, or
 * check the address, and all of them end in the four-argument FileDownload that does the transfer.
 * Proxy settings live in static fields that setProxy writes. The transfer reads those fields and
 * sets the JVM proxy properties from them. When a download fails with a message containing "403",
 * the proxy-or-direct choice flips for the next call. FakeFileDownload copies a local file into a
 * stream, and getWebSite prints a page to standard output.
 */
package iust.tools.network;

import iust.tools.data.DataConverter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;


public class FileDownloader {

     
    /**
     * BUFF_SIZE is the chunk size of each network read, and DEFAULT_TIME_OUT is the connect
     * timeout in milliseconds used by the overloads that take no timeout.
     */
    final static int BUFF_SIZE = 8192;
    final static int DEFAULT_TIME_OUT = 5000;
    /**
     * A null proxyHost means downloads never set or clear the JVM proxy properties.
     */
    private static String proxyHost = null;
    private static String proxyPort = null;
    private static String proxyUser = null;
    private static String proxyPass = null;
    /**
     * When autoProxyToggle is true, the proxy is used only while proxyToogleStatus is true, and
     * that flag flips after each "403" failure. When autoProxyToggle is false, the proxy is used
     * whenever a host is set.
     */
    private static boolean autoProxyToggle = true;
    private static boolean proxyToogleStatus = true;
    
    /**
     * Resetting the status to true makes the next download go through the newly given proxy, even
     * if an earlier 403 had switched to direct.
     */
    public static void setProxy(String hostName, String port, String user, String pass) {
        proxyHost = hostName;
        proxyPort = port;
        proxyUser = user;
        proxyPass = pass;
        proxyToogleStatus = true;
    }
    
    /**
     * Reads the whole local file into one buffer sized by available() and writes it to the stream,
     * which is then closed here. IO errors are printed, not thrown.
     */
    public static void FakeFileDownload(String fileAddress,OutputStream stream){
        FileInputStream fileInputStream = null;
        try {
                fileInputStream=new FileInputStream(fileAddress);
                byte[] buffer = new byte[fileInputStream.available()];                          
                
                int read=0;
                // A single read may return fewer bytes than asked for, so the offset keeps growing
                // until the buffer is full.
                while ( read < buffer.length) {
                    read+=fileInputStream.read(buffer, read, buffer.length - read);
                }
                stream.write(buffer);
                stream.flush();
                stream.close();
        } catch (IOException ex) {
                ex.printStackTrace();
        } finally{
            try {fileInputStream.close();} catch(Exception e){}            
        }
    }

    
    public static boolean FileDownload(String fileAddress, String file, boolean utfText) {
        return FileDownload(fileAddress, file, utfText, DEFAULT_TIME_OUT);
    }
    
    public static boolean FileDownload(String fileAddress, String file, boolean utfText, int timeout) {
        OutputStream os = null;
        InputStream is = null;
        try {
            
            System.out.println("Proxy: " + proxyUser + ":****@" + proxyHost + ":" + proxyPort);
                       
            // Example: host set, autoProxyToggle true and proxyToogleStatus false gives false, so
            // the connection goes direct and the properties are cleared.
            boolean useProxy = proxyHost != null && (!autoProxyToggle || proxyToogleStatus);
            if (useProxy) {

                // These are JVM-wide system properties, so later connections anywhere in the
                // process also use them until a direct download clears them.
                System.setProperty("http.proxyHost", proxyHost);
                System.setProperty("http.proxyPort", proxyPort);
            } else if (proxyHost != null) {
                System.clearProperty("http.proxyHost");
                System.clearProperty("http.proxyPort");
            }

            int ByteWritten = 0;
            URL fileUrl = new URL(fileAddress);
            URLConnection URLConn = fileUrl.openConnection();
          
                        
            // The Basic header is the Base64 of "user:pass" and is added only when the proxy is in
            // use and a user is set.
            if (useProxy && proxyUser != null) {
                System.out.println("Proxy: " + proxyUser + ":****@" + proxyHost + ":" + proxyPort);
                String userPassword = proxyUser + ":" + proxyPass;
                URLConn.setRequestProperty("Proxy-Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(userPassword.getBytes()));
            }                
            
            URLConn.setConnectTimeout(timeout);
            
            // getContentType makes the connection, so the request properties and timeout must be
            // set before this call.
            String type = URLConn.getContentType();            
            if (type == null) {                    
                System.out.println("File type is unknown. assuming UTF!");                    
            }
            System.out.println("File type is " + type);
            // Only a content type containing "1256" turns on re-encoding. For example "text/html;
            // charset=windows-1256" gives true, while null or "text/html; charset=utf-8" gives
            // false.
            boolean arabic = false;
            if(type==null)
                arabic=false;            
            else if(type.indexOf("1256")>-1)
                arabic=true;
            
            is = URLConn.getInputStream();
            System.out.println("working: " + System.getProperty("user.dir"));
            File ff = new File(file);
            if (!ff.exists()) {
            	System.out.println("file: " + ff.getAbsolutePath());
            }
            
            // FileOutputStream overwrites an existing file. When utfText is true, the three BOM
            // bytes come before any content.
            os = new BufferedOutputStream(new FileOutputStream(file));                
            if (utfText){ //UTF-8 byte order mark
                os.write(0xef);                
                os.write(0xbb);                
                os.write(0xbf);
            }
            byte[] buf = new byte[BUFF_SIZE];
            int numOfBytes = is.read(buf);
            byte[] buf2 = null;
            String temp="";
            while (numOfBytes != -1) { 
                // Windows-1256 is single-byte, so decoding each chunk separately never splits a
                // character; each chunk is decoded, the entity "&#x6CC;" is replaced by its
                // character, and the result is written as UTF-8.
                if (utfText&arabic) {
                    temp=new String(buf, 0, numOfBytes,"WINDOWS-1256");   
                    temp=DataConverter.replacement(temp, "&#x6CC;", "ی");
                    buf2 = temp.getBytes("UTF8");
                    os.write(buf2, 0, buf2.length);    
                } else {                    
                    os.write(buf, 0, numOfBytes);
                }
                // The count is of bytes read from the network, not of the re-encoded bytes
                // written, so the two can differ for 1256 pages.
                ByteWritten += numOfBytes;
                numOfBytes = is.read(buf);                    
            }
            
            System.out.println("Downloaded Successfully.");
            System.out.println("No of bytes :" + ByteWritten);
            return true;
        } catch (Exception e) {

            // Flipping the status makes the next call try the other route, proxy or direct.
            if (e.getMessage().contains("403")) {
                if (autoProxyToggle) {
                    proxyToogleStatus = !proxyToogleStatus;
                }
            }
            System.out.println("page " + fileAddress + " was not downloaded! " + "Exception = " + e.getMessage());
            return false;
        } finally {
            // The finally block runs after the return in try or catch, and its return false
            // replaces a true result if closing throws.
            try {
                is.close();
                os.close();
            } catch (Exception e) {
                return false;
            }
        
        }
    }

    public static boolean FileDownload(String fileAddress, String localFileName, String destinationDir, boolean utfText) {
        return FileDownload(fileAddress, localFileName,destinationDir, utfText,DEFAULT_TIME_OUT);
    }
    
    public static boolean FileDownload(String fileAddress, String localFileName, String destinationDir, boolean utfText, int timeout) {
        String file;

        try {
            
            // With an empty directory the file name is used as given. With "out" and "a.txt" the
            // path becomes "out/a.txt" on a system whose separator is '/'.
            if (destinationDir.length() == 0) {
                file = localFileName;
            } else {
                file = destinationDir + File.separator + localFileName;
            }

            return FileDownload(fileAddress,file,utfText,timeout);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the whole response and prints it, followed by its size. It returns true once the
     * stream is read to the end, and false on any IO or URL error.
     */
    public static boolean getWebSite(URL site, String dest) {
        try {
            // open a connection to the site
            URLConnection siteconnection = site.openConnection();
            // get the input stream from the connection, and map 
            // it to a BufferedInputStream
            BufferedInputStream buffer =
                    new BufferedInputStream(siteconnection.getInputStream());
            StringBuilder builder = new StringBuilder();
            int inByte;
            // read bytes from the site and concatenate them 
            // into the line buffer
            while ((inByte = buffer.read()) != -1) {
                // Each byte becomes one char, so the builder length printed below equals the
                // number of bytes read.
                builder.append((char) inByte);
            }
            // close the stream when we're done
            buffer.close();
            // write the contents of the site as a string.
            System.out.println(builder.toString());

            // print out the size of the page.
            System.out.println("The size of the web page is "
                    + builder.length() + " bytes.");
            return true;
        } // if it's a malformed URL, report the error
        catch (MalformedURLException ex) {
            ex.printStackTrace();
            return false;
        } // if there's a problem with IO, report the error
        catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public static boolean fileDownload(String fAddress, String destinationFile) {
        return fileDownload(fAddress, destinationFile,DEFAULT_TIME_OUT);
    }
    
    public static boolean fileDownload(String fAddress, String destinationFile, int timeout) {
        return fileDownload(fAddress, destinationFile,false,timeout);
    }

    public static boolean fileDownload(String fAddress, String destinationFile, boolean utfText) {
        return fileDownload(fAddress, destinationFile, utfText, DEFAULT_TIME_OUT);
    }
    
    public static boolean fileDownload(String fAddress, String destinationFile, boolean utfText, int timeout) {        
        int slashPos = fAddress.lastIndexOf('/');
        int periodIndx = fAddress.lastIndexOf('.');
        if (periodIndx >= 1 && slashPos >= 0
                && slashPos < fAddress.length() - 1) {
            return FileDownload(fAddress, destinationFile, "",utfText,timeout);
        } else {
            System.out.println("Specify correct path or file name.");
            return false;
        }        
    }
    

    /**
     * Runs only with exactly two arguments, so the loop makes one download, saving the address in
     * args[1] to the path in args[0].
     */
    public static void main(String[] args) {
        // usage: [destination] [file]
        if (args.length == 2) {
            for (int indx = 1; indx < args.length; indx++) {
                fileDownload(args[indx], args[0]);
            }
        }       
    }
}
