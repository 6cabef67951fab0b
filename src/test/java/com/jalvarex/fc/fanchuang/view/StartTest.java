package com.jalvarex.fc.fanchuang.view;

import static org.junit.Assert.assertTrue;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.lanuchActivity.GuidePageActivity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: splash, guide page on a first launch, then the main screen with its home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchPassesTheGuideToTheMainScreen() throws Exception {
        Host host = new Host();
        host.launch();
        GuidePageActivity guide = host.await(GuidePageActivity.class);
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        host.click(R.id.btn_guide_enter);
        MainActivity main = host.await(MainActivity.class);
        host.await("home stylists", () -> ((RecyclerView) main.findViewById(R.id.hairstygridview)).getAdapter().getItemCount() > 0);

    }
}
