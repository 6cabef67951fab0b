/*
 * On creation, encodes the current user id as a QR code with ZXing and shows it as a bitmap.
 * onCreate sets the layout and status bar colour, then passes the id and the fixed size to
 * generateBitmap. generateBitmap encodes the content to a module matrix at the requested pixel
 * size and copies it into an int pixel array. It then wraps that array in a bitmap.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的二维码
 * Opened from FirstFragment only for a logged-in user. Shows the user's id (G.getUserID()) as a
 * QR code.
 */
public class MyQRCodeActivity extends BaseActivity {
    private ImageView iv_qrcode;
    /**
     * Side of the QR bitmap in pixels; the ImageView scales it to its own size.
     */
    private static final int QR_SIZE = 600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        setStatusBarColor(R.color.white_main);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        // Encoding runs on the main thread during onCreate; if it fails, the null result leaves
        // the image view without an image.
        iv_qrcode.setImageBitmap(generateBitmap(G.getUserID(), QR_SIZE, QR_SIZE));
    }

    /**
     * Draws the QR matrix of content into a width × height bitmap, black modules on white.
     * Returns null if ZXing cannot encode the content.
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
        //设置字符编码
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            // Width and height go to the writer, so the matrix already holds one entry per output
            // pixel and needs no scaling.
            BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major layout: pixel (x=j, y=i) sits at index i * width + j; at 600 x 600 that is
            // 360000 ints.
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    pixels[i * width + j] = bitMatrix.get(j, i) ? Color.BLACK : Color.WHITE;
                }
            }
            // RGB_565 has no alpha and uses 2 bytes per pixel, which is enough for pure black and
            // white.
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            // The failure is only printed, and the caller gets null.
            e.printStackTrace();
        }
        return null;
    }
}
