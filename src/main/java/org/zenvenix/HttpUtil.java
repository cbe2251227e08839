/*
 * Sends one form-encoded POST of a UTF-8 body and returns the whole response decoded as UTF-8. Any
 * I/O failure, including an HTTP status of 400 or more (getInputStream then throws), is logged and
 * gives an empty string, so callers can't tell a failure from an empty reply.
 */
package org.zenvenix;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    public static String doPost(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("utf-8"));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read gives -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return answer.toString("utf-8");
        } catch (IOException e) {
            Log.e("HttpUtil", "doPost: " + e.getMessage());
            return "";
        }
    }
}
