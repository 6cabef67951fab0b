/*
 * Couples a ViewPager of full-size images with a horizontal RecyclerView of thumbnails, both built
 * from one list of URL strings. setData copies the URLs into data, and Build then creates the
 * pager pages and the thumbnail adapter, which reads that same list. While the pager scrolls, its
 * listener moves the thumbnail row in step. Tapping a thumbnail selects its page, and every touch
 * on a thumbnail is also dispatched to the pager.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.customview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.utility.Util;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 与下方横向缩略图列表联动的控件
 */
public class LinkageViewPage extends RelativeLayout{
    private Context mContext;
    private ViewPager viewPager;
    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    /**
     * URL list shared by reference with the thumbnail adapter. setData changes its contents in
     * place and does not notify the adapter.
     */
    private List<String> data = new ArrayList<>();

    public LinkageViewPage(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LinkageViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public void init() {
        // Inflates into this layout itself. linkage_view must contain views with ids viewpage and
        // recyclerView, or the fields below are null.
        LayoutInflater.from(mContext).inflate(R.layout.linkage_view, this);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    /**
     * Clears and then copies, so repeated calls replace the URLs rather than append to them.
     * Returns this so that Build can be chained.
     */
    public LinkageViewPage setData(List<String> datas) {
        data.clear();
        data.addAll(datas);
        return this;
    }


    /**
     * The page listener added in setViewPager uses manager and thumbnailAdapter, which only setRecyclerView
     * creates. Both must run before paging starts. Each call adds one more page-change listener.
     */
    public void Build() {
        setViewPager();
        setRecyclerView();
    }

    public void setViewPager() {
        // One page is inflated per URL up front, and the adapter keeps these same view objects for
        // the pager's lifetime.
        List<View> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            View viewpage = LayoutInflater.from(mContext).inflate(R.layout.linkage_view_page, null);
            NetImageView imageView = (NetImageView) viewpage.findViewById(R.id.image);
            imageView.setUrl(data.get(i));
            list.add(viewpage);
        }
        viewPager.setAdapter(new ViewPageAdapter(list));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Pins the current page's thumbnail at the row's start and shifts it left by a
                // third of the pager's pixel offset. For example, 300px into a swipe away from
                // page 2, thumbnail 2 sits at -100px.
                manager.scrollToPositionWithOffset(position, -(positionOffsetPixels / 3));
            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every selection, before the selected index is stored in the thumbnail
                // adapter.
                manager.setStackFromEnd(true);
                thumbnailAdapter.setSelest(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    class ViewPageAdapter extends PagerAdapter {
        private List<View> list;

        public ViewPageAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }
    }

    private RecyclerViewAdapter thumbnailAdapter;

    public void setRecyclerView() {
        // Refusing horizontal scroll stops the user from dragging the thumbnail row. The row's
        // position comes only from scrollToPositionWithOffset in the pager listener.
        manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Receives the same data list as the pager, so page i and thumbnail i show the same URL.
        thumbnailAdapter = new RecyclerViewAdapter(mContext, data, viewPager, recyclerView);
        thumbnailAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                // setCurrentItem fires onPageSelected in the pager listener when the page actually
                // changes.
                viewPager.setCurrentItem(position);
            }
        });
        recyclerView.setAdapter(thumbnailAdapter);

    }

    static class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private int select = -1;
        private List<String> list;
        private Context mContext;
        private OnItemClickListener onItemClickListener;
        private ViewPager viewPage;

        public RecyclerViewAdapter(Context context, List<String> list, ViewPager viewPage, RecyclerView recyclerView) {
            this.list = list;
            mContext = context;
            this.viewPage = viewPage;
            this.recyclerView = recyclerView;
        }

        private RecyclerView recyclerView;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linkage_recycler_item, parent, false);
            // Each thumbnail's width is one third of Util.getScene(mContext, 1). It is written
            // into the layout params that inflate created against parent.
            int width = Util.getScene(mContext, 1) / 3;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
            return new RecyclerViewAdapter.ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, final int position) {
            holder.image.setUrl(list.get(position));
            // The listener captures the position of this bind and is replaced on every bind, so a
            // reused holder reports its new position.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.click(position);
                    }

                }
            });


            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                int firstitem = linearManager.findFirstVisibleItemPosition();
            }
            forwardTouchToPager(holder);

        }

        private void forwardTouchToPager(ViewHolder holder) {

            int lastPosition = getItemCount();

            // 缩略图上的触摸事件同时交给 ViewPager 处理
            holder.image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    viewPage.dispatchTouchEvent(event);
                    // Returning false leaves the event unconsumed, so the thumbnail's own click
                    // listener still receives it after the pager does.
                    return false;
                }
            });
        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Callback for thumbnail taps; LinkageViewPage uses it to move the pager to the tapped
         * index.
         */
        public interface OnItemClickListener {
            void click(int position);
        }

        /**
         * linkage_recycler_item must provide the ids image and view; image is the one bound and
         * listened to.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public NetImageView image;
            private View view;

            public ViewHolder(View itemView) {
                super(itemView);
                image = (NetImageView) itemView.findViewById(R.id.image);
                view = itemView.findViewById(R.id.view);
            }
        }

        public void setSelest(int position) {
            select = position;
        }
    }
}
