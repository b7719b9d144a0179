/*
 * Fetches a URL with a GET request and writes the response body into the file given as directory,
 * 1024 bytes at a time. Any exception, from opening the file, connecting or reading, is printed
 * and caught, and the method returns normally either way.
 */
package belranor.com.live100years.ItemModels;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader
{
    public static void DownloadFile(String fileURL, File directory)
    {
        try
        {
            // The output file is opened before connecting, so it is created or truncated even if
            // the download then fails.
            FileOutputStream f = new FileOutputStream(directory);
            URL u = new URL(fileURL);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("GET");
            c.setDoOutput(false);
            c.connect();

            InputStream in = c.getInputStream();

            byte[] buffer = new byte[1024];
            int len1 = 0;
            // read returns -1 at end of stream, which ends the loop.
            while ((len1 = in.read(buffer)) > 0) {
                f.write(buffer, 0, len1);
            }
            f.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
