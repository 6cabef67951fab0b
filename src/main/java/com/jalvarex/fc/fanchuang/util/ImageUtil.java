/*
 * Converts a Bitmap to Base64 text and back: bitmapToBase64 compresses to JPEG at quality 30 and
 * encodes the bytes, and base64ToBitmap decodes the text and rebuilds a Bitmap.
 */
package com.jalvarex.fc.fanchuang.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtil {
	@SuppressLint("NewApi")
	public static String bitmapToBase64(Bitmap bitmap) {  
		  
        // Stays null when the bitmap is null or an IOException is caught, so callers must handle a
        // null result.
        String reslut = null;  
        ByteArrayOutputStream baos = null;  
        try {  
            if (bitmap != null) {  
                baos = new ByteArrayOutputStream();  
                // Quality 30 on the 0 to 100 scale is lossy, so a round trip through
                // base64ToBitmap does not give back the original pixels.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);  
                  
                baos.flush();  
                baos.close();  
  
                byte[] bitmapBytes = baos.toByteArray();  
                reslut = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);  
            }  
        } catch (IOException e) {  
            e.printStackTrace();  
        } finally {  
            try {  
                if (baos != null) {  
                    baos.close();  
                }  
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
        }  
        return reslut;  
    }  
  
    public static Bitmap base64ToBitmap(String base64Data) {  
        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);  
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);  
        return bitmap;  
    }
}
