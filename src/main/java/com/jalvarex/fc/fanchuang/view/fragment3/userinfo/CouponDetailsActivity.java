/*
 * Shows one coupon's details: its name, validity and use condition, a QR code built from an
 * encrypted id, and two stores returned for the user's location. onCreate shows a loading view,
 * binds the views, reads couponId from the intent's "_map" extra, and then starts a chain of three
 * POST requests. headData fills the coupon text and calls getQRData, which renders the QR code and
 * calls twoStoreData to fill the store slots. The fields EncryptId and entity are set by that
 * chain and are later read by the touch and click handlers.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.loading.LoadingView;
import com.jalvarex.fc.fanchuang.location.Location;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.HaneHandEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.TwoCouponStoreEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 优惠券详情
* 
* */

public class CouponDetailsActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {


    private TextView couponName;
    private TextView userTime;
    private TextView userCondition;
    private TextView storeNameOne;
    private TextView storeAddressOne;
    private TextView MoreInfoOne;
    private TextView storeNameTwo;
    private TextView storeAddressTwo;
    private TextView MoreInfoTwo;
    private LinearLayout lookMoreStore;
    private ImageView iv_QRcode;
    private TwoCouponStoreEntity entity;
    private String couponId;
    private TextView text;

    //数据加载Loading
    private LoadingView load;
    private String EncryptId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_details);
        setStatusBarColor(R.color.white_main);
        // initLoad must run before loadingData, because loadingData calls show on the view that
        // initLoad creates.
        initLoad();
        loadingData();
        init();
        // getIntentData must run before headData, because the request chain sends couponId.
        getIntentData();
        headData();
    }

    public void initLoad(){
         load = new LoadingView(this,"正在加载...",true);
    }

    public void loadingData(){
         load.show();
    }

    public void init(){
        text = (TextView) findViewById(R.id.text);
        couponName = (TextView) findViewById(R.id.couponName);
        userTime = (TextView) findViewById(R.id.userTime);
        userCondition = (TextView) findViewById(R.id.userCondition);
        storeNameOne = (TextView) findViewById(R.id.storeNameOne);
        storeAddressOne = (TextView) findViewById(R.id.storeAddressOne);
        MoreInfoOne = (TextView) findViewById(R.id.MoreInfoOne);
        storeNameTwo = (TextView) findViewById(R.id.storeNameTwo);
        MoreInfoTwo = (TextView) findViewById(R.id.MoreInfoTwo);
        storeAddressTwo = (TextView) findViewById(R.id.storeAddressTwo);
        lookMoreStore = (LinearLayout) findViewById(R.id.lookMoreStore);
        iv_QRcode = (ImageView) findViewById(R.id.iv_QRcode);

        iv_QRcode.setOnTouchListener(this);
        MoreInfoOne.setOnClickListener(this);
        MoreInfoTwo.setOnClickListener(this);
        lookMoreStore.setOnClickListener(this);

    }
    public void getIntentData(){
        // The caller passes a serializable HashMap under "_map", and the coupon id is read from it
        // as a String under "couponId".
        HashMap<String, Object> map = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        couponId = (String) map.get("couponId");
    }

    public void headData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("CustomerId", G.getUserID());
        map.put("Type", "1");
        map.put("CouponId",couponId);
        GetData.Post(U.HOME_QUERYCOUPONBYID, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                /**
                 * 优惠券基本信息
                 * */
                if (parse.typeIsJsonObject()){
                 JSONObject jsonObject = parse.getJsonObject();
                    HaneHandEntity entity = JZLoader.load(jsonObject,HaneHandEntity.class);

                        // Only the first row of Table is used, and the validity is shown as the
                        // start date, then "至", then the end date.
                        couponName.setText(entity.Table.get(0).cfdName);
                        userTime.setText(entity.Table.get(0).StarDate + "至" + entity.Table.get(0).EndDate);
                        userCondition.setText(entity.Table.get(0).cfdRemark);

                 //二维码数据
                   getQRData();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {
                load.dismiss();
                toast("加载失败");
            }
        });

        }

    public void getQRData() {
        HashMap<String, Object> map = new HashMap<>();
        // The coupon id is sent as NumberId. The EncryptId in the reply is both encoded into the
        // QR code and shown as text while the code is touched.
        map.put("NumberId", couponId);
        GetData.Post(U.HOME_GETENCRYPT, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                /**
                 * 优惠券二维码数据
                 * */
                if (parse.typeIsJsonObject()){
                    try {
                        JSONObject jsonObject = parse.getJsonObject();
                        EncryptId = (String) jsonObject.get("EncryptId");
                        // The store request is chained after the QR code, so it runs only when
                        // EncryptId was read without a JSONException.
                        Bitmap bitmap = generateBitmap(EncryptId,700,500);
                        iv_QRcode.setImageBitmap(bitmap);
                        twoStoreData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The loading view from onCreate is dismissed here, or when a request of the
                    // chain fails.
                    load.dismiss();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {
                load.dismiss();
                toast("加载失败");
            }
        });
    }

    public void twoStoreData() {
        HashMap<String, Object> map = new HashMap<>();
        // LocationX carries the latitude and LocationY the longitude from Location's current info.
        map.put("LocationX",Location.getLocationInfo().getLatitude());
        map.put("LocationY",Location.getLocationInfo().getLongitude());
        map.put("CouponId", couponId);
        GetData.Post(U.HOME_QUERYCOUPONABLEFENDIAN, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                /**
                 * 优惠券可用门店
                 * */
                if (parse.typeIsJsonObject()){
                    JSONObject jsonResult = parse.getJsonObject();
                    // The result is kept in a field so intentData can read the same rows when a
                    // MoreInfo view is clicked.
                    entity = JZLoader.load(jsonResult, TwoCouponStoreEntity.class);

                    // Fills two fixed store slots from rows 0 and 1; with a single row the second
                    // slot stays empty.
                    storeNameOne.setText(entity.Table.get(0).cfdFendianName);
                    storeAddressOne.setText(entity.Table.get(0).cfdAddress);
                    if (entity.Table.size() > 1) {
                        storeNameTwo.setText(entity.Table.get(1).cfdFendianName);
                        storeAddressTwo.setText(entity.Table.get(1).cfdAddress);
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }

    /**
     * Encodes content as a UTF-8 QR code into a BitMatrix of width by height and copies it into an
     * RGB_565 bitmap. Returns null when ZXing throws WriterException.
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
        //设置字符编码
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // pixels is stored row by row, so the module at column j and row i goes to i * width +
            // j. With width 700, the point (5, 2) lands at 2 * 700 + 5 = 1405. BitMatrix.get takes
            // x first, which is why the call is get(j, i).
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if(encode.get(j, i)){
                        // Set modules become black and all others white. RGB_565 has no alpha, so
                        // 0x00000000 draws as black.
                        pixels[i * width + j] = 0x00000000;
                    }else{
                        pixels[i * width + j] = 0xffffffff;
                    }

                }
            }

            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置监听事件，当用户触摸二维码的时候显示二维码数字
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on ACTION_DOWN lets the view receive the matching ACTION_UP, so the id
        // text shows only while the finger is down.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                text.setVisibility(View.VISIBLE);
                text.setText(EncryptId);
                return true;
            case MotionEvent.ACTION_UP:
                text.setVisibility(View.GONE);
                return true;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // MoreInfoOne opens the store evaluation screen for store slot 0, and MoreInfoTwo
            // opens it for slot 1.
            case R.id.MoreInfoOne:
                intentData(0);
                break;
            case R.id.MoreInfoTwo:
                intentData(1);
                break;
            case R.id.lookMoreStore:
                // The more-stores screen receives only the coupon id, under CouponId.
                HashMap<String,Object> map = new HashMap<>();
                map.put("CouponId",couponId) ;
                JumpActivity.jump(this,"android.intent.action.LOCATIONMORESTOREACTIVITY",map);
                break;
        }
    }

    /**
     * i selects the store slot: 0 for the first row, 1 for the second. It does nothing until
     * twoStoreData has loaded a row for that slot.
     */
    public void intentData(int i) {
        if (entity == null || entity.Table.size() <= i) return;
        HashMap<String, Object> map = new HashMap<>();
        // The store evaluation screen receives the row's id, name, address, phone and coordinates
        // under these keys.
        map.put("store_id", entity.Table.get(i).ifdFendianId);
        map.put("store_name", entity.Table.get(i).cfdFendianName);
        map.put("store_address", entity.Table.get(i).cfdAddress);
        map.put("store_tel", entity.Table.get(i).cfdTelA);
        map.put("store_X", entity.Table.get(i).cfdLocationX);
        map.put("store_Y", entity.Table.get(i).cfdLocationY);
        JumpActivity.jump(this, "android.intent.action.STOREEVALUATIONACTIVITY", map);
    }
}
