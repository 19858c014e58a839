/*
 * Native ad card for article items in a news list. setData casts the bound item to an article
 * entity and keeps it and its article for subclasses. It hides the divider only on the first
 * adapter row, tags the title view, then hands the item to the base ad binding.
 */
package app.ad.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.view.practicalRecyclerview.ItemType;
import app.ads.nativead.BaseNativeAd;

import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

public abstract class NewsArticleAd extends BaseNativeAd {

    public ArticleItemTypeEntity articleEntity;
    public ArticleItem articleItem;
    public TextView titleText;

    public NewsArticleAd(ViewGroup parent, int layout, Activity activity, String channel) {
        super(parent, layout, activity, channel);
    }

    @Override
    public void setData(ItemType item) {
        // The cast throws ClassCastException if the adapter binds any other ItemType to this card.
        articleEntity = (ArticleItemTypeEntity) item;
        articleItem = articleEntity.getArticleItem();
        if(getAdapterPosition() == 0){
            dividerView.setVisibility(View.INVISIBLE);
        }else{
            dividerView.setVisibility(View.VISIBLE);
        }
        // Tag set before super.setData runs.
        titleView.setTag("uc_list");
        super.setData(item);
    }
}
