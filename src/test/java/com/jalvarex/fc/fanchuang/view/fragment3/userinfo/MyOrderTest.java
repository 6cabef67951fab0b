/*
 * Drives the order screens end to end under Robolectric. Each test logs in through a fresh Host
 * and opens the orders list. It steers the app by tapping list rows, dialog buttons and popups,
 * then checks both what the screens show and what Host.server() reports afterwards. The static
 * helpers read a RecyclerView as strings of visible texts, so rows are found by content rather
 * than by position. Multi-screen flows such as evaluating, tipping and paying are factored into
 * helpers that need the orders activity already open, and the tip tests rely on balances left by
 * earlier steps in the same test.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.image.rxpicker.ui.RxPickerActivity;
import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.loading.LoadingView;
import com.jalvarex.fc.fanchuang.system.JZApp;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.OrderHairActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragorder.OrderDetailTwoActivity;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J30-J39: my orders by state, details, cancel, delete, book again, evaluate, tip, modify, pay. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    /**
     * Replaced on every openOrders call; all instance helpers click and wait through it, so
     * openOrders must run first in each test.
     */
    private Host host;

    private MyOrderActivity openOrders() throws Exception {
        return openOrders("13800000001");
    }

    private MyOrderActivity openOrders(String phone) throws Exception {
        host = new Host();
        host.toMain();
        host.logIn(phone);
        // The orders screen is reached from the main screen's my-order entry after logging in, and
        // the activity is returned from host.await by its class.
        host.click(R.id.llayout_myorder);
        return host.await(MyOrderActivity.class);
    }

    /**
     * Selects a tab by index: 0 all, 1 to confirm, 2 to pay, 3 to evaluate, matching the list each
     * tab's wait reads in ordersByStateWithPaging.
     */
    private static void tab(MyOrderActivity a, int i) {
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(i).select();
    }

    /** The rows of the list with that id, each as its visible texts joined by "|". */
    private static List<String> rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Measuring and laying out at 1080 by 20000 pixels before reading children makes the
        // RecyclerView create a child for every item that fits, so all nine orders become rows
        // rather than only those in a phone-sized window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        // Each row turns into one string, for example a status and a label joined as "待付款|预约项目：",
        // which is what tapRow and the waits match with contains.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(String.join("|", texts(rv.getChildAt(i), new ArrayList<>())));
        return out;
    }

    private static List<String> texts(View v, List<String> out) {
        // A hidden view ends the walk for its whole subtree, so texts inside gone buttons or
        // sections never appear in a row.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Empty TextViews are skipped, so no "||" appears between neighbours; buttons and edit
        // fields are TextViews too and add their labels.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        // Children are visited depth first in index order, which fixes the order of the joined
        // texts.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Waits for the row of that list showing the text and taps the view with that id in it (0: the row). */
    private void tapRow(Activity a, int list, String text, int id) {
        // The wait lays the list out again on each try; the search below reuses the children from
        // that last layout without measuring again.
        host.await("a row with " + text, () -> rows(a, list).stream().anyMatch(r -> r.contains(text)));
        RecyclerView rv = a.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // The first row whose joined text contains the string wins, so a text shared by
            // several rows taps the topmost; if none matches, nothing is clicked.
            if (String.join("|", texts(row, new ArrayList<>())).contains(text)) {
                // An id of 0 taps the row itself, which opens the order's details; any other id
                // taps that view inside the row.
                host.click(id == 0 ? row : row.findViewById(id));
                return;
            }
        }
    }

    private void awaitToast(String text) {
        // Compares against the latest toast only, so a toast replaced by a later one before the
        // check no longer matches.
        host.await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void dialogButton(int id) {
        // Looks the button up in the most recently shown dialog, so it must be called after that
        // dialog has opened.
        host.click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether a screen's loading view is still up. */
    private static boolean loading() {
        // Checks every dialog shown so far for a LoadingView still showing; the failure tests
        // assert this is false after the error toast.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingView && d.isShowing());
    }

    /** The photos field (imgSrc) of each review the app sends, in order. */
    private List<String> recordSentPhotos() {
        List<String> sent = new ArrayList<>();
        // The listener is registered on the app's request queue and fires as requests are queued,
        // so the returned list fills in as reviews are submitted later in the test.
        JZApp.getRequestQueue().addRequestEventListener((r, e) -> {
            // Only the queued event of the evaluation submit URL counts; other requests and later
            // events of the same request are ignored.
            if (e != RequestQueue.RequestEvent.REQUEST_QUEUED || !r.getUrl().endsWith("/HOME_SUBMITEVALUTION")) return;
            try {
                // The body is read as URL-encoded form fields split on "&"; "imgSrc=" is seven
                // characters, hence substring(7) for the value.
                for (String field : new String(r.getBody(), "UTF-8").split("&")) {
                    if (field.startsWith("imgSrc=")) sent.add(URLDecoder.decode(field.substring(7), "UTF-8"));
                }
            } catch (Exception x) {
                // A body that cannot be read fails the test at once rather than leaving the list
                // short.
                throw new AssertionError(x);
            }
        });
        return sent;
    }

    private JSONObject first(String endpoint, String... nameValues) throws Exception {
        // Returns the first row of the server's "Table" array; an empty table makes getJSONObject
        // throw and fails the test.
        return Host.server().query(endpoint, nameValues).getJSONArray("Table").getJSONObject(0);
    }

    @Test
    public void ordersByStateWithPaging() throws Exception {
        MyOrderActivity a = openOrders();
        host.await("all nine orders, three to a page", () -> rows(a, R.id.total_recycler).size() == 9);
        tab(a, 1);
        host.await("the one to confirm", () -> rows(a, R.id.confirm_recycler).size() == 1 && rows(a, R.id.confirm_recycler).get(0).contains("待确认"));
        tab(a, 2);
        host.await("three to pay", () -> rows(a, R.id.pay_recycler).size() == 3 && rows(a, R.id.pay_recycler).stream().allMatch(r -> r.contains("待付款")));
        tab(a, 3);
        host.await("two to evaluate", () -> rows(a, R.id.evaluation_recycler).size() == 2 && rows(a, R.id.evaluation_recycler).stream().allMatch(r -> r.contains("待评价")));
    }

    @Test
    public void detailsOfAReservationOrderAndOfABill() throws Exception {
        MyOrderActivity a = openOrders();
        // The joined text "待付款|预约项目：" picks a reservation row awaiting payment, where the status
        // is directly followed by the reservation label.
        tapRow(a, R.id.total_recycler, "待付款|预约项目：", 0);
        OrderDetailsActivity d = host.await(OrderDetailsActivity.class);
        host.await("the order and its items", () -> shown(d, R.id.orderStatus).equals("待付款") && host.texts().contains("护理")
                && shown(d, R.id.reservation_number).equals("604") && shown(d, R.id.btn_evaluation).equals("下一步"));
        host.click(R.id.iv_phone);
        // Confirming the call dialog starts a dial intent that Host records in host.external; the
        // last one recorded is checked.
        dialogButton(R.id.manager_dialog_positive);
        assertEquals("tel:02880000886", host.external.get(host.external.size() - 1).getDataString());
        host.back();
        // 7004 is a bill rather than a reservation, so the same row tap opens
        // OrderDetailTwoActivity instead.
        tapRow(a, R.id.total_recycler, "7004", 0);
        OrderDetailTwoActivity t = host.await(OrderDetailTwoActivity.class);
        host.await("the bill", () -> shown(t, R.id.orderStatus).equals("待评价") && host.texts().contains("洗剪吹") && shown(t, R.id.reservation_number).equals("7004"));
    }

    @Test
    public void cancelAReservationFromItsDetails() throws Exception {
        MyOrderActivity a = openOrders();
        tapRow(a, R.id.total_recycler, "待确认", 0);
        OrderDetailsActivity d = host.await(OrderDetailsActivity.class);
        // On an order awaiting confirmation the delete button reads 取消预约, and tapping it asks for
        // confirmation first.
        host.await("the cancel button", () -> shown(d, R.id.btn_delete).equals("取消预约"));
        host.click(R.id.btn_delete);
        dialogButton(R.id.manager_dialog_positive);
        awaitToast("取消预约成功");
        assertEquals("已取消", shown(d, R.id.orderStatus));
        // The cancellation is checked on the server too, reservation 601 being the order that
        // awaited confirmation.
        assertEquals("已取消", first("HOME_GETRESERVEDETAIL", "ReserveId", "601").getString("reserveStateName"));
    }

    @Test
    public void deleteACancelledOrderAndOneJustCancelled() throws Exception {
        MyOrderActivity a = openOrders();
        // On a cancelled row the again_order button deletes it; no confirming dialog is clicked
        // before the toast.
        tapRow(a, R.id.total_recycler, "已取消", R.id.again_order);
        awaitToast("删除成功");
        host.await("the row gone", () -> rows(a, R.id.total_recycler).size() == 8 && rows(a, R.id.total_recycler).stream().noneMatch(r -> r.contains("已取消")));
        // Eight orders left: two on the third page.
        assertEquals(2, Host.server().query("HOME_GETALLINDENT", "CustomerId", "1001", "EmployeesCount", "6").getJSONArray("Table").length());

        // a reservation cancelled in the list: the same row's 删除 deletes it at once
        tapRow(a, R.id.total_recycler, "待确认", R.id.again_order);
        // The same button on a row awaiting confirmation cancels it, and that asks for
        // confirmation first.
        dialogButton(R.id.manager_dialog_positive);
        awaitToast("取消预约成功");
        // Clearing recorded toasts means the next wait can only be met by a toast shown after this
        // point.
        ShadowToast.reset();
        tapRow(a, R.id.total_recycler, "已取消", R.id.again_order);
        awaitToast("删除成功");
        host.await("the row gone", () -> rows(a, R.id.total_recycler).size() == 7 && rows(a, R.id.total_recycler).stream().noneMatch(r -> r.contains("已取消")));
        // The list endpoint takes an offset in EmployeesCount; offsets 0, 3 and 6 cover the seven
        // remaining orders at three per page, and none may still be reservation 601.
        for (int page = 0; page < 9; page += 3) {
            org.json.JSONArray listed = Host.server().query("HOME_GETALLINDENT", "CustomerId", "1001", "EmployeesCount", "" + page).getJSONArray("Table");
            for (int i = 0; i < listed.length(); i++) assertNotEquals("601", listed.getJSONObject(i).getString("ifdReserveId"));
        }
    }

    @Test
    public void bookAgainFromAnOrder() throws Exception {
        MyOrderActivity a = openOrders();
        // Rebooking an evaluated order opens the booking screen prefilled with that order's
        // stylist and store.
        tapRow(a, R.id.total_recycler, "已评价", R.id.again_order);
        OrderHairActivity o = host.await(OrderHairActivity.class);
        assertEquals("陈静", shown(o, R.id.orderHairName));
        assertEquals("示例沙龙 高新店", shown(o, R.id.orderStoreName));
    }

    /** The device's pictures: seven PNG files the picker reads through the MediaStore. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the paths persist for the class's lifetime and every query returns all of
         * them; evaluate adds the seven PNGs just before the provider is created.
         */
        static final List<String> files = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            // Each row is path, "1", "Camera" by position; MatrixCursor throws if the projection
            // does not have exactly three columns.
            for (String f : files) c.addRow(new Object[]{f, "1", "Camera"});
            return c;
        }
        /**
         * Every uri reports image/png, and insert, delete and update change nothing.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private void pick(int count) {
        host.click(R.id.addimage);
        RxPickerActivity p = host.await(RxPickerActivity.class);
        // Eight cells for the seven files: taps start at index 1, so the first cell is never
        // picked as a photo.
        host.await("the pictures", () -> rows(p, R.id.rxpicker_recycler).size() == 8);
        RecyclerView rv = p.findViewById(R.id.rxpicker_recycler);
        // Picking count pictures then confirming returns to EvaluateActivity; pick(6) then pick(1)
        // asks for a seventh and draws the six-photo limit toast.
        for (int i = 1; i <= count; i++) host.click(rv.getChildAt(i));
        host.click(p.findViewById(R.id.rxpicker_sure));
        host.await(EvaluateActivity.class);
    }

    /** Evaluates bill 7004 from the to-evaluate tab: four stars, a text, and the given photos. */
    private EvaluateSuccessActivity evaluate(MyOrderActivity a, int photos) throws Exception {
        tab(a, 3);
        // On the to-evaluate tab, the btn_evaluation button in bill 7004's row opens the
        // evaluation screen.
        tapRow(a, R.id.evaluation_recycler, "7004", R.id.btn_evaluation);
        EvaluateActivity e = host.await(EvaluateActivity.class);
        host.await("the project to grade", () -> host.texts().contains("洗剪吹"));
        host.click(R.id.grade_star4);
        host.type(R.id.edt_evalution, "剪得很好");
        // The first submit uses the four-character text, below the 15-character minimum, so the
        // refusal toast is checked before anything is sent.
        host.click(R.id.btn_submit);
        assertEquals("内容不能少于15字", host.toast());
        if (photos > 0) {
            // Seven 40 by 30 PNG files are written under the app's external files so the picker
            // has real images to decode.
            File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("gallery");
            for (int i = 0; i < 7; i++) {
                File f = new File(dir, "p" + i + ".png");
                try (FileOutputStream out = new FileOutputStream(f)) {
                    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                Gallery.files.add(f.getPath());
            }
            // Registering Gallery under the "media" authority makes the picker's MediaStore
            // queries reach it.
            Robolectric.buildContentProvider(Gallery.class).create("media");
            pick(6);
            pick(1);
            assertEquals("最多只能添加6张哦", host.toast());
        }
        // This text is 18 characters, meeting the minimum of 15.
        host.type(R.id.edt_evalution, "剪得很好，发型师很耐心，下次还来找他");
        host.click(R.id.btn_submit);
        return host.await(EvaluateSuccessActivity.class);
    }

    @Test
    public void evaluateAnOrderWithGradesTextAndSixPhotos() throws Exception {
        MyOrderActivity a = openOrders();
        // Recording starts before evaluating, so the first submitted review is sent.get(0).
        List<String> sent = recordSentPhotos();
        evaluate(a, 6);
        assertEquals("评价成功", host.toast());
        dialogButton(R.id.thank);
        host.back();
        host.await(MyOrderActivity.class);
        tab(a, 0);
        tapRow(a, R.id.total_recycler, "7004", 0);
        OrderDetailTwoActivity t = host.await(OrderDetailTwoActivity.class);
        host.await("the order shown as evaluated", () -> shown(t, R.id.orderStatus).equals("已评价"));
        // The evaluation id is read from the bill's details, then the evaluation itself is fetched
        // by that id.
        String eId = first("HOME_QUERYINTENTDETAIL", "orderId", "7004").getString("eId");
        JSONObject ev = first("HOME_SEARCHEVALUATEBYID", "EvaluationId", eId);
        assertEquals("剪得很好，发型师很耐心，下次还来找他", ev.getString("eContent"));
        // Four stars were tapped for the haircut item.
        assertEquals("4", ev.getString("cfdScoreHaircut"));
        assertEquals(6, ev.getString("eImages").split(",").length);
        // Splitting with limit -1 keeps trailing empty strings, so an empty photo entry would
        // raise the count above 6.
        assertEquals("six photos sent, none empty", 6, sent.get(0).split(",", -1).length);

        // modified with its six photos loaded back: they are sent again as six
        host.click(R.id.btn_next_step);
        UpdateEvaluateActivity u = host.await(UpdateEvaluateActivity.class);
        // The grid reports seven entries once the six photos are loaded, one more than the photos.
        host.await("the six photos", () -> ((FCGridView) u.findViewById(R.id.gvImage)).getDataSize() == 7);
        host.click(R.id.btn_submit);
        awaitToast("修改评价成功");
        // The second recorded body is the modified review, which must again carry six photos.
        assertEquals("six photos sent, none empty", 6, sent.get(1).split(",", -1).length);
    }

    @Test
    public void aBillPastThirtyDaysOffersNoEvaluation() throws Exception {
        // The second account's bill 7007 is past thirty days, so the evaluation section llayout is
        // gone though its status still reads 待评价.
        MyOrderActivity a = openOrders("13800000002");
        tapRow(a, R.id.total_recycler, "7007", 0);
        OrderDetailTwoActivity t = host.await(OrderDetailTwoActivity.class);
        host.await("the bill", () -> shown(t, R.id.orderStatus).equals("待评价"));
        assertEquals(View.GONE, t.findViewById(R.id.llayout).getVisibility());
    }

    @Test
    public void aBillWhoseItemsFailToLoadIsNotLeftLoading() throws Exception {
        MyOrderActivity a = openOrders();
        // Failing the items endpoint before the tap makes only the item request fail, so the
        // status still loads while the loading view must be dismissed.
        Host.server().fail("HOME_QUERYINDENTITEMS");
        tapRow(a, R.id.total_recycler, "7004", 0);
        OrderDetailTwoActivity t = host.await(OrderDetailTwoActivity.class);
        awaitToast("加载失败");
        host.await("the bill", () -> shown(t, R.id.orderStatus).equals("待评价"));
        assertFalse(loading());
    }

    private String balance(String card) throws Exception {
        // Lists the account's Type 0 cards and returns the balance of the one with that member id,
        // or null if absent so the assertEquals fails visibly.
        org.json.JSONArray t = Host.server().query("HOME_QUERYMEMBERBYTYPE", "CustomerId", "1001", "Type", "0").getJSONArray("Table");
        for (int i = 0; i < t.length(); i++) if (card.equals(t.getJSONObject(i).getString("cfdMemberId"))) return t.getJSONObject(i).getString("ffdBalance");
        return null;
    }

    private void tip(boolean toggleShare, int amount, String button) {
        // Toggling ivChose turns sharing on, which changes the pay button's label from 打赏 to
        // 打赏并分享.
        if (toggleShare) host.click(ShadowDialog.getLatestDialog().findViewById(R.id.ivChose));
        dialogButton(R.id.willing);
        View gold = ShadowDialog.getLatestDialog().findViewById(R.id.gold);
        // The amount is chosen by child index in the gold group; the balances below show index 1
        // costs 10 and index 0 costs 5.
        host.click(((ViewGroup) gold).getChildAt(amount));
        assertEquals(button, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btnShare)).getText().toString());
        dialogButton(R.id.btnShare);
    }

    @Test
    public void tipTheStylistWithAndWithoutSharingButNotFromAFrozenCard() throws Exception {
        MyOrderActivity a = openOrders();
        // Without photos evaluate skips the gallery and ends on the success screen, whose latest
        // dialog is the one tip starts from.
        evaluate(a, 0);
        tip(false, 1, "打赏");
        awaitToast("打赏成功");
        // Card 5001 pays the tip: 1125.04 less 10 is 1115.04.
        assertEquals("1115.04", balance("5001"));
        host.click(R.id.tv_reward);
        tip(true, 0, "打赏并分享");
        // Tipping with sharing opens a share panel as an AlertDialog; its negative button closes
        // it and the tip still goes through, 1115.04 less 5 giving 1110.04.
        host.await("the share panel", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        awaitToast("打赏成功");
        assertEquals("1110.04", balance("5001"));
        // Moving card 5001 from state 1 to 2 freezes it, so the third tip is refused and the
        // balance stays at 1110.04.
        Host.server().query("HOME_SETCARDSTATE", "CustomerId", "1001", "MemberId", "5001", "oldState", "1", "newState", "2");
        host.click(R.id.tv_reward);
        tip(true, 1, "打赏");
        awaitToast("卡已被冻结，无法进行打赏！");
        assertEquals("1110.04", balance("5001"));
    }

    @Test
    public void modifyAnEvaluation() throws Exception {
        MyOrderActivity a = openOrders();
        // On an evaluated row delete_or_evaluate opens the edit screen filled from evaluation 801.
        tapRow(a, R.id.total_recycler, "已评价", R.id.delete_or_evaluate);
        UpdateEvaluateActivity u = host.await(UpdateEvaluateActivity.class);
        host.await("the evaluation to modify", () -> shown(u, R.id.edt_evalution).equals("染得很自然，老师很耐心") && host.texts().contains("染发"));
        // The item is 染发, so the three stars land in cfdScoreHairDye.
        host.click(R.id.grade_star3);
        host.type(R.id.edt_evalution, "颜色过了一周还是很自然，老师很耐心");
        host.click(R.id.btn_submit);
        awaitToast("修改评价成功");
        host.await(MyOrderActivity.class);
        JSONObject ev = first("HOME_SEARCHEVALUATEBYID", "EvaluationId", "801");
        assertEquals("颜色过了一周还是很自然，老师很耐心", ev.getString("eContent"));
        assertEquals("3", ev.getString("cfdScoreHairDye"));
    }

    @Test
    public void modifyingAnEvaluationThatFailedToLoadIsRefused() throws Exception {
        MyOrderActivity a = openOrders();
        // With the evaluation failing to load, submitting a new text is refused and the edit
        // screen stays on top.
        Host.server().fail("HOME_SEARCHEVALUATEBYID");
        tapRow(a, R.id.total_recycler, "已评价", R.id.delete_or_evaluate);
        host.await(UpdateEvaluateActivity.class);
        host.type(R.id.edt_evalution, "颜色过了一周还是很自然，老师很耐心");
        host.click(R.id.btn_submit);
        awaitToast("修改评价失败");
        assertTrue(host.top() instanceof UpdateEvaluateActivity);
    }

    /**
     * Row text and button id differ by order kind: reservation rows pay through again_order, bills
     * through btn_evaluation.
     */
    private BillPayDetailActivity toPay(MyOrderActivity a, String row, int button) {
        tab(a, 2);
        tapRow(a, R.id.pay_recycler, row, button);
        BillPayDetailActivity b = host.await(BillPayDetailActivity.class);
        // Waiting for the 实付款 prefix makes sure the price has been computed before a caller reads
        // or changes it.
        host.await("the price", () -> shown(b, R.id.bill_total).startsWith("实付款"));
        return b;
    }

    private void switchCard(BillPayDetailActivity b, int index) {
        // The popup only appears once both card replies have arrived, so the click is repeated on
        // every try until a popup window exists.
        host.await("both card replies", () -> {
            host.click(R.id.llayout_card);
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = p.getContentView().findViewById(R.id.member_card_list);
        // The row view is built from the adapter and clicked by position, so the popup list need
        // not be laid out.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        // Settling lets the card switch and the repricing finish before the caller reads the
        // screen.
        host.settle();
    }

    @Test
    public void payFromTheSwitchedCardWithACoupon() throws Exception {
        MyOrderActivity a = openOrders();
        // This row is the reservation for 洗剪吹 and 护理 awaiting payment, priced at 96.9 before the
        // coupon.
        BillPayDetailActivity b = toPay(a, "洗剪吹、护理|预约时间：", R.id.again_order);
        host.click(R.id.coupon_img);
        // One coupon must be listed; tapping it applies 30 off.
        host.await("the coupon", () -> ((ViewGroup) b.findViewById(R.id.couponView)).getChildCount() == 1);
        host.click(((ViewGroup) b.findViewById(R.id.couponView)).getChildAt(0));
        // Index 1 in the popup is card NO.88000003, member 5003, with its 9.5 rate.
        switchCard(b, 1);
        assertEquals("NO.88000003", shown(b, R.id.NONum));
        host.await("the price with the 9.5 card, a care session and 30 off", () -> shown(b, R.id.bill_total).equals("实付款：￥66.9"));
        host.click(R.id.confirm_bill);
        awaitToast("付款成功");
        OrderDetailsActivity d = host.await(OrderDetailsActivity.class);
        host.await("the paid order", () -> shown(d, R.id.orderStatus).equals("待评价"));
        // Card 5003 had 200.00, so paying 66.90 leaves 133.10; its history, the coupon's ifuse
        // flag and the details' total are then checked in turn.
        assertEquals("133.10", balance("5003"));
        assertEquals("66.90", first("HOME_GETHISTORYS", "cardNo", "88000003", "EmployeesCount", "0").getString("ffdConsume"));
        assertEquals("1", first("HOME_QUERYCOUPONBYID", "CouponId", "401", "CustomerId", "1001").getString("ifuse"));
        host.await("the details' total, what was charged", () -> shown(d, R.id.total).equals("￥66.9"));
    }

    @Test
    public void theMainCardPaysEvenWhenItWasBoundSecond() throws Exception {
        MyOrderActivity a = openOrders();
        // Making 5003 the main card lets the pay screen pick it without switching; with no coupon
        // the price is 96.9, so 200.00 less 96.90 leaves 103.10 while 5001 keeps 1125.04.
        Host.server().query("HOME_SETMAINCARD", "CustomerId", "1001", "MemberId", "5003");
        BillPayDetailActivity b = toPay(a, "洗剪吹、护理|预约时间：", R.id.again_order);
        host.settle();
        assertEquals("NO.88000003", shown(b, R.id.NONum));
        assertEquals("实付款：￥96.9", shown(b, R.id.bill_total));
        host.click(R.id.confirm_bill);
        awaitToast("付款成功");
        assertEquals("103.10", balance("5003"));
        assertEquals("1125.04", balance("5001"));
    }

    @Test
    public void aBillOfPricesInTenthsTotalsToTheCent() throws Exception {
        MyOrderActivity a = openOrders("13800000002");
        BillPayDetailActivity b = toPay(a, "7008", R.id.btn_evaluation);
        // The sum of 10.2 and 20.4 must read exactly 30.6 both in the total line and elsewhere on
        // the screen.
        host.await("10.2 and 20.4 with the 8.5 card", () -> shown(b, R.id.bill_total).equals("实付款：￥30.6"));
        assertTrue(host.texts().contains("￥30.6"));
    }

    @Test
    public void aBillThatFailsToLoadIsNotLeftLoading() throws Exception {
        MyOrderActivity a = openOrders();
        // Failing the bill's list endpoint before the tap makes the pay screen's own load fail.
        Host.server().fail("HOME_QUERYBUSLISTINFO");
        tab(a, 2);
        tapRow(a, R.id.pay_recycler, "7002", R.id.btn_evaluation);
        host.await(BillPayDetailActivity.class);
        awaitToast("加载失败");
        assertFalse(loading());
    }

    @Test
    public void payingWithoutABoundCardIsRefused() throws Exception {
        MyOrderActivity a = openOrders();
        for (String card : new String[]{"5003", "5001"}) {
            // MethodType 1 unbinds each card, 5003 then 5001, leaving the account with none.
            Host.server().query("HOME_DELETECARDSORPEO", "CustomerId", "1001", "MemberId", card, "MethodType", "1");
        }
        tab(a, 2);
        tapRow(a, R.id.pay_recycler, "7002", R.id.btn_evaluation);
        awaitToast("您还没有绑定会员卡");
        // The refusal keeps the orders screen on top; no pay screen opens.
        assertTrue(host.top() instanceof MyOrderActivity);
    }

    @Test
    public void payByAlipayWhenTheBalanceIsTooLowStaysUnpaid() throws Exception {
        MyOrderActivity a = openOrders();
        BillPayDetailActivity b = toPay(a, "7002", R.id.btn_evaluation);
        switchCard(b, 1);
        // Bill 7002 costs 541.5 on the 9.5 card, more than card 5003's 200.00, so paying raises
        // the low-balance question.
        host.await("the price with the 9.5 card", () -> shown(b, R.id.bill_total).equals("实付款：￥541.5"));
        host.click(R.id.confirm_bill);
        host.await("the low-balance question", () -> ShadowDialog.getLatestDialog() instanceof com.jalvarex.fc.fanchuang.dialog.ManagerDialog);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.manager_dialog_message)).getText().toString().contains("余额不足"));
        // Accepting that question goes on to Alipay, which fails here, so the order stays 待付款 and
        // card 5003 is not charged.
        dialogButton(R.id.manager_dialog_positive);
        awaitToast("支付失败");
        assertEquals("待付款", first("HOME_QUERYINTENTDETAIL", "orderId", "7002").getString("reserveStateName"));
        assertEquals("200.00", balance("5003"));
    }
}
