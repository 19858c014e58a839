/*
 * Draws a grid of dress items, one translucent rounded rectangle with a labeled icon per cell
 * whose title is not empty, and reports taps by the cell's title. setMatrix takes the grid,
 * creates one LabeledIconDrawable per cell, sets contentHeight from itemSize and the row count,
 * then requests layout. onMeasure and layout force that height, and onSizeChanged splits the view
 * into cellWidth by cellHeight, which onDraw and onTouchEvent then use. updateScreen recomputes
 * itemSize and rebuilds the grid through setMatrix.
 */
package com.lu.ashionweather.view.unionrectangle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceUtils;
import dress.region.DressRegionFinder;
import dress.region.GridCell;
import dress.region.LabeledIconDrawable;

public class UnionRectangleView extends View {
    /**
     * Added as a raw number in contentHeight (twice per row), not converted to pixels there.
     */
    public int gridPadding = 4;
    /**
     * Static, so one instance's updateScreen changes the item size for every instance.
     */
    public static int itemSize = DeviceUtils.dpToPx(83.0F);
    public float scale;
    public int screenWidth;
    public int screenHeight;
    public int cellWidth, cellHeight;
    public int rowCount, columnCount;
    public RectF cellRect = new RectF();
    public LabeledIconDrawable[][] cells;
    public DressBean[][] dressGrid;
    public Rect cellBounds;
    public float downX, downY;
    public int contentHeight;
    /**
     * The cell under the last down event, compared against each cell in onDraw.
     */
    public int pressedRow;
    public int pressedColumn;
    public boolean pressed;
    public List<Path> paths;
    public DressRegionFinder packer;
    public List<List<int[]>> gridRegions;
    public OnItemClickListener listener;
    public Paint bgPaint;

    {
        // results are not kept
        DeviceUtils.dpToPx(gridPadding * 2);
        new Paint(Paint.ANTI_ALIAS_FLAG);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Alpha 0x1a on white gives a faint white tint behind each cell.
        bgPaint.setColor(0x1affffff);

        cellBounds = new Rect();

        paths = new ArrayList<>();

        packer = new DressRegionFinder();

        gridRegions = new ArrayList<>();
    }

    public UnionRectangleView(Context context) {
        super(context);
    }


    public UnionRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnionRectangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * If no grid has been set yet, setMatrix ignores the null grid, so the new itemSize takes
     * effect on the next setMatrix call.
     */
    public void updateScreen(float scale, int screenWidth, int screenHeight) {
        this.scale = scale;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        itemSize = DeviceUtils.getCachedScaledPx(scale, screenWidth, 83.0F);
        setMatrix(dressGrid);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // The bottom is forced to top plus contentHeight, whatever bounds the parent gives; before
        // setMatrix this makes the view zero high.
        super.layout(l, t, r, t + contentHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both counts stay 0 until setMatrix accepts a grid, so dressGrid and cells are non-null
        // inside this block.
        if (rowCount > 0 && columnCount > 0) {
            int i, j;
            for (i = 0; i < dressGrid.length; i++) {//i 行
                for (j = 0; j < dressGrid[0].length; j++) {//j 列
                    // Cells with an empty title get neither background nor icon; the title must
                    // not be null.
                    if (!dressGrid[i][j].title.isEmpty()) {
                        // Example: with cellWidth 200 and cellHeight 190, cell (1, 2) spans left
                        // 400, top 190, right 600, bottom 380.
                        cellBounds.left = j * cellWidth;
                        cellBounds.top = i * cellHeight;
                        cellBounds.right = cellBounds.left + cellWidth;
                        cellBounds.bottom = cellBounds.top + cellHeight;

                        // The background is inset 4dp from each cell edge, with 10dp corners.
                        int inset = DeviceUtils.dpToPx(4.0F);
                        int radius = DeviceUtils.dpToPx(10.0F);
                        cellRect.set(cellBounds.left + inset, cellBounds.top + inset,
                                cellBounds.right - inset, cellBounds.bottom - inset);
                        canvas.drawRoundRect(cellRect, radius, radius, bgPaint);

                        // Only the cell hit by the last down event is highlighted, and only while pressed.
                        cells[i][j].setHighlighted(pressed && pressedRow == i && pressedColumn == j);

                        cells[i][j].setBounds(cellBounds);
                        cells[i][j].setIcon(getResources(), dressGrid[i][j].imageId, dressGrid[i][j].title);
                        cells[i][j].draw(canvas);
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Once a grid is set, the height is forced to contentHeight and the width taken from the
        // spec size.
        if (contentHeight > 0)
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), contentHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = this.getWidth();
        int height = this.getMeasuredHeight();
        // Integer division drops the remainder: a width of 1080 over 4 columns gives cells 270
        // wide.
        if (columnCount != 0 || rowCount != 0) {
            cellWidth = width / columnCount;
            cellHeight = height / rowCount;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // Returning true keeps the following UP and CANCEL events coming here. Example: x 450
            // with cellWidth 200 gives column 2.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pressed = true;
                pressedColumn = (int) (downX / cellWidth);
                pressedRow = (int) (downY / cellHeight);
                invalidate();
                return true;
            // The clicked cell comes from the down position, not from where the finger lifts. An
            // empty cell reports its empty title.
            case MotionEvent.ACTION_UP:
                int upColumn = (int) (downX / cellWidth);
                int upRow = (int) (downY / cellHeight);
                if (upColumn >= 0 && upColumn < columnCount && upRow >= 0 && upRow < rowCount) {
                    if (listener != null) {
                        listener.onItemClick(dressGrid[upRow][upColumn].title);
                    }

                    pressed = false;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                invalidate();
                break;
        }
        // Reached for UP, CANCEL and any other action; DOWN has already returned true.
        return super.onTouchEvent(event);
    }

    /**
     * A null or empty grid is ignored and the previous state kept. Example: itemSize 249 and 3
     * rows give contentHeight 249*3 + 2*4*3 = 771.
     */
    public void setMatrix(DressBean[][] dressGrid) {
        if (dressGrid != null && dressGrid.length > 0 && dressGrid[0] != null && dressGrid[0].length > 0) {
            paths.clear();
            gridRegions.clear();
            this.dressGrid = dressGrid;
            rowCount = dressGrid.length;
            columnCount = dressGrid[0].length;
            GridCell[][] grid = packer.buildCells(dressGrid);
            gridRegions.addAll(packer.findRegions(grid));

            // Adds one Path for each region the finder returned.
            for (int i = gridRegions.size(); i > 0; i--) {
                paths.add(new Path());
            }
            //get cells
            cells = new LabeledIconDrawable[rowCount][columnCount];
            for (int i = 0; i < rowCount; i++) {
                for (int j = 0; j < columnCount; j++) {
                    cells[i][j] = new LabeledIconDrawable(scale, screenWidth, screenHeight);
                }
            }
            contentHeight = itemSize * rowCount + 2 * gridPadding * rowCount;
            // Before the first layout the width is 0, so cellWidth stays 0 until onSizeChanged
            // recomputes it; cellHeight is only set there.
            cellWidth = getWidth() / columnCount;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Replaces any previous listener; with null, taps notify no one.
     */
    public void setOnClickItemListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //点击事件监听器
    public interface OnItemClickListener {
        void onItemClick(String item);
    }
}
