/*
 * Collects a hair booking for one stylist and sends it through a server-side chain. Slot
 * availability lives in the shared list datas. createData rebuilds the list. The server-time,
 * working-hours, lock and booking responses then only narrow it, and setDate hands it to
 * time_view. Picking a weekday reruns that chain for the new date. The confirm button runs a
 * second chain: checkCurrentTime, addOrderPeople, regsiterPeople, submitOrder and sendPush. Each
 * step starts only from the previous step's success callback, so the steps run in that order and
 * never overlap.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.loading.LoadingView;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.util.DataUtil;
import com.jalvarex.fc.fanchuang.util.FCLog;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.AddOrderPeopleEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.CheckTimeEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.DefultPeopleEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.FourProjectsEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.HairOrderEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.HairWorksDateEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.TimePeriod;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.WeekEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.view.TimeData;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.view.TimeView;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.view.WeekView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Booking screen for one stylist. The slot grid is built in stages over a chain of requests:
 * server time, then working hours, then lock times, then existing bookings, and finally setDate.
 * The loading view opened in onCreate is dismissed in setDate, at the end of that chain, or when a
 * request of the chain fails.
 */
public class OrderHairActivity extends BaseFragmentActivity implements JumpAction, View.OnClickListener, WeekView.OnItemClick {

    /**
     * Opens the contact picker screen. Its result comes back as a two-entry intent map that
     * onResume reads.
     */
    private ImageView tv_phone;
    private RoundNetworkImageView orderImage;
    private TextView orderHairName;
    private String head_image;
    private String hair_name;
    private String store_name;
    private TextView orderStoreName;
    /**
     * Opened once in onCreate and never reopened when the day changes. Only setDate and the
     * failure callbacks of the slot chain dismiss it.
     */
    private LoadingView load;
    private EditText edt_orderName;
    private EditText edt_ordeTel;
    private String hair_id;
    private String store_id;
    /**
     * Shows the reservable items from getFourProjectsData. submitOrder reads its selected ids and
     * joins them with commas.
     */
    private TimeView four_projects;
    private EditText edt_beizhu;
    private Button btn_comfit_order;
    private TextView tv_allsize;
    /**
     * Half-hour slot grid. submitOrder and checkCurrentTime use only its first selected slot.
     */
    private TimeView time_view;
    /**
     * One slot width in milliseconds. It spaces the slots in createData and sets the 30-minute
     * lead time in getServiceTime.
     */
    private long halfHourMillis = 30 * 60 * 1000;
    /**
     * Set by submitOrder's success callback before sendPush runs, because sendPush reads this
     * field instead of taking it as a parameter.
     */
    private String thisReserveId;
    /**
     * Gets one period per server-time response that parses, from 10:00 today up to the server
     * time.
     */
    private List<TimePeriod> times = new ArrayList<>();
    private WeekView week_view;
    /**
     * The slot list that every stage of the chain changes in place. Stages only set isavailable to
     * false, except getServiceTime, which sets every slot either way.
     */
    private List<TimeData> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views and the intent extras must be read before the two request chains start,
        // because their callbacks use hair_id and the found views.
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_order_hair);
        initLoad();
        loadingData();
        init();
        createData(null);
        // Must run before getServiceTime and setThreeData, since the slot chain posts hair_id and
        // setThreeData shows the name, image and store read here.
        getIntentId();
        // Starts the slot chain for today, with true so it goes on to working hours. The items and
        // default-contact requests below run alongside it.
        getServiceTime(true);
        setThreeData();
        // Its success callback goes on to getDefultPeopleData, so the contact fields are filled
        // only after the items arrive.
        getFourProjectsData();
    }

    public void initLoad() {
        load = new LoadingView(this, "正在加载...");

    }

    public void loadingData() {
        load.show();
    }

    public void init() {
        orderImage = (RoundNetworkImageView) findViewById(R.id.orderImage);
        orderHairName = (TextView) findViewById(R.id.orderHairName);
        orderStoreName = (TextView) findViewById(R.id.orderStoreName);
        edt_orderName = (EditText) findViewById(R.id.edt_orderName);
        edt_ordeTel = (EditText) findViewById(R.id.edt_ordeTel);
        tv_phone = (ImageView) findViewById(R.id.tv_phone);
        four_projects = (TimeView) findViewById(R.id.four_projects);
        edt_beizhu = (EditText) findViewById(R.id.edt_beizhu);
        tv_phone = (ImageView) findViewById(R.id.tv_phone);
        four_projects = (TimeView) findViewById(R.id.four_projects);
        btn_comfit_order = (Button) findViewById(R.id.btn_comfit_order);
        tv_allsize = (TextView) findViewById(R.id.tv_allsize);
        time_view = (TimeView) findViewById(R.id.time_view);
        week_view = (WeekView) findViewById(R.id.week_view);
        // Day taps land in click(WeekEntity), which rebuilds the slots for the tapped date.
        week_view.setOnItemClick(this);
        tv_phone.setOnClickListener(this);
        btn_comfit_order.setOnClickListener(this);
    }

    public void getIntentId() {
        // getIntentId runs only in onCreate. After onNewIntent, hair_id and store_id keep their
        // first values even though onResume reads the new intent.
        HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        head_image = (String) hashMap.get("headImg");
        hair_name = (String) hashMap.get("name");
        store_name = (String) hashMap.get("store_name");
        hair_id = (String) hashMap.get("hair_id");
        store_id = (String) hashMap.get("store_id");
    }

    public void setThreeData() {
        orderImage.setRealmUrl(NetImagePR.OM7XKJW2F, head_image, NetImageAction.HomeHairstylist);
        // An empty or null name shows a fixed placeholder text instead.
        orderHairName.setText(TextUtils.isEmpty(hair_name) ? "匿名用户" : hair_name);
        orderStoreName.setText(store_name);
        // Keeps the remark length counter in tv_allsize up to date.
        edt_beizhu.addTextChangedListener(watcher);
    }

    public void createData(int[] date) {
        long firstday = 0;
        if (date == null) {
            // A null date means today. click passes a year-month-day array from the picked week
            // entry.
            firstday = DataUtil.getHour(10).getTime();
        } else {
            firstday = DataUtil.getAssignHour(date, 10).getTime();
        }
        datas.clear();
        Calendar c = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        // Builds 24 slots spaced by halfHourMillis, which is 1,800,000 ms or 30 minutes, starting at
        // 10:00 on the given day or today. The last slot is 10:00 + 23 × 30 min = 21:30. datas is
        // cleared first, so the list always holds exactly these 24 entries.
        for (int i = 0; i < 24; i++) {
            c.setTimeInMillis(firstday);
            TimeData tiem = new TimeData();
            tiem.setName(dateFormat.format(c.getTime()));
            tiem.setData(c.getTime().getTime());
            datas.add(tiem);
            firstday += halfHourMillis;
        }
    }

    //获取发型师预定的四个项目
    public void getFourProjectsData() {
        GetData.Post(U.HOME_QUERYPROJECTS, null, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()) {
                    JSONObject object = result.getJsonObject();
                    FourProjectsEntity fourProjectsEntity = JZLoader.load(object, FourProjectsEntity.class);
                    List<TimeData> list = new ArrayList<>();
                    // Each row becomes a TimeData that carries an id and a name but no time.
                    // four_projects uses the same view class as the slot grid.
                    for (int i = 0; i < fourProjectsEntity.Table.size(); i++) {
                        TimeData data = new TimeData();
                        data.setId(fourProjectsEntity.Table.get(i).ifdReserveItemId);
                        data.setName(fourProjectsEntity.Table.get(i).cfdReserveItemName);
                        list.add(data);
                    }
                    four_projects.setData(list).Build();
                    // Runs only after a JSON-object reply.
                    getDefultPeopleData();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError e) {

            }
        });
    }

    //获取预约的默认人信息
    public void getDefultPeopleData() {
        // Only the user id is sent. The reply rows fill the name and phone fields.
        HashMap map = new HashMap(16);
        map.put("CustomerId", G.getUserID());
        GetData.Post(U.HOME_GETMAINPEOPLEBUID, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()) {
                    JSONObject object = result.getJsonObject();
                    DefultPeopleEntity defultPeopleEntity = JZLoader.load(object, DefultPeopleEntity.class);
                    // Every row overwrites both fields, so with several rows the last one wins. A
                    // null or empty value clears the field.
                    for (int i = 0; i < defultPeopleEntity.Table.size(); i++) {
                        edt_orderName.setText(TextUtils.isEmpty(defultPeopleEntity.Table.get(i).cfdReserveName) ? "" : defultPeopleEntity.Table.get(i).cfdReserveName);
                        edt_ordeTel.setText(TextUtils.isEmpty(defultPeopleEntity.Table.get(i).cfdReservePhone) ? "" : defultPeopleEntity.Table.get(i).cfdReservePhone);
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError e) {

            }
        });

    }

    //获取发型师的工作时间
    public void getHairDateData() {
        HashMap map = new HashMap();
        map.put("EmployeeId", hair_id);  //发型师ID
        // Uses the day currently selected in week_view. The lock and booking requests send the
        // same day.
        map.put("ChoiceDateTime", DataUtil.getYMD(week_view.getSelectData().getDate()));  //选择的日期
        GetData.Post(U.HOME_QUERYWORKTIMES, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()) {
                    JSONObject object = result.getJsonObject();
                    HairWorksDateEntity hairWorksDateEntity = JZLoader.load(object, HairWorksDateEntity.class);
                    // No working-hours rows means the stylist does not work that day, so every
                    // slot is disabled.
                    if (hairWorksDateEntity.Table.size() <= 0) {
                        for (int j = 0; j < datas.size(); j++) {
                            TimeData t = datas.get(j);
                            t.setIsavailable(false);
                        }
                    } else {
                        // A slot stays open only if it lies inside every returned on/off-duty
                        // range, ends included. For example, with 10:00 to 20:00, the slots 20:30
                        // to 21:30 close and 10:00 and 20:00 stay open.
                        for (int i = 0; i < hairWorksDateEntity.Table.size(); i++) {
                            HairWorksDateEntity.HairWorksDate h = hairWorksDateEntity.Table.get(i);
                            long start = DataUtil.getMilliSecond(h.dfdDateTime, h.cfdOnDuty);
                            long end = DataUtil.getMilliSecond(h.dfdDateTime, h.cfdOffDuty);
                            for (int j = 0; j < datas.size(); j++) {
                                TimeData t = datas.get(j);
                                // This only disables slots. A slot already closed by the
                                // server-time step stays closed even inside working hours.
                                if (t.getData() < start || t.getData() > end) {
                                    t.setIsavailable(false);
                                }
                            }
                        }
                    }
                    // Moves on only after a JSON-object reply. Any other reply leaves the chain
                    // stopped with the loading view still shown.
                    getHairLockData();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError e) {
                // Ends the chain here, so setDate does not run and time_view keeps its previous
                // data.
                load.dismiss();
                toast("加载失败");
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so that onResume, which runs after this, reads the extras of
        // the new intent.
        setIntent(intent);
        super.onNewIntent(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        // A map with exactly two entries is taken as the name/tel result from the contact picker.
        // The opening map carries at least the five keys getIntentId reads, so it is never taken
        // as one.
        if (null != hashMap && hashMap.size() == 2) {
            edt_orderName.setText(hashMap.get("name").toString());
            edt_ordeTel.setText(hashMap.get("tel").toString());
        }
    }

    //获取发型师的锁定时间
    public void getHairLockData() {

        HashMap map = new HashMap();
        map.put("EmployeeId", hair_id);  //发型师ID
        // Posted under the key lockDate, while the working-hours and bookings requests use
        // ChoiceDateTime for the same day.
        map.put("lockDate", DataUtil.getYMD(week_view.getSelectData().getDate()));
        GetData.Post(U.HOME_GETEMPLOCKTIMES, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()) {
                    JSONObject object = result.getJsonObject();
                    HairOrderEntity hairOrderEntity = JZLoader.load(object, HairOrderEntity.class);

                    for (int i = 0; i < hairOrderEntity.Table.size(); i++) {
                        long startTime = DataUtil.getMilliSecond(hairOrderEntity.Table.get(i).dfdTime_Star);
                        long endTime = DataUtil.getMilliSecond(hairOrderEntity.Table.get(i).dfdTime_End);

                        //遍历时间
                        for (int j = 0; j < datas.size(); j++) {
                            TimeData t = datas.get(j);
                            // Both ends are strict, so only slots strictly inside a lock are
                            // closed. For example, a lock from 12:00 to 13:00 closes 12:30 and
                            // leaves 12:00 and 13:00 open.
                            if (t.getData() > startTime && t.getData() < endTime) {
                                t.setIsavailable(false);
                            }  //锁定的时间不能选择
                        }
                    }
                    // Chained from inside the success branch, so bookings are applied on top of
                    // the lock results.
                    getHairOrderData();

                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError e) {
                load.dismiss();
                toast("加载失败");
            }
        });

    }

    //获取发型师的已经预约了的时间段
    public void getHairOrderData() {

        HashMap map = new HashMap();
        map.put("EmployeeId", hair_id);  //发型师ID
        map.put("ChoiceDateTime", DataUtil.getYMD(week_view.getSelectData().getDate()));  //选择的日期
        GetData.Post(U.HOME_GETRESERESBYEMPID, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()) {
                    JSONObject object = result.getJsonObject();
                    HairOrderEntity hairOrderEntity = JZLoader.load(object, HairOrderEntity.class);
                    for (int i = 0; i < hairOrderEntity.Table.size(); i++) {
                        long startTime = DataUtil.getMilliSecond(hairOrderEntity.Table.get(i).dfdTime_Star);
                        long endTime = DataUtil.getMilliSecond(hairOrderEntity.Table.get(i).dfdTime_End);
                        //遍历时间
                        for (int j = 0; j < datas.size(); j++) {
                            TimeData t = datas.get(j);
                            // Same strict test as for locks. A booking from 14:00 to 15:00 closes
                            // only the 14:30 slot.
                            if (t.getData() > startTime && t.getData() < endTime) {
                                t.setIsavailable(false);
                            }
                        }
                    }
                    // The last stage. It hands the narrowed list to the grid and dismisses the
                    // loading view.
                    setDate();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError e) {
                load.dismiss();
                toast("加载失败");
            }
        });

    }

    //确认预约之前检查时间段
    public void checkCurrentTime() {
        HashMap map = new HashMap();
        map.put("EmployeeId", hair_id);
        // Sends the start of the first selected slot, with the same arguments submitOrder uses for
        // StartDateTime.
        map.put("StartDateTime", DataUtil.getOrderTime(week_view.getSelectData().getDate(), time_view.getSelect().get(0), 0));
        GetData.Post(U.HOME_CHECKRESERVE, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()) {
                    JSONObject object = result.getJsonObject();
                    CheckTimeEntity checkTimeEntity = JZLoader.load(object, CheckTimeEntity.class);
                    // FalseType values 0, 1 and 2 stop the booking with a message. A failed check
                    // with any other FalseType, or a successful one, falls through to
                    // addOrderPeople.
                    if (!checkTimeEntity.Success) {
                        if (TextUtils.equals("0", checkTimeEntity.FalseType)) {
                            toast("下手晚了，这个时间段已经被预约了");
                            return;
                        } else if (TextUtils.equals("1", checkTimeEntity.FalseType)) {
                            toast("时间过了，重新选择一个时间吧");
                            return;
                        } else if (TextUtils.equals("2", checkTimeEntity.FalseType)) {
                            toast("下手晚了，这个时间段已经被预约了");
                            return;
                        }
                    }
                    // Starts the submit chain. Each later step runs only from the success callback
                    // of the one before it.
                    addOrderPeople();

                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError e) {

            }
        });

    }


    //获取服务器时间
    public void getServiceTime(final boolean continueChain) {
        GetData.Post(U.HOME_GETSQLDATETIME, null, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()) {
                    try {
                        JSONObject object = result.getJsonObject();
                        TimePeriod timePeriod = new TimePeriod();
                        // The period starts at 10:00 today, the same start hour createData uses
                        // for slots.
                        timePeriod.setStartTime(DataUtil.getHour(10).getTime());
                        JSONObject table = object.getJSONArray("Table").getJSONObject(0);
                        // The server time is parsed twice: once for the period end and once into
                        // time for the slot test below.
                        timePeriod.setEndtTime(DataUtil.StringToData("yyyy-MM-dd HH:mm:ss", table.getString("getDateTime")).getTime());
                        long time = DataUtil.StringToData("yyyy-MM-dd HH:mm:ss", table.getString("getDateTime")).getTime();
                        //遍历时间
                        for (int i = 0; i < datas.size(); i++) {
                            TimeData t = datas.get(i);
                            // For example, if the server time is 14:10, then time plus 30 minutes
                            // is 14:40. The 14:30 slot is disabled and 15:00 is enabled. Slots are
                            // set either way here, so this step resets availability for the other
                            // stages.
                            if (t.getData() < time + halfHourMillis) {//早于服务器时间加半小时的时段不可选
                                t.setIsavailable(false);
                            } else {
                                t.setIsavailable(true);
                            }
                        }

                        // Skipped if the JSON parse throws. The chain below still goes on in that
                        // case.
                        times.add(timePeriod);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // click passes true as well, so every shown call continues into the
                    // working-hours request.
                    if (continueChain) {
                        getHairDateData();  //获取发型师的工作时间
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError e) {
                // Any failed request in the slot chain dismisses the loader and shows a failure
                // toast, leaving the grid as it was.
                load.dismiss();
                toast("加载失败");
            }
        });
    }

    //添加预约的常用人员
    public void addOrderPeople() {
        HashMap map = new HashMap();
        map.put("CustomerId", G.getUserID());  //用户
        map.put("ReserveName", edt_orderName.getText().toString());  //姓名
        map.put("ReservePhone", edt_ordeTel.getText().toString());  //电话
        GetData.Post(U.HOME_ADDPERSONRETURN, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()) {
                    JSONObject object = result.getJsonObject();
                    AddOrderPeopleEntity addOrderEntity = JZLoader.load(object, AddOrderPeopleEntity.class);
                    // An empty table is only logged. Registration goes ahead either way.
                    if (addOrderEntity.Table.size() > 0) {
                        FCLog.e("新增常用预约人", "新增常用预约人成功");
                    } else {
                        FCLog.e("新增常用预约人", "新增常用预约人失败");
                    }
                    // Runs whether or not the contact was saved, as long as the reply is a JSON
                    // object.
                    regsiterPeople();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError e) {

            }
        });
    }

    //注册常用预约人信息
    public void regsiterPeople() {
        HashMap map = new HashMap();
        map.put("version", G.getPhoneVersion());  //版本号
        map.put("MethodType", G.getMethodtypeRegsiter());//注册固定值
        map.put("Phone", edt_ordeTel.getText().toString());
        map.put("cfdPhoneType", G.getPhoneType());  //手机型号
        map.put("ReserveName", edt_orderName.getText().toString());  //预约人名称
        map.put("AppId", G.getImei());
        map.put("CID", G.getClientId());
        GetData.Post(U.HOME_REGSITER, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()) {
                    try {
                        JSONObject object = result.getJsonObject();
                        // Stays empty when Success is false, and submitOrder is then called with
                        // an empty RealCustomerId.
                        String customer = "";
                        boolean success = object.getBoolean("Success");
                        if (success) {
                            FCLog.e(" 注册常用预约人", " 注册常用预约人成功");
                            customer = object.getString("Customer");
                        } else {
                            FCLog.e("注册常用预约人", "注册常用预约人失败");
                        }
                        // Skipped if a JSON field is missing, since getBoolean or getString then
                        // throws before this line.
                        submitOrder(customer);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError e) {

            }
        });
    }

    //提交预约
    public void submitOrder(final String customer) {
        HashMap map = new HashMap();
        map.put("EmployeeId", hair_id);  //发型师ID
        map.put("FendianId", store_id);  //分店ID
        // The end time uses the same date and slot as the start, with 30 as the last argument
        // instead of 0.
        map.put("EndDateTime", DataUtil.getOrderTime(week_view.getSelectData().getDate(), time_view.getSelect().get(0), 30));  //结束时间
        map.put("StartDateTime", DataUtil.getOrderTime(week_view.getSelectData().getDate(), time_view.getSelect().get(0), 0));  //开始时间
        StringBuffer s = new StringBuffer();
        // Appends a comma after each selected id, so two items with ids 3 and 5 give "3,5," before
        // the trim below.
        for (int i = 0; i < four_projects.getSelect().size(); i++) {
            s.append(four_projects.getSelectID().get(i));
            s.append(",");
        }
        // Drops the trailing comma. This needs at least one selected item, which onClick checks
        // before anything is submitted.
        s.delete(s.length() - 1, s.length());
        map.put("projects", s.toString()); //预约项目
        map.put("CustomerId", G.getUserID());  //预约人
        map.put("RealCustomerId", customer);  //被预约人
        map.put("Remarks", edt_beizhu.getText().toString());  //备注
        GetData.Post(U.HOME_SUBMITRESERVE, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()) {

                    JSONObject object = result.getJsonObject();

                    try {
                        JSONArray jsonArray = object.getJSONArray("Table");
                        if (jsonArray.length() > 0) {
                            toast("预约成功");
                            // Stored in the field before sendPush is called, because sendPush
                            // reads the id from the field.
                            thisReserveId = jsonArray.getJSONObject(0).getString("thisReserveId");
                            HashMap<String, Object> ha = new HashMap<>();
                            ha.put("thisReserveId", thisReserveId);
                            JumpActivity.jump(OrderHairActivity.this, "android.intent.action.ORDERHAIRDETAILACTIVITY", ha);
                            // Sent after the jump to the detail screen is requested. Its result is
                            // not read.
                            sendPush(customer);
                        } else {
                            toast("预约失败");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError e) {

            }
        });

    }

    //发送预约成功推送
    public void sendPush(String customer) {
        HashMap map = new HashMap();
        map.put("CustomerId", customer);  //被预约人
        map.put("Tilte", "云杉造型  预约成功");  //固定值
        map.put("Content", "预约提交成功!请等待门店确认!");  //内容
        map.put("Url", "");//固定值
        map.put("CreateUser", "");  //创建人
        map.put("Type", "1");
        // Reads the field set in submitOrder just before this call.
        map.put("Id", thisReserveId);  //预约ID
        GetData.Post(U.HOME_RESERVECONFIRM, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()) {

                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError e) {

            }
        });
    }

    public void setDate() {
        // Build runs on the list that the whole chain has changed, once per chain run.
        time_view.setData(datas).Build();
        load.dismiss();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone:
                HashMap<String, Object> hp = new HashMap<>();
                hp.put("activity", "OrderHairActivity");
                // The activity key names this screen for the picker. Its two-entry reply is read
                // in onResume.
                JumpActivity.jump(this, "android.intent.action.ORDERPEOPLEACTIVITY", hp);
                break;
            case R.id.btn_comfit_order:
                // The checks run in a fixed order and stop at the first failure, showing one
                // toast. The items check also protects the comma trim in submitOrder.
                if (four_projects.getSelect().size() <= 0) {
                    toast("请选择预约项目");
                    return;
                }
                if (time_view.getSelect().size() <= 0) {
                    toast("请选择时间");
                    return;
                }
                if (TextUtils.isEmpty(edt_orderName.getText().toString())) {
                    toast("请输入预约人姓名");
                    return;
                }
                if (TextUtils.isEmpty(edt_ordeTel.getText().toString())) {
                    toast("请输入预约人手机号");
                    return;
                }
                // Runs only after the empty check above. G.isPhoneLegal decides the format.
                if (!G.isPhoneLegal(edt_ordeTel.getText().toString())) {
                    toast("输入的手机号码格式有误");
                    return;
                }
                // Only the server check runs here. The order itself is placed later in the chain.
                checkCurrentTime();//确认提交
                break;
            default:
                break;
        }
    }

    @Override
    public void click(WeekEntity weekEntity) {
        if (weekEntity != null) {
            // Marks the current slot objects available before createData clears the list and
            // builds new ones.
            for (int i = 0; i < datas.size(); i++) {
                TimeData t = datas.get(i);
                t.setIsavailable(true);
            }
            // Rebuilds the 24 slots from 10:00 on the tapped date.
            createData(DataUtil.getYmdInt(weekEntity.getDate()));
            // Only today needs the server-time cut-off, so other days go straight to working hours
            // and never drop past slots.
            if (DataUtil.IsTodayData(weekEntity.getDate())) {
                getServiceTime(true);
            } else {
                getHairDateData();
            }
        }
    }

    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Counts the characters currently in the remark. For example, 12 characters shows as
            // 12/200.
            tv_allsize.setText(s.length() + "/200");// 显示字数
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
