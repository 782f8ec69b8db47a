/*
 * Fetches a URL's whole body as a UTF-8 string in one blocking call, so on Android it must run off
 * the main thread.
 */
package com.selvelin.daily.horoscope.myhoroscope;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class WebWeb {

    /**
     * Sends a GET to url and returns the reply body, or null when the request fails, including an
     * error status from the server.
     */
    public static String send(String url, Context ctx) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                // Decoding only after every byte is in keeps a character that is split across two
                // reads intact.
                return body.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
