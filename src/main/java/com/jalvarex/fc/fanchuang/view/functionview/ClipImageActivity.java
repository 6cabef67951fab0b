/*
 * Lets the user cut a square out of a picture: onCreate decodes the picture from the intent's Uri,
 * and init wires the buttons, drag and pinch handling, and a one-time layout listener that sets
 * frameRect and the starting matrix. Dragging and pinching only edit matrix, which the ImageView
 * draws with. On confirm, clip maps frameRect back through the inverse of matrix into bitmap
 * pixels, crops, writes the JPEG and returns its Uri. frameRect and bitmap are shared by the
 * layout listener, the touch code and clip, and clip does nothing until layout has set frameRect.
 */
package com.jalvarex.fc.fanchuang.view.functionview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片剪切
 * Started for a result by MyAccountActivity with the picture's Uri as data. The picture is shown
 * under a fixed square frame; the user drags it with one finger and zooms it with two. Confirm
 * saves the part inside the frame as a JPEG in the cache dir and returns RESULT_OK with that
 * file's Uri as data. Cancel or back returns RESULT_CANCELED.
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    private FrameLayout fl_clip_area;
    private ImageView iv_clip_image;
    private View v_clip_frame;
    private Button btn_clip_cancel, btn_clip_confirm;
    /**
     * The downscaled picture; all crop coordinates are in its pixels.
     */
    private Bitmap bitmap;
    /**
     * Maps the bitmap onto the screen area; changed by dragging and zooming.
     */
    private Matrix matrix = new Matrix();
    /**
     * The square frame in the coordinates of fl_clip_area (and of iv_clip_image, which fills it).
     * Null until the area has been laid out.
     */
    private RectF frameRect;
    private ScaleGestureDetector scaleDetector;
    /**
     * Centroid of the fingers at the previous event, used as the drag reference point.
     */
    private float lastX, lastY;
    /**
     * Number of fingers at the previous event; a move drags only when this is unchanged.
     */
    private int lastCount;
    /**
     * Decoded pictures are scaled down by powers of two until both sides fit this size.
     */
    private static final int MAX_SIDE = 1600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        setStatusBarColor(R.color.white_main);
        // init runs before decoding so the layout listener is in place before the first layout
        // pass; the listener skips its work while bitmap is null.
        init();
        bitmap = decode(getIntent().getData());
        if (bitmap == null) {
            toast("图片读取失败");
            finish();
            return;
        }
        iv_clip_image.setImageBitmap(bitmap);
    }

    public void init() {
        fl_clip_area = (FrameLayout) findViewById(R.id.fl_clip_area);
        iv_clip_image = (ImageView) findViewById(R.id.iv_clip_image);
        v_clip_frame = findViewById(R.id.v_clip_frame);
        btn_clip_cancel = (Button) findViewById(R.id.btn_clip_cancel);
        btn_clip_confirm = (Button) findViewById(R.id.btn_clip_confirm);
        btn_clip_cancel.setOnClickListener(this);
        btn_clip_confirm.setOnClickListener(this);
        iv_clip_image.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                iv_clip_image.setImageMatrix(matrix);
                return true;
            }
        });
        // Once the area has its size: the frame is the largest centred square with a 20dp margin,
        // and the picture starts scaled to just cover it, centred.
        fl_clip_area.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int w = right - left;
                int h = bottom - top;
                // Runs once: later layouts, such as the one caused by resizing the frame, must not
                // reset the user's drag and zoom.
                if (frameRect != null || bitmap == null || w == 0 || h == 0) {
                    return;
                }
                float margin = 20 * getResources().getDisplayMetrics().density;
                float side = Math.min(w, h) - 2 * margin;
                // Example: a 1080x1500 area at density 3 gives margin 60, side 960 and frame (60,
                // 270, 1020, 1230).
                frameRect = new RectF((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
                final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v_clip_frame.getLayoutParams();
                lp.width = (int) side;
                lp.height = (int) side;
                // A layout pass is running, so the new size is applied after it.
                v_clip_frame.post(new Runnable() {
                    @Override
                    public void run() {
                        v_clip_frame.setLayoutParams(lp);
                    }
                });
                // Takes the larger ratio so both sides reach the frame: a 1600x1200 bitmap in that
                // 960 frame gets max(0.6, 0.8) = 0.8, becomes 1280x960, and is moved by (-100,
                // 270) to centre it.
                float scale = Math.max(side / bitmap.getWidth(), side / bitmap.getHeight());
                matrix.setScale(scale, scale);
                matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
                iv_clip_image.setImageMatrix(matrix);
            }
        });
    }

    /**
     * Reads the picture at uri (file: or content:), scaled down to fit MAX_SIDE. Null if it
     * cannot be read.
     */
    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size; that stream is then used up, so it is opened
            // again for the real decode.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            // Example: 4000x3000 needs 1, 2, then 4, giving 1000x750.
            while (options.outWidth / options.inSampleSize > MAX_SIDE || options.outHeight / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            // A null from this decode, e.g. for data that is not an image, reaches onCreate, which
            // closes the activity.
            Bitmap result = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return result;
        } catch (IOException e) {
            // A Uri that cannot be opened also lands here and yields null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One finger drags the picture; two fingers zoom it (through scaleDetector) and drag it by
     * their midpoint. The reference point is reset whenever the number of fingers changes, so
     * lifting a finger does not make the picture jump.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event first, so a pinch scales around its focus while the code
        // below also moves the picture with the fingers' midpoint.
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // On ACTION_POINTER_UP the lifting finger is still in the event; leaving it out makes the
        // reference the fingers that stay down.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        // Example: fingers at (100,100) and (300,100) give (200,100); when the second lifts, the
        // point becomes (100,100) with count 1, so the next one-finger move drags from there.
        float x = sumX / count;
        float y = sumY / count;
        // Down events and changes of finger count only reset the reference.
        if (action == MotionEvent.ACTION_MOVE && count == lastCount) {
            matrix.postTranslate(x - lastX, y - lastY);
            iv_clip_image.setImageMatrix(matrix);
        }
        lastX = x;
        lastY = y;
        lastCount = count;
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clip_cancel:
                finish();
                break;
            case R.id.btn_clip_confirm:
                clip();
                break;
        }
    }

    /**
     * Cuts the part of the bitmap under the frame (only the part the picture covers) and returns
     * it as a file Uri.
     */
    private void clip() {
        if (frameRect == null) {
            return;
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF inBitmap = new RectF(frameRect);
        // Continuing the example, frame (60, 270, 1020, 1230) maps to (200, 0, 1400, 1200) in the
        // bitmap, a 1200x1200 square.
        inverse.mapRect(inBitmap);
        Rect r = new Rect();
        inBitmap.round(r);
        // intersect trims the rect to the bitmap and returns false when they do not overlap at
        // all.
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            toast("请将图片移入框内");
            return;
        }
        Bitmap clipped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        // A fixed name, so each confirm overwrites the last saved crop.
        File file = new File(getCacheDir(), "clip_image.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            toast("图片保存失败");
            return;
        }
        Intent data = new Intent();
        data.setData(Uri.fromFile(file));
        setResult(RESULT_OK, data);
        finish();
    }
}
