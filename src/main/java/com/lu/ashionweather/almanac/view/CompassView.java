/*
 * Draws a compass in which a dial bitmap and a ring of god icons turn together by dialRotation.
 * The center image and a level pointer stay upright, and the pointer shifts with device tilt.
 * setData passes "name-direction" strings to loadItems, which rebuilds items through addItem and
 * recounts them per direction. onDraw places each non-empty direction's group at one of eight
 * positions 45° apart, clockwise from north at the top, and selectItem swaps icons between normal
 * and selected drawables. Sizes derive from the width given to the constructor, so initSizes runs
 * there after context and width are set.
 */
package com.lu.ashionweather.almanac.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lu.ashionweather.R;

import java.util.ArrayList;

import app.util.DeviceUtils;

/**
 * 显示指南针view
 */

public class CompassView extends ImageView {

    /**
     * Order matches the names in addItem and iconIndex; selectedIconIds uses the same order, so
     * one index picks both states.
     */
    public final int[] normalIconIds = new int[]{
            R.drawable.img_round_small_cai_normal, // 财神
            R.drawable.img_round_small_xi_normal, //喜神
            R.drawable.img_round_small_fu_normal, //福神
            R.drawable.img_round_small_yang_normal, //阳贵
            R.drawable.img_round_small_yin_normal //阴贵
    };

    public final int[] selectedIconIds = new int[]{
            R.drawable.img_round_small_cai_selected,
            R.drawable.img_round_small_xi_selected,
            R.drawable.img_round_small_fu_selected,
            R.drawable.img_round_small_yang_selected,
            R.drawable.img_round_small_yin_selected
    };

    public ArrayList<JiShenBean> items = new ArrayList<>();

    //罗盘背景部分
    public Bitmap dialBitmap;
    public int itemWidth, itemHeight, width, height;
    public int itemSpacing;//表示多个图标的间隔
    /**
     * Degrees the dial is turned around the view center, set by setDialRotation.
     */
    public float dialRotation = 0;
    public Context context;
    /**
     * Offset along each axis for the diagonal positions, sized so those icons sit about as far
     * from the center as the cardinal ones.
     */
    public int orbitRadius;

    // 指针部分
    public Bitmap pointerBitmap;// 指针图
    public int pointerRadius;// 指针最大半径
    public int pointerX, pointerY;// 指针的偏移量
    public int centerSize;// 中心大小
    public Bitmap centerBitmap;
    /**
     * Item count for each of the eight direction indexes, refreshed by loadItems; onDraw skips any
     * direction whose count is 0.
     */
    public int[] countPerDirection = new int[8];

    /**
     * 描述：获取当前方向有多少个坑位被占据.
     */
    private void getSizeInEveryPos() {
        for (int i = 0; i < 8; i++) {
            int size = 0;
            for (JiShenBean each : items) {
                if (each.directionIndex == i) {
                    size++;
                }
            }
            countPerDirection[i] = size;
        }
    }

    /**
     * 描述：添加神位.
     *
     * @param name           the name
     * @param directionIndex the directionIndex
     */
    public final void addItem(String name, int directionIndex) {
        // Empty names and any name other than the five gods are dropped without adding an item.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (TextUtils.equals("财神", name)) {
            items.add(new JiShenBean(name, normalIconIds[0], directionIndex));

        } else if (TextUtils.equals("喜神", name)) {
            items.add(new JiShenBean(name, normalIconIds[1], directionIndex));

        } else if (TextUtils.equals("福神", name)) {
            items.add(new JiShenBean(name, normalIconIds[2], directionIndex));

        } else if (TextUtils.equals("阳贵", name)) {
            items.add(new JiShenBean(name, normalIconIds[3], directionIndex));

        } else if (TextUtils.equals("阴贵", name)) {
            items.add(new JiShenBean(name, normalIconIds[4], directionIndex));

        }

    }

    public String getDirectionName(String name) {

        // If no item has the name, direction stays 0 and "正北" is returned; if several match, the
        // last one wins.
        int direction = 0;
        for (int i = 0; i < items.size(); i++) {

            if (TextUtils.equals(name, items.get(i).name)) {
                direction = items.get(i).directionIndex;
            }
        }
        // Indexes run clockwise from north in 45° steps, matching the angles used in onDraw.
        switch (direction) {
            case 0:
                return "正北";
            case 1:
                return "东北";
            case 2:
                return "正东";
            case 3:
                return "东南";
            case 4:
                return "正南";
            case 5:
                return "西南";
            case 6:
                return "正西";
            case 7:
                return "西北";
        }

        return "";
    }

    /**
     * 描述：加载神位数据，每项格式为“神名-方位”.
     */
    public final void loadItems(String[] directionList) {
        // Items from an earlier call are discarded, so each call shows only the given list.
        items.clear();

        for (String direction : directionList) {
            // An entry such as "财神-正东" becomes addItem("财神", 2); an entry without "-" throws
            // ArrayIndexOutOfBoundsException at strings[1], and an unknown direction is skipped.
            String[] strings = direction.split("-");
            String c = strings[1];
            String name = strings[0];
            if (c.equals("正北")) {
                addItem(name, 0);
            } else if (c.equals("东北")) {
                addItem(name, 1);
            } else if (c.equals("正东")) {
                addItem(name, 2);
            } else if (c.equals("东南")) {
                addItem(name, 3);
            } else if (c.equals("正南")) {
                addItem(name, 4);
            } else if (c.equals("西南")) {
                addItem(name, 5);
            } else if (c.equals("正西")) {
                addItem(name, 6);
            } else if (c.equals("西北")) {
                addItem(name, 7);
            }
        }
        // Counts must be refreshed after the list changes, since onDraw uses them to decide which
        // directions to draw.
        getSizeInEveryPos();
    }

    /**
     * 描述：初始化尺寸等属性.
     */
    public final void initSizes() {
        itemWidth = DeviceUtils.dipToPxWithDensity(context, 28f);
        itemHeight = DeviceUtils.dipToPxWithDensity(context, 28f);
        // Requested as -3dp; a negative spacing makes neighbouring icons in a group overlap.
        itemSpacing = DeviceUtils.dipToPxWithDensity(context, -3f);

        // d is the dial size, leaving half an icon of margin on each side: a width of 600 px with
        // 84 px icons gives d = 516, drawn at offset 42.
        int d = this.width - itemHeight;
        Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.ic_compass);

        dialBitmap = Bitmap.createScaledBitmap(source, d, d, true);
        // d / 4 is integer division: d = 516 gives 129, and 129 times √2 is 182. A point 182 px
        // along both axes lies about 258 px = d/2 from the center, the same radius as the cardinal
        // icons when the view is square.
        orbitRadius = (int) (d / 4 * Math.sqrt(2));

        pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_level);

        centerSize = DeviceUtils.dipToPxWithDensity(context, 10f);
        // The cast applies to d * 0.22 before halving: d = 516 gives 113, then 56, and minus 5dp
        // (15 px at density 3) gives 41.
        pointerRadius = (int) (d * 0.22) / 2 - DeviceUtils.dipToPxWithDensity(context, 5f);

        centerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_compass_pointer);

    }

    public CompassView(Context context, int width, int height) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        initSizes();

    }

    /**
     * 描述：手机方向改变.
     */
    public void setDialRotation(float rotation) {
        dialRotation = rotation;
        invalidate();
    }

    /**
     * 描述：指南针指针偏移.
     *
     * @param x the x
     * @param y the y
     */
    public void setPointerOffset(float x, float y) {
        // x and y are angles in degrees; y drives the horizontal offset and x the vertical, each
        // sin(angle) times pointerRadius, e.g. y = 30° with radius 41 gives pointerX 20, and 90°
        // reaches the full radius.
        pointerX = (int) (Math.sin(Math.toRadians(y)) * pointerRadius);//目标指针指向与罗盘初始指向 x
        pointerY = (int) (Math.sin(Math.toRadians(x)) * pointerRadius);//目标指针指向与罗盘初始指向 y
        invalidate();
    }

    /**
     * 描述：回收Bitmaps.
     */
    public void recycleBitmaps() {
        // Only the dial and item bitmaps are recycled here; the pointer and center bitmaps are not
        // touched.
        if (dialBitmap != null) {
            dialBitmap.recycle();
            dialBitmap = null;
        }
        for (JiShenBean each : items) {
            if (each.bitmap != null) {
                each.bitmap.recycle();
                each.bitmap = null;
            }
        }
    }

    private int iconIndex(String name) {
        String[] names = {"财神", "喜神", "福神", "阳贵", "阴贵"};
        for (int i = 0; i < names.length; i++) {
            if (TextUtils.equals(names[i], name)) {
                return i;
            }
        }
        // Unknown names fall back to index 0; addItem only creates items for the five listed
        // names.
        return 0;
    }

    public void selectItem(String name) {
        for (int i = 0; i < items.size(); i++) {
            JiShenBean each = items.get(i);
            // An unknown or null name leaves every item unselected; each call decodes every item's
            // bitmap again from the chosen resource.
            each.isSelect = (TextUtils.equals(each.name, name));
            // Icons are chosen by the god's name, in the same order as the addItem branches.
            int k = iconIndex(each.name);
            items.get(i).setBitmap(each.isSelect ? selectedIconIds[k] : normalIconIds[k]);
        }
        invalidate();
    }

    /**
     * 描述：多个图标绑定点的显示逻辑.
     */
    public final void drawIconGroup(Canvas canvas, ArrayList<JiShenBean> items, float x, float y, float angle) {
        if (items == null || items.size() == 0) {
            return;
        }
        canvas.save();

        // 旋转图片
        if (angle != 0) {
            canvas.rotate(angle, x, y);
        }

        // left/top center one icon on the anchor. Two icons are shifted by ±(itemWidth/2 +
        // itemSpacing/2) using integer halves: width 84 and spacing -9 give -9/2 = -4, so the
        // centers sit 38 px either side and the icons overlap by 8 px. Three icons are spaced a
        // full itemWidth + itemSpacing apart.
        final float left = x - itemWidth / 2;
        final float top = y - itemHeight / 2;
        // 这里只考虑3个坑位的清况
        if (items.size() == 1) {
            // 单个
            drawIcon(canvas, items.get(0).bitmap, left, top, angle);

        } else if (items.size() == 2) {
            // 两个
            drawIcon(canvas, items.get(0).bitmap, left - itemWidth / 2 - itemSpacing / 2, top, angle);
            drawIcon(canvas, items.get(1).bitmap, left + itemWidth / 2 + itemSpacing / 2, top, angle);
        } else if (items.size() == 3) {
            // 三个
            drawIcon(canvas, items.get(0).bitmap, left - itemWidth - itemSpacing, top, angle);
            drawIcon(canvas, items.get(1).bitmap, left, top, angle);
            drawIcon(canvas, items.get(2).bitmap, left + itemWidth + itemSpacing, top, angle);
        }

        // A group of four or more matches no branch above, so nothing is drawn for that direction.
        canvas.restore();
    }

    public final ArrayList<JiShenBean> getItemsAt(int position) {

        ArrayList<JiShenBean> returnItems = new ArrayList<>();
        for (JiShenBean each : items) {
            if (each.directionIndex == position) {
                returnItems.add(each);
            }
        }
        return returnItems;
    }

    /**
     * 描述：绘制图标.
     */
    public final void drawIcon(Canvas canvas, Bitmap bitmap, float x, float y, float angle) {
        canvas.save();
        // 旋转图片
        canvas.rotate(-angle - dialRotation, x + itemWidth / 2, y + itemHeight / 2);
        canvas.drawBitmap(bitmap, x, y, null);
        canvas.restore();
    }

    /**
     * 描述：画图.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 背景
        canvas.rotate(dialRotation, width / 2f, height / 2f);
        // Offset by half an icon so the d×d dial is centered, e.g. 42 px for 84 px icons.
        canvas.drawBitmap(dialBitmap, itemHeight / 2, itemHeight / 2, null);

        // 指针
        canvas.rotate(-dialRotation, width / 2, height / 2f);

        canvas.drawBitmap(centerBitmap, width / 2 - centerBitmap.getWidth() / 2, height / 2 - centerBitmap.getHeight() / 2, null);
        canvas.rotate(dialRotation, width / 2, height / 2);
        // 按八个方位放置神位图标
        if (countPerDirection[0] > 0) {
            // Cardinal positions sit at the view edges inset by half an icon, and diagonal ones at
            // the center ± orbitRadius.
            drawIconGroup(canvas, getItemsAt(0), width / 2f, itemHeight / 2, 0);
        }
        if (countPerDirection[1] > 0) {
            drawIconGroup(canvas, getItemsAt(1), width / 2 + orbitRadius, height / 2 - orbitRadius, 45);
        }
        if (countPerDirection[2] > 0) {
            drawIconGroup(canvas, getItemsAt(2), width - itemHeight / 2, height / 2, 90);
        }
        if (countPerDirection[3] > 0) {
            drawIconGroup(canvas, getItemsAt(3), width / 2 + orbitRadius, height / 2 + orbitRadius, 135);
        }
        if (countPerDirection[4] > 0) {
            drawIconGroup(canvas, getItemsAt(4), width / 2, height - itemHeight / 2, 180);
        }
        if (countPerDirection[5] > 0) {
            drawIconGroup(canvas, getItemsAt(5), width / 2 - orbitRadius, height / 2 + orbitRadius, 225);
        }
        if (countPerDirection[6] > 0) {
            drawIconGroup(canvas, getItemsAt(6), itemHeight / 2, height / 2, 270);
        }
        if (countPerDirection[7] > 0) {
            drawIconGroup(canvas, getItemsAt(7), width / 2 - orbitRadius, height / 2 - orbitRadius, 315);
        }

        canvas.rotate(-dialRotation, width / 2, height / 2);
        canvas.drawBitmap(pointerBitmap, width / 2 + pointerX - centerSize / 2, height / 2 + pointerY - centerSize / 2, null);

    }

    /**
     * 描述：提供接口，展示数据.
     * 第一个参数可能为null
     */
    public void setData(String[] direction) {

        // A null array leaves the current items and drawing unchanged.
        if (direction == null) {
            return;
        }
        loadItems(direction);
        invalidate();

    }

    /**
     * Inner class so that initBitmap can decode through the view's context; bitmap holds the
     * decoded image of resourcesId.
     */
    public class JiShenBean {
        public String name;
        public int resourcesId;
        public Bitmap bitmap;
        public int directionIndex;
        public boolean isSelect = false;

        public JiShenBean(String name, int resourcesId, int directionIndex) {
            this.resourcesId = resourcesId;
            this.name = name;
            this.directionIndex = directionIndex;
            initBitmap();
        }

        public void initBitmap() {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resourcesId);
        }

        /**
         * Each change of resource decodes a new bitmap.
         */
        public void setBitmap(int resourcesId) {
            this.resourcesId = resourcesId;
            initBitmap();
        }

    }

}
