// Stand-in for the sliding tab strip that the screens were written against, whose source is not
// served by any registry: one tab per page title of the ViewPager's adapter, a tap selects that
// page, and the selected tab is underlined in the indicator colour (by default, the tab text's).
package com.mitedex.mitedex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends LinearLayout {
    private int tabViewLayoutId, tabViewTextViewId;
    private boolean distributeEvenly;
    private int indicatorColor;
    private final Paint indicator = new Paint();
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Only the first colour is used, for every tab; the sliding tab layout this imitates picks the
     * indicator colour by tab position, cycling through the array.
     */
    public void setSelectedIndicatorColors(int... colors) {
        indicatorColor = colors[0];
        invalidate();
    }

    public void setViewPager(final ViewPager viewPager) {
        this.viewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            TextView title;
            if (tabViewLayoutId != 0) {
                tab = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, this, false);
                title = tab.findViewById(tabViewTextViewId);
            } else {
                // Without a custom tab view: a plain title in the strip's theme, evenly spread.
                tab = title = new TextView(getContext());
                title.setGravity(Gravity.CENTER);
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                title.setPadding(padding, padding, padding, padding);
                tab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            title.setText(adapter.getPageTitle(i));
            if (indicatorColor == 0) {
                indicatorColor = title.getCurrentTextColor();
            }
            if (distributeEvenly) {
                LayoutParams params = (LayoutParams) tab.getLayoutParams();
                params.width = 0;
                params.weight = 1;
            }
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected();
            }
        });
        markSelected();
    }

    private void markSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == viewPager.getCurrentItem());
        }
        invalidate();
    }

    /**
     * The underline jumps straight to the selected tab; the layout this imitates slides it between
     * tabs as the pager scrolls.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (viewPager != null && viewPager.getCurrentItem() < getChildCount()) {
            View tab = getChildAt(viewPager.getCurrentItem());
            float thickness = 3 * getResources().getDisplayMetrics().density;
            indicator.setColor(indicatorColor);
            canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), indicator);
        }
    }
}
