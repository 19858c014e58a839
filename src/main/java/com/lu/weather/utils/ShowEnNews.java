/*
 * Builds a feed of English news cards inside a vertical layout, one news scenario per load.
 * getNews asks the news SDK for up to 10 preview items from the scenario at the current index, and
 * the SDK callback hands them to setData. setData inflates one card per item through fillData,
 * which uses setPic to start image downloads. It may also add a native ad, or after the fifth
 * scenario a "more" link from initMore. The request flag and index are shared across calls and
 * decide whether another load may start.
 */
package com.lu.weather.utils;

import android.content.Context;
import androidx.fragment.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.newssdk.NewsSdk;
import com.cmcm.newssdk.NewsUISdk;
import com.cmcm.newssdk.onews.model.ONews;
import com.cmcm.newssdk.onews.model.ONewsScenario;
import com.cmcm.newssdk.onews.report.externalreport.BaseItemReportManager;
import com.cmcm.newssdk.ui.item.BaseNewsItem;
import com.lu.ashionweather.R;
import com.lu.figerflyads.utils.ProduceAdUtils;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.weather.task.DownloadImageTask;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class ShowEnNews
{
	private LinearLayout rootLayout;
	private RelativeLayout progressLayout;
	private Context context;
	
	 /**
	  * Position of the next scenario in the SDK's scenario list, and also the number of loads
	  * already answered; setData raises it by one per callback.
	  */
	 private int index = 0;
	 /**
	  * True while no load is waiting for its callback; getNews clears it and setData sets it
	  * again, so overlapping calls are dropped.
	  */
	 private boolean request;
	 /**
	  * Maximum number of scenarios loaded; once index reaches this value getNews does nothing more
	  * and the "more" link is shown.
	  */
	 private final int requestcount = 5;
	 private LayoutInflater inflater;

	public ShowEnNews(LinearLayout rootLayout, RelativeLayout progressLayout, Context mContext)
	{
		this.request = true;
		this.rootLayout = rootLayout;
		this.progressLayout = progressLayout;
		this.context = mContext;
		inflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * Starts at most one load per call, and only when no earlier load is still pending and fewer
	 * than five scenarios have been answered.
	 */
	public void getNews() {
	        if (request && index != requestcount) {
	        	
	
	        	// Cleared before the asynchronous request so a second call made before the
	        	// callback arrives is ignored.
	        	request = false;
	            ArrayList<ONewsScenario> localSrcs = new ArrayList<ONewsScenario>();
	            // Restricts the SDK to the single scenario at index, so each load returns news
	            // from one scenario only.
	            localSrcs.add(NewsSdk.INSTANCE.getONewsScenarios().get(index));
	            NewsSdk.INSTANCE.setSupportedScenario(localSrcs);
	            
	            // Requests up to 10 preview items; the callback may run later, and its result goes
	            // straight to setData.
	            NewsSdk.INSTANCE.getPreviewNewsWithUI(10, localSrcs, new NewsSdk.NewsLoaderUICallback() {
	                @Override
	                public void generatePreviewNewsWithUI(List<BaseNewsItem> itemList, final ONewsScenario scenario) {
	                	setData(itemList);
	                }
	            });
	        }
	    }
	 
	 /**
	  * Handles one load result: hides the progress view, appends cards or an ad to rootLayout,
	  * then re-opens the request flag so the next getNews can proceed.
	  */
	 private void setData(final List<BaseNewsItem> itemList)
	 {
		 progressLayout.setVisibility(View.GONE);
		 rootLayout.setVisibility(View.VISIBLE);
		 // Incremented before the checks below, so the fifth callback sees index 5 and ends the
		 // feed. For example, index 4 becomes 5 and initMore adds the "more" link instead of
		 // showing progress.
		 index++;
		 // An empty result still uses up one of the five scenario slots; only the progress view or
		 // the final link is shown.
		 if (itemList == null || itemList.size() == 0)
		 {
			 if (index == requestcount)
			 {
				 initMore();
			 }
			 else
			 {
				 progressLayout.setVisibility(View.VISIBLE);
			 }
			 request = true;
		 }
		 else 
		 {
			 for (final BaseNewsItem item : itemList) {
		            ONews oNews = item.oNews();
		            int count = oNews.imagesList() == null ? 0 : oNews.imagesList().size();
		            
		            // Picks the card by image count: 3 or more images use the three-picture
		            // layout, 1 or 2 use the single-picture layout, and 0 uses the first layout
		            // with its picture row hidden.
		            if (count >= 3)
		            {
		            	fillData(inflater.inflate(R.layout.item_news_en_layout, null), item, 3);
		            }
		            else if(count >= 1)
		            {
		            	fillData(inflater.inflate(R.layout.item_news_en_layout2, null), item, 1);
		            }
		            else 
		            {
		            	fillData(inflater.inflate(R.layout.item_news_en_layout, null), item, 0);
						
					}
			}
			
			 if (index == requestcount) 
			 {
				initMore();
			} 	
			 else	
			 {
				// An ad is inserted only after a batch of more than 4 items that is not the last
				// batch, and it is added after that batch's cards.
				if (itemList.size() > 4)
				{
					
					View view = inflater.inflate(R.layout.layout_ads, null);
					ProduceAdUtils produceAdUtils = new ProduceAdUtils(context, (LinearLayout)view, null, null, ParamUtils.getParamLocal(context, "ADID_NATIVE_MIDDLE_NEWS_GOOGLE"), null, null,150);
					produceAdUtils.productNativeAds();
					rootLayout.addView(view);
				}
				
			   progressLayout.setVisibility(View.VISIBLE);
			}
			request = true;
			 
		 }
	 }
	 
	 /**
	  * Binds one item into an inflated card; count must match the layout chosen by setData,
	  * because it decides how many entries of imagesList are read (3, 1 or none).
	  */
	 private void fillData(View view, final BaseNewsItem item, int count)
	 {

		 ONews oNews = item.oNews();
			
		 TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		 TextView tv_time = (TextView) view.findViewById(R.id.tv_libe_timer);
		 
		 
		 if (count == 3)
		 {
			 ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
			 setPic(iv_pic, oNews.imagesList().get(0));
			 
			 ImageView iv_pic2 = (ImageView) view.findViewById(R.id.iv_pic2);
			 setPic(iv_pic2, oNews.imagesList().get(1));
			 
			 ImageView iv_pic3 = (ImageView) view.findViewById(R.id.iv_pic3);
			 setPic(iv_pic3, oNews.imagesList().get(2));
		}
		 else if (count == 1) 
		 {
			 ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
			 setPic(iv_pic, oNews.imagesList().get(0));
		 }
		 else 
		 {
			 view.findViewById(R.id.ll_pic).setVisibility(View.GONE);
		 }
		 
		 // The card is attached to the item and registered with the SDK's report manager before it
		 // is added, so the SDK can track that view.
		 item.setSelf(view);
		 BaseItemReportManager.getInstance().registerItemView(item);
		
		 tv_title.setText(oNews.title());
		 tv_time.setText(oNews.source()+"  "+DateUtils.getNewsTimer(oNews.pubtime()));
		 rootLayout.addView(view);
		 // Tapping a card opens the full article through the news UI SDK, using the stored item.
		 view.setOnClickListener(new View.OnClickListener() {
			    
			    @Override
			    public void onClick(View arg0) {
			    	NewsUISdk.INSTANCE.openOnews(context,item);
			    }
			});

	 }
	 
	 private void setPic(ImageView imageView, String url)
	 {
		 // Without a '.' after the last '/', the name runs to the end of the url; for
		 // ".../ab12.jpg" the name is "ab12".
		 int start = url.lastIndexOf("/");
		 int end = url.lastIndexOf(".");
		 if (end <= start)
		 {
			 end = url.length();
		 }
		 final String md5Name = url.substring(start+1, end);
		 // The name is stored as the view's tag, which ties the view to the image it is waiting
		 // for.
		 imageView.setTag(md5Name);
		 SoftReference<DownloadImageTask> downloadTask;
        downloadTask = new SoftReference<DownloadImageTask>(new DownloadImageTask(MyApplication.getContextObject(),imageView,md5Name));
        // The task is given a cache key of "news_image_" plus the derived name, together with the
        // source URL.
        downloadTask.get().execute("news_image_"+md5Name, url);
	 }
	 
	 /**
	  * Appends a text link that switches the shared tab host to the tab with the given tag and
	  * checks the news radio button. It does nothing if either static reference has not been set.
	  */
	 private void initMore() 
	 {
		 TextView tv = (TextView) inflater.inflate(R.layout.more_text, null);
		 rootLayout.addView(tv);
		 tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				FragmentTabHost tabhost = AppConstant.StaticVariable.tabHost;
				RadioButton btNews = AppConstant.StaticVariable.rbMainNews;
				if (tabhost != null && btNews != null) {
					tabhost.setCurrentTabByTag("今日头条");
					btNews.setChecked(true);
				}
			}
		});
		 
	 }
}
