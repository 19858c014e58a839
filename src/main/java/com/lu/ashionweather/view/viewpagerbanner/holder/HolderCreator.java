/*
 * Supplies BannerViewHolder instances through a single factory method.
 */
package com.lu.ashionweather.view.viewpagerbanner.holder;

/**
 * 创建BannerViewHolder实例的类。
 */
public interface HolderCreator<VH extends BannerViewHolder> {
	
	VH createViewHolder();
	
}
