package fishing.tabs;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lu.news.fragment.AbsFragment;

import java.util.List;

import app.news.collect.ListPagerAdapter;

/**
 * ViewPager 适配器。
 * 用于管理页面集合（Fragment 列表）。
 */
public class TabPagerAdapter extends ListPagerAdapter {

    /**
     * 构造方法。
     *
     * @param fragmentManager 用于管理 Fragment 的管理器
     * @param viewPager 与当前适配器绑定的 ViewPager 实例
     * @param fragments Fragment 列表，代表每一页内容
     */
    public TabPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<AbsFragment> fragments) {
        // All paging behaviour comes from ListPagerAdapter. This type adds nothing.
        super(fragmentManager, viewPager, fragments);
    }
}
