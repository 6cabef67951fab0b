/*
 * Opens 李明's profile and checks that every place showing his photos passes the preview screen the
 * full image list and the index of the tapped photo. openProfile logs in, finds the stylist in the
 * order grid and waits for the profile and its reviews; it is static and package-visible so other
 * tests can reuse it. assertPreview checks both the preview's pager and the intent's map, so a
 * wrong list or a wrong start position fails either way. texts and layOut force a layout before
 * children are read.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.functionview.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J19 the stylist's portfolio, and photos (portfolio, works strip, a review's) opening in the preview at the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class SampleReelsTest {

    @Test
    public void portfolioAndReviewPhotosOpenThePreviewAtTheTappedPhoto() throws Exception {
        Host host = new Host();
        UserEvaluationActivity profile = openProfile(host, "李明");

        host.click(R.id.llayout_personal_works);
        SampleReelsActivity reels = host.await(SampleReelsActivity.class);
        RecyclerView works = reels.findViewById(R.id.reels_recyclerview);
        // The works are listed newest first, and the image list expected below follows the same
        // order.
        host.await("李明's works, newest first", () -> texts(works, R.id.tv_hair).equals(Arrays.asList("精灵短发", "清爽短发", "法式慵懒长卷发")));
        // Taps the second work's picture, so the preview must open at index 1.
        host.click(works.getChildAt(1).findViewById(R.id.imgv_viewpager));
        assertPreview(host, 1, Arrays.asList("work210.jpg", "work202.jpg", "work201.jpg"));
        // Two backs: out of the preview, then out of the reels screen to the profile.
        host.back();
        host.back();

        // The profile's works strip holds the same three works; tapping the third must open at
        // index 2 with the same list.
        RecyclerView strip = layOut((RecyclerView) profile.findViewById(R.id.rec_personal_works));
        host.click(strip.getChildAt(2).findViewById(R.id.image));
        assertPreview(host, 2, Arrays.asList("work210.jpg", "work202.jpg", "work201.jpg"));
        host.back();

        ListView reviews = layOut((ListView) profile.findViewById(R.id.listview_data));
        // Child 0 of the reviews list is the header, so child 1 is the first review; imageshow
        // holds its photos.
        ViewGroup photos = reviews.getChildAt(1).findViewById(R.id.imageshow);
        host.click(photos.getChildAt(1));
        // The list is this review's own photos, not the stylist's works, and index 1 is its second
        // photo.
        assertPreview(host, 1, Arrays.asList("eval802_1.jpg", "eval802_2.jpg"));
    }

    @SuppressWarnings("unchecked")
    private static void assertPreview(Host host, int position, List<String> images) {
        ImagePreviewActivity preview = host.await(ImagePreviewActivity.class);
        ViewPager pages = preview.findViewById(R.id.vp_image_preview);
        // The page count and current item are read from the ViewPager, and the file names from the
        // intent's _map image entry, which the cast takes to be a HashMap.
        assertEquals(images.size(), pages.getAdapter().getCount());
        assertEquals(position, pages.getCurrentItem());
        assertEquals(images, ((HashMap<String, Object>) preview.getIntent().getSerializableExtra("_map")).get("image"));
    }

    static UserEvaluationActivity openProfile(Host host, String name) {
        MainActivity main = host.toMain();
        // Logs in before the tap, because the profile asks for a login first otherwise.
        host.logIn("13800000001");
        host.click(R.id.order);
        RecyclerView grid = main.findViewById(R.id.order_recycleview);
        host.await("the stylists", () -> texts(grid, R.id.name_hair_stylist).contains(name));
        host.click(grid.getChildAt(texts(grid, R.id.name_hair_stylist).indexOf(name)));
        UserEvaluationActivity profile = host.await(UserEvaluationActivity.class);
        // A count of 3 is the header row plus two reviews.
        host.await("the profile and its two reviews", () -> ((ListView) profile.findViewById(R.id.listview_data)).getAdapter().getCount() == 3);
        return profile;
    }

    /**
     * Generic, so a caller can lay out a view and keep its own type in one expression.
     */
    private static <V extends View> V layOut(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
        return v;
    }

    private static List<String> texts(ViewGroup list, int id) {
        layOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }
}
