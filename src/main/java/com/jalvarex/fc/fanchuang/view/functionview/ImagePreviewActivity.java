/*
 * Shows a list of images in a ViewPager: getIntentData copies the map's four values into fields,
 * then init builds the pager and jumps to position. ImagePagerAdapter reads those fields for every
 * page, so getIntentData must run before init.
 */
package com.jalvarex.fc.fanchuang.view.functionview;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 图片预览
 * Shows the images of the "_map" extra full screen, one per page, starting at the tapped one.
 * The map holds "image" (List of file names), "position" (Integer), "prefix" and "suffix"
 * (String); each image is loaded from prefix + name + suffix.
 */
public class ImagePreviewActivity extends BaseActivity {
    private ViewPager vp_image_preview;
    /**
     * File names only; the full address of each is prefix + name + suffix, so both ends are shared
     * by all images.
     */
    private List<String> image;
    private int position;
    private String prefix;
    private String suffix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        setStatusBarColor(R.color.white_main);
        getIntentData();
        init();
    }

    public void getIntentData() {
        // The caller must pass the "_map" extra with all four keys.
        HashMap<String, Object> map = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        image = (List<String>) map.get("image");
        position = (Integer) map.get("position");
        prefix = (String) map.get("prefix");
        suffix = (String) map.get("suffix");
    }

    public void init() {
        vp_image_preview = (ViewPager) findViewById(R.id.vp_image_preview);
        vp_image_preview.setAdapter(new ImagePagerAdapter());
        // Set after setAdapter, because the pager has no pages to move to before that.
        vp_image_preview.setCurrentItem(position);
    }

    /**
     * Each page is a new ImageView that loads its image when the page is created.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return image.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a page matches its
            // key only by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The load starts when the page is built; a page destroyed and built again loads its
            // image again.
            ImageLoader.getInstance().displayImage(prefix + image.get(position) + suffix, imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages the pager drops are removed and not kept, so the adapter holds no views of its
            // own.
            container.removeView((View) object);
        }
    }
}
