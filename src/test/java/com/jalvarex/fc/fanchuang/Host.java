/*
 * A Robolectric test harness that plays the device around the app. The server and the last request
 * queue are static and shared by every Host in the class loader; the activity stack, the
 * for-result records, the answered permission requests and the in-flight counter belong to one
 * Host, which means one test. Tests drive the app with launch, open, click, type and back. Each of
 * these ends in pump, which idles the main looper and turns Robolectric's recorded starts into
 * real activity controllers and services. It also answers the top screen's permission request and
 * closes finishing screens. await and settle repeat pump, because server replies arrive on other
 * threads.
 */
package com.jalvarex.fc.fanchuang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import fcserver.FcServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Does the device's part around the app under Robolectric: grants the permissions the app asks for,
 * starts each activity the app asks the system to start (resolving its implicit intents through the
 * manifest), hands results back, and keeps the activity stack. The replacement server runs in the
 * same JVM; the app's server address points at it.
 */
public final class Host {
    /**
     * Shared by all Hosts and created lazily by server(), so every test in the JVM talks to one
     * server instance.
     */
    private static FcServer server;
    /**
     * The queue the previous Host hooked its listener to, kept so that the next constructor can
     * cancel whatever is still pending there.
     */
    private static com.android.volley.RequestQueue lastQueue;

    /** Starts the replacement server once per class loader and points the app's base address at it. */
    public static synchronized FcServer server() {
        // Port 0 lets the server pick a free port, and the property is written only after the
        // start so that the chosen port is known.
        if (server == null) {
            server = FcServer.start(0);
            System.setProperty("fc.server", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** Intents the app sent outside itself (a call, a map): recorded, not started. */
    public final List<Intent> external = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Index 0 is the bottom of the task and the last element is the screen on top. top() and the
     * close logic both rely on this order.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Each entry is matched to a closing activity by reference in close and removed once its
     * result has been delivered.
     */
    private final List<Object[]> forResult = new ArrayList<>(); // {started activity, caller, request intent}

    /** The app's server requests not yet answered. */
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    /** Permissions the user refuses when the app asks for them. */
    public final java.util.Set<String> refused = new java.util.HashSet<>();
    /**
     * Identity set, because getLastRequestedPermission keeps returning the same request object on
     * every pump round. Without this set the request would be answered again each round.
     */
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** A device where the manifest's permissions are already granted. */
    public Host() throws Exception {
        // By default every permission the manifest requests is granted up front, so no permission
        // requests reach answerPermissions unless the app asks again.
        this(true);
    }

    /** granted false: a fresh install, where the user answers each permission request the app makes. */
    public Host(boolean granted) throws Exception {
        // an earlier test's requests still in flight would answer into this one
        if (lastQueue != null) lastQueue.cancelAll(r -> true);
        // The listener counts queued minus finished requests, and settle waits until that
        // difference drops to zero or below.
        lastQueue = com.jalvarex.fc.fanchuang.system.JZApp.getRequestQueue();
        lastQueue.addRequestEventListener((request, event) -> {
            if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.incrementAndGet();
            if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.decrementAndGet();
        });
        // Runs on every new Host, before the test touches the shared server.
        server().reset();
        // requestedPermissions is null when the manifest asks for none, hence the null check
        // before granting.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (granted && info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    /** Starts the app as a user does, from the launcher activity of the manifest. */
    public Activity launch() {
        // An implicit MAIN/LAUNCHER query limited to this package. get(0) throws if the manifest
        // declares no launcher activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo;
        // Made explicit with the resolved class name, so resolve takes the component branch.
        start(main.setClassName(launcher.packageName, launcher.name), null);
        pump();
        return top();
    }

    /** Starts one screen with an intent the app itself makes (as a caller in the app would). */
    public Activity open(Intent intent) {
        start(intent, null);
        pump();
        return top();
    }

    public Activity top() {
        // Null on an empty stack, which tests use to see that the app has left.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper, starts what was asked for and closes what finished. */
    public void pump() {
        // At most 50 rounds, so screens that keep starting each other cannot hang a test. The loop
        // returns as soon as a round changes nothing.
        for (int round = 0; round < 50; round++) {
            // Runs posted main-thread work first, since that work is what usually asks for new
            // screens or finishes old ones.
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            IntentForResult next;
            List<IntentForResult> asked = new ArrayList<>();
            // Each for-result record is inserted at the front, so the list ends up in the reverse
            // of the order the shadow hands the records out. The paired getNextStartedActivity
            // call drops the same start from the plain started-activity queue.
            while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
                shadowOf(app).getNextStartedActivity();
                asked.add(0, next);
            }
            for (IntentForResult r : asked) {
                // A plain startActivity carries request code -1, so only genuine for-result starts
                // record a caller to receive the result.
                start(r.intent, r.requestCode >= 0 ? top() : null);
                changed = true;
            }
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
                startService(s);
                changed = true;
            }
            // Only the top screen's request is answered, once per request object.
            if (!stack.isEmpty() && answerPermissions(top())) changed = true;
            // Walks from the top down, so a removal cannot shift an index still to be visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    close(i, true);
                    changed = true;
                }
            }
            if (!changed) return;
        }
    }

    /** Pumps until the condition holds, for up to 15 seconds (server replies come on other threads). */
    public void await(String what, BooleanSupplier condition) {
        // The condition is checked after each pump, and the failure message names the screen on
        // top at the deadline.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            pump();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what + "; top: " + top());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T await(Class<T> cls) {
        // The cast matches the check: await returned only once top() was an instance of cls, and
        // nothing pumps in between.
        await(cls.getSimpleName(), () -> cls.isInstance(top()));
        return (T) top();
    }

    /** Taps a view of the top screen and lets the app react. */
    public void click(int id) {
        View v = top().findViewById(id);
        // The resource entry name makes the failure message readable instead of showing a raw id.
        if (v == null) throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " on " + top());
        click(v);
    }

    public void click(View v) {
        v.performClick();
        settle();
    }

    /** Lets the server's replies to what the user just did arrive, as a user waits before the next tap. */
    public void settle() {
        // Unlike await, reaching the 10-second limit returns silently instead of failing the test.
        long deadline = System.currentTimeMillis() + 10000;
        do {
            pump();
            if (inFlight.get() <= 0) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < deadline);
    }

    /** Launches the app and, on a first launch, passes the guide page as a user does: the main screen. */
    public com.jalvarex.fc.fanchuang.view.MainActivity toMain() {
        launch();
        await("the guide page or the main screen", () -> top() instanceof com.jalvarex.fc.fanchuang.view.lanuchActivity.GuidePageActivity
                || top() instanceof com.jalvarex.fc.fanchuang.view.MainActivity);
        if (top() instanceof com.jalvarex.fc.fanchuang.view.lanuchActivity.GuidePageActivity) {
            // The pager is moved to its last page before the enter tap, as a user swiping through
            // would.
            android.support.v4.view.ViewPager pager = top().findViewById(R.id.vp_guide);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            click(R.id.btn_guide_enter);
        }
        return await(com.jalvarex.fc.fanchuang.view.MainActivity.class);
    }

    /**
     * Logs in from the main screen as a user does: the mine tab, the login screen, the SMS code the
     * server sent to that phone. Ends on the main screen's mine tab.
     */
    public com.jalvarex.fc.fanchuang.view.MainActivity logIn(String phone) {
        click(R.id.my);
        click(R.id.personal_information);
        return enterLogin(phone);
    }

    /** On the login screen the app opened: the phone, its SMS code, login. Ends on the main screen. */
    public com.jalvarex.fc.fanchuang.view.MainActivity enterLogin(String phone) {
        await(com.jalvarex.fc.fanchuang.view.fragment3.login.LoginActivity.class);
        type(R.id.et_telphone, phone);
        click(R.id.btn_get_validation_code);
        // Waits until the server has recorded a code for this phone, because the SMS request runs
        // off the main thread.
        await("the SMS code", () -> server().lastSmsCode(phone) != null);
        type(R.id.et_validation_code, server().lastSmsCode(phone));
        // the app compares the code with the one its SMS request returned: tap again until that reply is in
        await("the code's reply", () -> {
            // Clears earlier toasts so that a stale message cannot end the loop. The loop ends
            // once a login tap no longer produces that exact toast text.
            org.robolectric.shadows.ShadowToast.reset();
            click(R.id.btn_login);
            return !"验证码错误".equals(toast());
        });
        return await(com.jalvarex.fc.fanchuang.view.MainActivity.class);
    }

    /** Types into a text field of the top screen. */
    public void type(int id, String text) {
        // Throws NullPointerException if the id is not on the top screen, rather than an
        // AssertionError as click does.
        android.widget.TextView v = top().findViewById(id);
        v.setText(text);
        pump();
    }

    /** The text of the latest toast. */
    public String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The texts shown on the top screen (visible text views, in layout order). */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(top().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree. Text is gathered depth-first in
        // child order, and empty texts are skipped.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView) {
            CharSequence t = ((android.widget.TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Presses back on the top screen. */
    public void back() {
        top().onBackPressed();
        pump();
    }

    /** Creates and starts the app's own service that an intent names, as the system does. */
    private void startService(Intent intent) {
        ResolveInfo r = app.getPackageManager().resolveService(intent, 0);
        // Services that do not resolve, or that belong to another package, are dropped without
        // being recorded.
        if (r == null || !app.getPackageName().equals(r.serviceInfo.packageName)) return;
        try {
            Class<? extends android.app.Service> cls = Class.forName(r.serviceInfo.name).asSubclass(android.app.Service.class);
            // Each start gets the next start id, 1, 2, 3…, counted over the whole life of this
            // Host.
            Robolectric.buildService(cls, intent).create().startCommand(0, ++serviceStarts);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private int serviceStarts;

    /** The user's answer to the app's last permission request: each granted unless refused. */
    private boolean answerPermissions(Activity a) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        if (req == null || !answered.add(req)) return false;
        int[] results = new int[req.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String perm = req.requestedPermissions[i];
            // For example, a request for [CAMERA, CALL_PHONE] with CALL_PHONE refused gives
            // [GRANTED, DENIED]. Granted ones are also granted on the application, so later
            // permission checks see them.
            if (refused.contains(perm)) {
                results[i] = PackageManager.PERMISSION_DENIED;
            } else {
                shadowOf(app).grantPermissions(perm);
                results[i] = PackageManager.PERMISSION_GRANTED;
            }
        }
        // Delivered straight to the activity, as the system would after the dialog closes.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        return true;
    }

    private void start(Intent intent, Activity caller) {
        ActivityInfo info = resolve(intent);
        // Anything that resolves to no activity of this app is recorded in external and never
        // started.
        if (info == null) {
            external.add(intent);
            return;
        }
        // A singleTask screen already on the stack is reused rather than stacked again.
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass().getName().equals(info.name)) {
                    // For example, with stack [Main, Login, X] and a start of singleTask Main, X
                    // and Login are closed without resuming what lies below them. Main then gets
                    // the new intent and, because screens were above it, a restart and resume. If
                    // Main was already on top, it only gets the new intent.
                    boolean stopped = stack.size() > i + 1;
                    while (stack.size() > i + 1) close(stack.size() - 1, false);
                    if (stopped) stack.get(i).newIntent(intent).restart().resume();
                    else stack.get(i).newIntent(intent);
                    return;
                }
            }
        }
        try {
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            // A copy of the intent that names the component, so the activity sees an explicit
            // intent while external keeps the caller's original.
            Intent explicit = new Intent(intent).setComponent(new ComponentName(app, info.name));
            // Pause the old top, set up the new screen, then stop the old top. This follows the
            // platform order in which the new screen resumes before the old one stops.
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, explicit).setup();
            if (stack.size() > 0) stack.get(stack.size() - 1).stop();
            stack.add(c);
            // The original request intent is stored, because receiveResult matches on it.
            if (caller != null) forResult.add(new Object[]{c.get(), caller, intent});
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private ActivityInfo resolve(Intent intent) {
        // Explicit intents go straight to the manifest entry, and a name that is not declared
        // yields null, so the intent counts as external.
        if (intent.getComponent() != null) {
            try {
                return app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        ResolveInfo r = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Only default-category matches inside this package count. Implicit intents handled by
        // other apps, such as a dialer or a map, become external.
        if (r == null || !app.getPackageName().equals(r.activityInfo.packageName)) return null;
        return r.activityInfo;
    }

    private void close(int i, boolean resumeBelow) {
        ActivityController<? extends Activity> c = stack.remove(i);
        Activity a = c.get();
        // The index is compared after the removal: i equals the new size only if the removed
        // screen was the last one.
        boolean wasTop = i == stack.size();
        c.pause();
        // The loop iterates over a copy, because matched entries are removed from forResult during
        // the loop.
        for (Object[] f : new ArrayList<>(forResult)) {
            if (f[0] == a) {
                forResult.remove(f);
                // The caller receives the finished screen's result code and data under the request
                // intent it started with.
                shadowOf((Activity) f[1]).receiveResult((Intent) f[2], shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            }
        }
        // The screen below is resumed only for a normal finish of the top screen. A singleTask
        // clear-out passes false, because the reused screen is resumed in start.
        if (resumeBelow && wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
        // The closing screen is stopped and destroyed after the one below has resumed, in the
        // platform's order.
        c.stop().destroy();
    }
}
