/*
 * A ViewGroup that arranges item views from a ViewProvider in a grid of columnCount columns, and
 * gives any item wider than one cell a full row. bindItems rebuilds the children, tags each one
 * with its index and clears the cached layout data. The next onMeasure walks the children, records
 * which indices start a row (leftItems) or span one (wideItems), and caches the total height in
 * itemCount. onLayout places the children from those two lists. Later measures reuse the cached
 * height until bindItems runs again.
 */
package com.torvatro.sns.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.InfoItemClickListener;
import unnamed.ViewProvider;

public class InfoSettingItmeView extends ViewGroup {

    private ViewProvider adapter;
    private int childTotal;
    /**
     * Zero means the lists and height are not computed; bindItems resets it to force onMeasure to
     * recompute them.
     */
    private int itemWidth = 0;
    /**
     * Horizontal gap in pixels before each non-first cell in a row.
     */
    private int itemGap = 10;
    /**
     * Holds the cached measured height in pixels, not a number of items.
     */
    int itemCount = 0;

    public static ViewProvider getAdapter(InfoSettingItmeView view) {
        return view.adapter;
    }

    public InfoSettingItmeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Child indices, boxed; onLayout looks them up with contains.
     */
    private List leftItems = new ArrayList();
    private List wideItems = new ArrayList();
    private int columnCount = 3;

    /**
     * OnMeasure 测量参数是否合理，测量出子View的大小，设置自身的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = 0;

        if (itemWidth <= 0) {

            // For example, a width of 730 gives (730 - 10) / 3 = 240 pixels per cell.
            itemWidth = (widthSize - itemGap) / columnCount;// 每一项的宽度

            // 行、列
            int currentRow = 0;
            // 行中的每个item
            View eachItem = null;
            int currentCount = this.getChildCount();
            for (int i = 0; i < currentCount; i++) {
                // 取得每个子view
                eachItem = this.getChildAt(i);
                // 对eachChild进行测量，两参数子View所占大小的参照标准，
                eachItem.measure(widthSize, heightMeasureSpec);

                // 拿到每一项的height
                int eachHeight = eachItem.getMeasuredHeight();
                // currentRow is an offset that makes (i + currentRow) % columnCount the column of
                // item i; a wide item at index 0 adds 2, so item 1 gives (1 + 2) % 3 == 0 and
                // starts the next row.
                if (eachItem.getMeasuredWidth() > itemWidth) {
                    // 长行如果不是整行,那么移到下一行
                    if ((i + currentRow) % columnCount != 0) {
                        currentRow += columnCount;
                    } else {
                        currentRow += columnCount - 1;
                    }
                    wideItems.add(i);
                } else {
                    if ((i + currentRow) % columnCount == 0) {
                        leftItems.add(i);
                    }
                }
                // Ends as the last child's height, which is then used as the height of every row.
                heightSize = eachHeight;
            }
            // 跨越行数, 根据每一行来算
            int crossLine = 0;
            // Rows are rounded up; 4 items with a wide item 0 give (4 + 2) / 3 = 2 rows.
            crossLine = (currentCount + currentRow) / columnCount;

            if ((currentRow + currentCount) % columnCount != 0) {
                crossLine += 1;
            }
            // Each row adds 20 pixels; 2 rows of 100-pixel items give 2 * 100 + 2 * 20 = 240.
            heightSize = (heightSize * crossLine) + (crossLine * 20);
            itemCount = heightSize;

            this.setMeasuredDimension(widthSize, heightSize);
        } else {
            // Reuses the height cached on the first pass.
            heightSize = itemCount;
            this.setMeasuredDimension(widthSize, heightSize);
        }

    }

    // 布局
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount = this.getChildCount();// 子View个数

        int ct = 0;// 每个ChildView的上边偏移
        // Stays true only until the first child is placed, so the first row sits at top 0 and each
        // later row start moves ct down by child height + 20.
        boolean flag = true;

        // 计算获取父容器实际大小
        int parentWidth = r - l;
        int parentHeight = b - t;

        int eachWidth = (parentWidth - itemGap) / columnCount;

        int right = 0;
        for (int i = 0; i < cCount; i++) {

            // 子View的摆放
            View eachChild = this.getChildAt(i);
            // Children are re-measured here with the raw parent sizes passed as specs.
            eachChild.measure(parentWidth, parentHeight);

            // Wide items start a new row and take the full width.
            if (wideItems.contains(i)) {
                if (!flag) {
                    ct += eachChild.getMeasuredHeight() + 20;
                }
                // 布局，传入子View的左上右下
                eachChild.layout(0, ct, parentWidth, ct
                        + eachChild.getMeasuredHeight());
                flag = false;

            } else if (leftItems.contains(i)) {
                if (!flag) {
                    ct += eachChild.getMeasuredHeight() + 20;
                }
                // 布局，传入子View的左上右下
                eachChild.layout(0, ct, eachWidth, ct
                        + eachChild.getMeasuredHeight());
                flag = false;

                // right tracks the end of the last cell; with 240-pixel cells and a 10-pixel gap,
                // the next item in the row goes at 250 to 490.
                right = eachWidth;
            } else {

                right += itemGap;

                // 左上右下单位px
                eachChild.layout(right, ct, right + eachWidth, ct
                        + eachChild.getMeasuredHeight());
                flag = false;

                right += eachWidth;
            }

        }
    }

    /**
     * 绑定数据项
     *
     * @param rowLength 子项个数
     * @param adapter   适配器
     */
    public final void bindItems(int rowLength, ViewProvider adapter) {
        // Clearing the lists and itemWidth makes the next onMeasure rebuild them for the new
        // children.
        this.childTotal = rowLength;
        this.leftItems.clear();
        this.wideItems.clear();
        this.itemWidth = 0;
        this.adapter = adapter;
        this.removeAllViews();

        View rowView = null;
        for (int i = 0; i < this.childTotal; i++) {
            if (this.adapter != null) {
                rowView = this.adapter.getItemView(i);
            }
            // Stops at the first null view, and adds nothing when there is no adapter.
            if (rowView == null) {
                break;
            }

            rowView.setTag(i);
            // Each item gets its own InfoItemClickListener built with this view; the tag carries
            // its index.
            rowView.setOnClickListener(new InfoItemClickListener(this));
            this.addView(rowView);
        }
    }

}
