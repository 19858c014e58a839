/*
 * Downloads the whole response body of a URL over HttpURLConnection, decodes it with the given
 * charset name, and returns null on any failure.
 */
package app.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlFetcher {

    /**
     * These charset names are for callers to pass to fetchUrlText. They are mutable statics that
     * fetchUrlText does not read itself.
     */
    public static String defaultCharset = "UTF-8";
    public static String legacyCharset = "gb2312";

    /**
     * 读取网络的文件
     * @param fileUrl 文件地址
     * @param charset 文件编码
     * @return content
     */
    public static String fetchUrlText(String fileUrl, String charset){
        String content = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(fileUrl);
            connection = (HttpURLConnection) url.openConnection();
            // The timeouts are in milliseconds: 3 s to connect and 5 s per read. Exceeding either
            // raises an exception that ends in a null result.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(5000);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try (InputStream inputStream = connection.getInputStream()) {
                byte[] b = new byte[1024];
                int len;
                while ((len = inputStream.read(b)) != -1){
                    outputStream.write(b,0,len);
                }
                inputStream.close();
            }
            // Bytes are decoded only after the whole stream is read, so multi-byte characters
            // split across 1024-byte reads stay intact. An unknown charset name throws and yields
            // null.
            content = outputStream.toString(charset);
            outputStream.close();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // Runs on both success and failure, so the connection is disconnected either way.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return content;
    }
}
