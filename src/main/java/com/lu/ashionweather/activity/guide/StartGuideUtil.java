/*
 * Shows a one-time swipeable start guide inside a ViewStub and records when the user has finished
 * it. showGuide inflates the stub, fills a ViewPager with one cropped image per resource id, and
 * wires the listeners. The entry button appears only on the third page. Tapping it stores 6.0
 * under START_GUIDE_VERSION and calls the registered OnClickListener. isShow compares that stored
 * value with 6.0 to decide whether the guide is still needed.
 */
package com.lu.ashionweather.activity.guide;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.lu.ashionweather.R;
import com.lu.ashionweather.adpater.GuideImageAdapter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;

import java.util.ArrayList;

public class StartGuideUtil {

    private static final String START_GUIDE_VERSION = "START_GUIDE_VERSION";
    private Context mContext;

    /**
     * Drawable resource ids in page order, one guide page each; the entry button can only appear
     * when there are at least three entries, because it is tied to page index 2.
     */
    private int[] mImageIdList = new int[]{};

    private ArrayList<ImageView> imageList;
    private ViewPager guideViewPager;
    private ImageButton ivBtnInto;
    private ViewStub vsGuide;
    private View guideInflate;

    public StartGuideUtil(Context context) {
        this.mContext = context;
    }
    /**
     * 显示引导页.
     * 点击第三页的按钮,进入首页.进入首页后不再展示引导页.
     *
     * @param vsGuide ViewStub
     */
    public void showGuide(ViewStub vsGuide) {
        this.vsGuide = vsGuide;
        initView();
        initListener();
    }

    private void initView() {
        // A ViewStub can be inflated only once, so the inflated view is cached and a repeated
        // showGuide call reuses it.
        if(guideInflate==null){
            guideInflate = vsGuide.inflate();
        }
        guideViewPager = guideInflate.findViewById(R.id.guideViewpager);
        ivBtnInto = guideInflate.findViewById(R.id.ivBtn_into);

        // The page list is rebuilt on every call, so pages do not pile up across repeated
        // showGuide calls.
        imageList = new ArrayList<>();
        for (int imageId : mImageIdList) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(imageId);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageList.add(imageView);
        }

        GuideImageAdapter guideImageAdapter = new GuideImageAdapter();
        guideViewPager.setAdapter(guideImageAdapter);
        guideImageAdapter.update(imageList);
        guideViewPager.setCurrentItem(0);
        // The button starts hidden because page 0 is selected first; onPageSelected shows it again
        // when the third page is reached.
        ivBtnInto.setVisibility(View.GONE);
    }

    private void initListener() {
        guideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the third page; on any other page the button is hidden, so swiping
                // back from it hides the button again.
                if (position == 2) {
                    ivBtnInto.setVisibility(View.VISIBLE);
                    // The cast requires the button's parent in the guide layout to be a
                    // FrameLayout; the margin value is in pixels.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivBtnInto.getLayoutParams();
                    layoutParams.bottomMargin = 104;
                    ivBtnInto.setLayoutParams(layoutParams);
                } else {
                    ivBtnInto.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivBtnInto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, so the version is saved and onInto is fired only
                // once per burst of taps.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Once 6.0 is saved, isShow returns false on later launches.
                SharedPreferenceUtils.saveFloat(BaseApplication.getContext(), START_GUIDE_VERSION, 6.0f);
                // With no listener set, the tap only records the version and the guide stays on
                // screen.
                if (onClickListener != null) {
                    onClickListener.onInto();
                }
            }
        });
    }

    /**
     * 是否展示引导页
     */
    public boolean isShow() {
        // The default is 1.0 when nothing has been saved, as on first launch: 1.0 < 6.0 gives
        // true. After the entry button has saved 6.0, the result is false.
        float currentVersion = SharedPreferenceUtils.getFloat(BaseApplication.getContext(), START_GUIDE_VERSION, 1.0f);
        //如果版本比较大,则跳转首页.如果是第一次启动,则进入引导页
        if (currentVersion < 6.0) {
            return true;
        }
        return false;
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onInto();
    }

}
