/*
 * Builds all its children in code in the constructor: a full-size ViewPager, a title TextView at
 * bottom left and a dot row centred at the bottom. addImageTitle appends to three parallel lists,
 * which commit() turns into one ImageView page and one dot per entry before handing the pages to a
 * fresh PagerAdapter. Page changes go through showPage, which recolours the dots and swaps the
 * title, and autoPlay reposts itself through handler to step the pager. Dot size and spacing take
 * effect at the next commit(); delay takes effect at the next scheduled step.
 */
package com.example.administrator.onlineedapplication.Banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging image banner: a ViewPager of ImageViews loaded with Glide, a row of dots at the bottom
 * marking the current page, and auto-advance every delay ms while it has more than one image.
 * Add the images with addImageUrl / addImageTitle, then call commit() to build the pages.
 * Dot size and spacing are in dp.
 */
public class ImageSlideshow extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Parallel lists: index i of urls, titles and placeholders describes the same image, and they
     * grow together only through addImageTitle.
     */
    private List<String> urls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<Integer> placeholders = new ArrayList<>();
    private ViewPager viewPager;
    private LinearLayout dotLayout;
    private TextView titleView;
    private int dotSize = 6;
    private int dotSpace = 6;
    /**
     * Milliseconds between automatic page steps.
     */
    private int delay = 3000;
    private OnItemClickListener onItemClickListener;
    private Handler handler = new Handler();
    private Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // With fewer than two pages the runnable returns without reposting, which ends the
            // loop.
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            if (count > 1) {
                // The modulo wraps the last page back to the first: with 3 pages, index 2 goes to
                // 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                // Reposting from inside run() keeps the loop going; a manual swipe does not
                // restart the countdown.
                handler.postDelayed(this, delay);
            }
        }
    };

    public ImageSlideshow(Context context) {
        this(context, null);
    }

    public ImageSlideshow(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14);
        titleView.setPadding(dp(10), 0, dp(10), dp(8));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        dotLayout.setPadding(0, 0, 0, dp(8));
        addView(dotLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // onPageSelected fires for swipes and autoPlay steps alike, keeping the dots and title in
        // sync with the pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void addImageUrl(String url) {
        // 0 means no placeholder; commit() applies one only when it is nonzero.
        addImageTitle(url, null, 0);
    }

    /**
     * An image with a title shown over it; placeholderRes (0 for none) shows while it loads or
     * when it fails.
     */
    public void addImageTitle(String url, String title, int placeholderRes) {
        urls.add(url);
        titles.add(title);
        placeholders.add(placeholderRes);
    }

    public void setDotSpace(int dotSpace) {
        this.dotSpace = dotSpace;
    }

    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Builds the pages and dots from the images added so far and starts the auto-advance.
     */
    public void commit() {
        // Cancels a pending step first, so calling commit() again does not start a second loop.
        handler.removeCallbacks(autoPlay);
        final List<ImageView> pages = new ArrayList<>();
        dotLayout.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            // Copied to a final local so each click listener reports its own page index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestOptions options = new RequestOptions();
            if (placeholders.get(i) != 0) {
                options = options.placeholder(placeholders.get(i)).error(placeholders.get(i));
            }
            Glide.with(getContext()).load(urls.get(i)).apply(options).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            pages.add(imageView);
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(dotSize), dp(dotSize));
            // The spacing is split across both sides: with dotSpace 6 on a density-2 screen each
            // dot gets 6 px per side, leaving 12 px between neighbours.
            lp.leftMargin = dp(dotSpace) / 2;
            lp.rightMargin = dp(dotSpace) / 2;
            dotLayout.addView(dot, lp);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page view exists once and is added to the container on demand; destroyItem
                // removes it, so the same ImageView can be added again later.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The rebuilt dots have no background yet, so page 0's dot and title are marked here.
        showPage(0);
        if (pages.size() > 1) {
            handler.postDelayed(autoPlay, delay);
        }
    }

    /**
     * Stops the auto-advance; call when the host is destroyed.
     */
    public void releaseResource() {
        // Passing null removes every callback and message on this handler, including a pending
        // autoPlay.
        handler.removeCallbacksAndMessages(null);
    }

    private void showPage(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            dotLayout.getChildAt(i).setBackground(circle);
        }
        // A position beyond the titles list, or a null title, shows an empty title.
        titleView.setText(position < titles.size() && titles.get(position) != null ? titles.get(position) : "");
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6 dp at density 1.5 gives (int)(9.0 + 0.5) = 9 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
