/*
 * Delivers a loaded list of news detail entities, or signals a failed load.
 */
package news.detail.ui;

import com.lu.news.entity.UcNewsDetailSelfRenderingEntity;

import java.util.List;

public interface NewsDetailCallback {
    void onResult(List<UcNewsDetailSelfRenderingEntity> questionList);
    void onFailure();
}
