/*
 * Callback for a UC news detail screen: receives the list of detail entities, or is told to show
 * the no-network view.
 */
package com.lu.news.uc.newsDtail;

import com.lu.news.entity.UcNewsDetailSelfRenderingEntity;

import java.util.List;

public interface IUcNewsDetailSelfRendering {
    /**
     * 返回数据
     *
     * @param data
     */
    void onResult(List<UcNewsDetailSelfRenderingEntity> data);

    /**
     * 无网
     */
    void showNoNetView();
}
