/*
 * When every character of the decoded QR text fits ISO-8859-1, those bytes are read back as
 * GB2312. Other text is returned unchanged, and an unsupported charset yields "".
 */
package com.caltania.guard.barcodescanner.photo;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class PhotoRecode {
    /**
     * 二维码解析
     */
    public static String recode(String str) {
        String formart = "";

        try {
            boolean ISO = Charset.forName("ISO-8859-1").newEncoder().canEncode(str);
            if (ISO) {
                formart = new String(str.getBytes("ISO-8859-1"), "GB2312");
                Log.i("1234      ISO8859-1", formart);
            } else {
                formart = str;
                Log.i("1234      stringExtra", str);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return formart;
    }
}
