/*
 * Shows and edits the signed-in user's profile. On creation it reads the phone number from the
 * launching intent's "_map" extra, then posts the user ID to the user-info endpoint and fills the
 * avatar, nickname, birthday, sex and phone views from the first row of the reply. Nickname, sex
 * and birthday edits each come from a dialog: the view is updated at once, that one field is
 * posted to the shared edit endpoint, and a toast reports the server's Success flag. An avatar
 * change runs the camera or gallery, then the clip screen, through chained startActivityForResult
 * calls, and the cropped bitmap is shown and uploaded as Base64. tempFile is the state shared
 * between the camera launch and its result, so it is saved and restored when the activity is
 * recreated.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.dialog.FCAlert;
import com.jalvarex.fc.fanchuang.dialog.MyAccountDialog;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.S;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.util.DataUtil;
import com.jalvarex.fc.fanchuang.util.FileUtil;
import com.jalvarex.fc.fanchuang.util.ImageUtil;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.LoginBaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.customer.ActivityHeader;
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday.OnDateSetListener;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday.TimePickerDialog;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday.Type;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.MyAccountAllEntity;
import com.jalvarex.fc.fanchuang.view.functionview.ClipImageActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the profile rows wired in init. It implements
 * OnDateSetListener so the birthday picker built in onCreate calls back into onDateSet.
 */
public class MyAccountActivity extends LoginBaseFragmentActivity implements JumpAction, View.OnClickListener, OnDateSetListener {
    private Context mContext;
    private LinearLayout llayout_myaccount_touxiang;
    private LinearLayout llayout_myaccount_name;
    private LinearLayout llayout_delivery_address;
    private LinearLayout llayout_order_people;
    private ActivityHeader header;
    private LinearLayout llayout_myaccount_birthday;
    private LinearLayout llayout_myaccount_sex;
    private TextView tv_phone, tv_name, tv_birthday, tv_sex;
    private RoundNetworkImageView iv_update_headimg;
    /**
     * Target file for the camera's full-size photo. gotoCamera sets it before the capture intent
     * is sent, and onActivityResult reads it again, so it must survive recreation of the activity.
     */
    private File tempFile;
    /**
     * Both bottom dialogs are rebuilt on every open, by onClick or setPopWindow. The btnlistener
     * handlers dismiss whichever instance was created last.
     */
    private Dialog sexDialog;
    private Dialog mCameraDialog;
    private TimePickerDialog mDialogYearMonthDay;

    /**
     * Pattern used by getDateToString for both the shown birthday and the posted value. It formats
     * in the device's default time zone, so only the local calendar day survives.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    private String birthDate;
    /**
     * 头像
     */
    private static final int REQUEST_CAPTURE = 100;
    /**
     * Request codes for startActivityForResult. onActivityResult switches on them to route the
     * camera, gallery and crop results.
     */
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;

    /**
     * Shared click handler for the buttons inside both bottom dialogs: the avatar-source sheet and
     * the sex chooser. It branches on the clicked view's ID, so any new button in those layouts
     * needs its own case here.
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:// 取消
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    break;
                case R.id.btn_open_camera:// 打开相机
                    // The camera opens only when permission is already held. Otherwise, on API 23
                    // and up, permission is requested under code 5, and onRequestPermissionsResult
                    // calls gotoCamera if it is granted. The avatar dialog is dismissed in either
                    // case.
                    if (ContextCompat.checkSelfPermission(MyAccountActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 5);
                        }
                    } else {
                        gotoCamera();
                    }
                    mCameraDialog.dismiss();
                    break;
                case R.id.btn_choose_img://打开相册
                    // Gallery access needs READ_EXTERNAL_STORAGE. Without it, permission is
                    // requested under code 103 and the gallery is not opened on this tap.
                    if (ContextCompat.checkSelfPermission(MyAccountActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MyAccountActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                READ_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        gotoPhoto();
                    }
                    mCameraDialog.dismiss();
                    break;
                case R.id.btn_man:
                    // The shown sex changes before the server answers. setKeepSexData only toasts
                    // the outcome, so the new value stays on screen whatever the reply.
                    tv_sex.setText("男");
                    setKeepSexData("男");
                    sexDialog.dismiss();
                    break;
                case R.id.btn_woman:
                    tv_sex.setText("女");
                    setKeepSexData("女");
                    sexDialog.dismiss();
                    break;
                case R.id.sex_cancel:
                    if (sexDialog != null) {
                        sexDialog.dismiss();
                    }

                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        setStatusBarColor(R.color.white_main);
        mContext = this;
        // The system may end this screen while the camera is open; the photo's file comes back
        // from the saved state.
        if (savedInstanceState != null) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        }
        // init must run first, because getPhone and setAllInfo both write to the TextViews it
        // looks up.
        init();
        // The picker is built once here and shown from onClick. It reports the chosen time to
        // onDateSet because this activity is passed as its callback.
        mDialogYearMonthDay = new TimePickerDialog
                .Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this).build();
        // getPhone shows the caller's number immediately; setAllInfo later overwrites it with the
        // server's cfdPhone when the reply arrives.
        getPhone();
        setAllInfo();
    }

    /**
     * Looks up every view and sends clicks from the six profile rows (avatar, name, birthday, sex,
     * address, order people) to onClick.
     */
    public void init() {
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        llayout_myaccount_touxiang = (LinearLayout) findViewById(R.id.llayout_myaccount_touxiang);
        llayout_myaccount_name = (LinearLayout) findViewById(R.id.llayout_myaccount_name);
        llayout_myaccount_birthday = (LinearLayout) findViewById(R.id.llayout_myaccount_birthday);
        llayout_myaccount_sex = (LinearLayout) findViewById(R.id.llayout_myaccount_sex);
        llayout_order_people = (LinearLayout) findViewById(R.id.llayout_order_people);
        llayout_delivery_address = (LinearLayout) findViewById(R.id.llayout_delivery_address);
        iv_update_headimg = (RoundNetworkImageView) findViewById(R.id.iv_update_headimg);
        header = (ActivityHeader) findViewById(R.id.myaccount_header);
        llayout_myaccount_name.setOnClickListener(this);
        llayout_order_people.setOnClickListener(this);
        llayout_delivery_address.setOnClickListener(this);
        llayout_myaccount_touxiang.setOnClickListener(this);
        llayout_myaccount_sex.setOnClickListener(this);
        llayout_myaccount_birthday.setOnClickListener(this);
    }

    public void getPhone() {
        // Requires the launching intent to carry a HashMap extra under "_map" holding a "phone"
        // entry. Without the extra, the cast yields null and the get call throws
        // NullPointerException.
        String phone = (String) ((HashMap) getIntent().getSerializableExtra("_map")).get("phone");
        tv_phone.setText(phone);
    }

    //保存修改性别
    public void setKeepSexData(String sex) {
        // Posts only CustomerId and Sex, so no other profile field is sent. A non-object reply and
        // the empty failure callback both end with no message to the user.
        HashMap<String, Object> hmp = new HashMap<>();
        hmp.put("CustomerId", G.getUserID());
        hmp.put("Sex", sex);
        GetData.Post(U.HOME_EDITORUSERINFO, hmp, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    try {
                        JSONObject jo = parse.getJsonObject();
                        // getBoolean throws JSONException when Success is missing or not a
                        // boolean. That is caught below, and no toast appears.
                        if (jo.getBoolean("Success")) {
                            toast("修改性别成功");
                        } else {
                            toast("修改性别失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }    //保存修改昵称

    /**
     * Same request shape as setKeepSexData but carries NickName. It is called from the nickname
     * dialog only after the text was checked to be non-empty.
     */
    public void setKeepNickNameData(String nickName) {
        HashMap<String, Object> hmp = new HashMap<>();
        hmp.put("CustomerId", G.getUserID());
        hmp.put("NickName", nickName);
        GetData.Post(U.HOME_EDITORUSERINFO, hmp, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    try {
                        JSONObject jo = parse.getJsonObject();
                        if (jo.getBoolean("Success")) {
                            toast("修改昵称成功");
                        } else {
                            toast("修改昵称失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    //保存修改生日
    public void setKeepBirthdayData(String Birthday) {
        // Birthday is the yyyy-MM-dd text produced by getDateToString, not a numeric timestamp.
        HashMap<String, Object> hmp = new HashMap<>();
        hmp.put("CustomerId", G.getUserID());
        hmp.put("Birthday", Birthday);
        GetData.Post(U.HOME_EDITORUSERINFO, hmp, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    try {
                        JSONObject jo = parse.getJsonObject();
                        if (jo.getBoolean("Success")) {
                            toast("修改生日成功");
                        } else {
                            toast("修改生日失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    //    获取个人信息
    public void setAllInfo() {
        // Requests the full profile by user ID and fills the screen from row 0 of the Table list.
        // A null or empty Table leaves every view as it was.
        HashMap<String, Object> hmp = new HashMap<>();
        hmp.put("CustomerId", G.getUserID());
        GetData.Post(U.USER_INFO, hmp, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    MyAccountAllEntity alldata = JZLoader.load(object, MyAccountAllEntity.class);
                    if (alldata.Table != null && alldata.Table.size() > 0) {
                        iv_update_headimg.setRealmUrl(T.MYACCOUNTIMG, alldata.Table.get(0).cfdPhoto, "");//头像
                        tv_name.setText(alldata.Table.get(0).cfdNickName);//昵称
                        // The server's birthday passes through DataUtil.stampToYear before
                        // display, while onDateSet shows its own yyyy-MM-dd string directly.
                        tv_birthday.setText(DataUtil.stampToYear(alldata.Table.get(0).cfdBirthday));//生日
                        tv_sex.setText(alldata.Table.get(0).cfdSex);//性别
                        tv_phone.setText(alldata.Table.get(0).cfdPhone);//手机号
                        S.setS(T.APPIMEI, alldata.Table.get(0).cfdAppId);
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llayout_myaccount_touxiang://编辑头像
                setPopWindow();
                break;
            case R.id.llayout_myaccount_name://编辑昵称
                // A new MyAccountDialog is built on every tap. Its OK handler keeps the dialog
                // open with a toast when the text is empty; otherwise it saves the name, shows it
                // and closes the dialog.
                MyAccountDialog.Builder builder = new MyAccountDialog.Builder(this);
                builder.setPositiveButton("好的", new MyAccountDialog.Builder.OnOKClickListener() {
                    @Override
                    public void ok(String con, MyAccountDialog view) {
                        if (TextUtils.isEmpty(con)) {
                            toast("请输入新的昵称");
                        } else {
                            setKeepNickNameData(con);
                            tv_name.setText(con);
                            view.dismiss();
                        }
                    }
                });
                builder.setNegativeButton("我在想想", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.llayout_myaccount_birthday://出生日期
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.llayout_myaccount_sex://性别
                // The sex chooser is created fresh on each tap, so sexDialog always points at the
                // instance that btnlistener dismisses.
                sexDialog = new Dialog(this, R.style.my_dialog);
                LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.update_sex, null);
                //初始化控件
                root.findViewById(R.id.btn_man)
                        .setOnClickListener(btnlistener);
                root.findViewById(R.id.btn_woman)
                        .setOnClickListener(btnlistener);
                root.findViewById(R.id.sex_cancel)
                        .setOnClickListener(btnlistener);
                //将布局设置给Dialog
                sexDialog.setContentView(root);
                //获取当前Activity所在的窗体
                Window dialogWindow = sexDialog.getWindow();
                //设置Dialog从窗体底部弹出
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.dialogstyle);
                //获得窗体的属性
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.x = 0;//设置x坐标
                lp.y = -20;//设置y坐标
                // The sheet spans the full screen width. Its height comes from measuring the
                // inflated layout with unspecified specs (measure(0, 0)), so the window wraps the
                // layout's natural height.
                lp.width = getResources().getDisplayMetrics().widthPixels;
                root.measure(0, 0);
                lp.height = root.getMeasuredHeight();
                lp.alpha = 9f;//设置透明度
                //将属性设置给窗体
                dialogWindow.setAttributes(lp);
                sexDialog.show();
                break;
            case R.id.llayout_delivery_address://收货地址
                JumpActivity.jump(this, "android.intent.action.DELIVERYADDRESSACTIVITY");
                break;
            case R.id.llayout_order_people:
                JumpActivity.jump(this, "android.intent.action.ORDERPEOPLEACTIVITY");
                break;
        }
    }


    //    编辑头像弹窗
    public void setPopWindow() {
        // Same bottom-sheet construction as the sex dialog. Its camera, gallery and cancel buttons
        // are all handled by btnlistener.
        mCameraDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.update_head_image, null);
        //初始化控件
        root.findViewById(R.id.btn_open_camera)
                .setOnClickListener(btnlistener);
        root.findViewById(R.id.btn_choose_img)
                .setOnClickListener(btnlistener);
        root.findViewById(R.id.btn_cancel)
                .setOnClickListener(btnlistener);
        //将布局设置给Dialog
        mCameraDialog.setContentView(root);
        //获取当前Activity所在的窗体
        Window dialogWindow = mCameraDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = -20;//设置y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;//设置透明度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    //    去相册
    private void gotoPhoto() {
        // The chooser wraps an ACTION_PICK over external images. The chosen item's Uri comes back
        // in the REQUEST_PICK branch of onActivityResult.
        Intent intent = Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "请选择图片");
        startActivityForResult(intent, REQUEST_PICK);

    }


    //启动相机拍照,并且保存拍出的照片,并且转换成Uri
    private void gotoCamera() {
        // Each capture gets a new file named by the current epoch milliseconds plus ".jpg", inside
        // the image folder that FileUtil.checkDirPath returns for the external storage root.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".FileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * 申请权限的回调方法。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request (code 5) is checked here: a grant opens the camera, a denial
        // shows a toast.
        if (requestCode == 5) {
            // An empty grantResults array, as when the prompt is interrupted, triggers neither
            // branch.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                toast("没权限");
            } else if (grantResults.length > 0) {
                gotoCamera();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The results form a chain: camera and gallery both feed gotoClipActivity, whose result
        // returns under REQUEST_CROP_PHOTO and is uploaded. A cancelled result stops the chain in
        // each branch.
        switch (requestCode) {
            case REQUEST_CAPTURE://调用相机后返回
                // The camera writes into tempFile and returns no data, so the Uri is rebuilt from
                // the file. This is why tempFile must still be set when the result arrives.
                if (resultCode == RESULT_OK) {
                    //用相机返回的照片去调用剪切
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK://调用相册后返回
                if (resultCode == RESULT_OK) {
                    // For a gallery pick the Uri arrives in the result intent; gotoClipActivity
                    // drops a null Uri.
                    Uri uri = intent.getData();
                    gotoClipActivity(uri);
                }
                break;
            case REQUEST_CROP_PHOTO://调用剪切返回
                if (resultCode == RESULT_OK) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        // The cropped Uri is resolved to a file path, decoded and shown at once,
                        // then encoded to Base64 for the photo upload. The view keeps the new
                        // image whatever the server answers.
                        String cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                        Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
                        iv_update_headimg.setImageBitmap(bitMap);
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("CustomerId", G.getUserID());
                        data.put("Photo", ImageUtil.bitmapToBase64(bitMap));
                        GetData.Post(U.HOME_EDITORUSERPHOTO, data, new GetData.Succeed() {
                            @Override
                            public void succeed(ResponseParse parse) {
                                if (parse.typeIsJsonObject()) {
                                    try {
                                        JSONObject object = parse.getJsonObject();
                                        if (object.getBoolean("Success")) {
                                            toast("头像修改成功");
                                        } else {
                                            // On rejection the server's Message text is shown in
                                            // an alert, unlike the toast-only handling of the
                                            // other edits.
                                            new FCAlert(MyAccountActivity.this, "云帆提示", object.getString("Message"), "确定", new FCAlert.ButtListener() {
                                                @Override
                                                public void click(FCAlert zzssAlert) {
                                                    zzssAlert.dismiss();
                                                }
                                            }).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, new GetData.Failure() {
                            @Override
                            public void failure(VolleyError volleyError) {

                            }
                        });
                    }
                }
                break;
        }
    }

    //    启动剪切
    public void gotoClipActivity(Uri uri) {
        // Returns early on null, so both the camera and gallery branches can pass their Uri
        // without checking it.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(MyAccountActivity.this, ClipImageActivity.class);
        // The crop mode goes to ClipImageActivity under "type", and the source image goes in the
        // intent data.
        intent.putExtra("type", T.RECTANGULAR);//表示剪切方式
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate. Without it, a capture that finishes after the
        // activity was recreated would find tempFile null.
        outState.putSerializable("tempFile", tempFile);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The same formatted string is both shown and sent, so the view and the server get
        // identical text; the pattern drops the picker's time of day.
        birthDate = getDateToString(millseconds);
        tv_birthday.setText(birthDate);
        setKeepBirthdayData(birthDate);
    }

    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

}
