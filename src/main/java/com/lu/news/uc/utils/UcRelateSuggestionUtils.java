/*
 * Fetches up to three related articles for a news detail screen and builds their rows into
 * layout_2, with two native ad slots mixed in. getArticleRelated sends the request, and its
 * callback hands the list to analysisData. That method clears the container and, for each article,
 * picks a layout style, inflates and fills a row, then calls insertAd with that article's index.
 * The title and divider views of every row are kept in two lists so UpdateStyle can reapply
 * read-mode colours later, along with the two stored ad infos. destroy clears the activity
 * reference, so late callbacks and clicks do nothing, and releases both ad loaders.
 */
package com.lu.news.uc.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.NativeAdsInfoUtils;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.NewsLibReadModeResource;
import com.lu.news.R;
import com.lu.news.ads.utils.UcNewsDetailActivityLoadAd;
import com.lu.news.listener.ArticleRelateListener;
import com.lu.news.uc.activity.UcNewsDetailActivity;
import com.lu.news.uc.api.RequestUCController;
import com.lu.news.uc.bean.ArticleItemEntity;
import com.lu.news.utils.BaseTextWatcher;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.utils.DeviceUtil;
import com.uc.application.infoflow.model.bean.dataitem.ArticleList;
import com.uc.application.infoflow.model.bean.dataitem.Thumbnail;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;

import java.util.ArrayList;
import java.util.List;

public class UcRelateSuggestionUtils {

	/**
	 * Host activity; destroy sets it to null, and analysisData and the row click handler check for
	 * null before using it.
	 */
	private UcNewsDetailActivity context;
	private String articleId;
	private double longitude, latitude;
	private long cid;
	/**
	 * isHideAd is passed to each ad load; isShortCutStart and appName only pick the ad parameters.
	 */
	private boolean isHideAd, isShortCutStart;
	private String appName;
	/**
	 * Ad slot settings, fetched once on first use in insertAd and then reused by later calls.
	 */
	private AdParameter threeSmallPicAdParameter, oneSmallPicAdParameter;
	/**
	 * Container that receives every article row and ad container, in order.
	 */
	private LinearLayout layout_2;
	/**
	 * Outer recommendation section; it is hidden when the request returns no articles.
	 */
	private LinearLayout recommendView;
	private Intent intent;
	private UcNewsDetailActivityLoadAd threeUcNewsDetailActivityLoadAd, ucNewsDetailActivityLoadAd;
	/**
	 * The most recent ad info for each slot; hideAd and the day/night styling read these.
	 */
	private NativeAdsInfo threeSmallNativeAdsInfo, smallNativeAdsInfo;
	
	/**
	 * Title and divider views gathered by setTitleAndLineStyle; analysisData recreates both lists,
	 * so setTitleAndLineStyle and setAdStyle must not run before the first non-empty result.
	 */
	private ArrayList<TextView> titles;
	private ArrayList<View> lines;

	/**
	 * Note the argument order: latitude comes before longitude, and both are passed on to the
	 * request controller.
	 */
	public UcRelateSuggestionUtils(UcNewsDetailActivity context, String articleId, double latitude, double longitude, long cid, LinearLayout layout_2, LinearLayout recommendView,
		Intent intent, boolean isHideAd, String appName, boolean isShortCutStart) {
		super();
		this.context = context;
		this.articleId = articleId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.layout_2 = layout_2;
		this.cid = cid;
		this.recommendView = recommendView;
		this.intent = intent;
		this.isHideAd = isHideAd;
		this.appName = appName;
		this.isShortCutStart = isShortCutStart;
	}

	/**
	 * Asks for three related articles in channel cid; the count=3 parameter is what makes ad
	 * indexes 0 and 2 line up with the first and last row.
	 */
	public void getArticleRelated() {
		InfoFlowParameters inputs = new InfoFlowParameters();
		inputs.putUrlParams("cid=", cid);
		inputs.putUrlParams("count=", 3);
		new RequestUCController(context.getApplicationContext(), latitude, longitude).showArticleRelated(articleId, inputs, new ArticleRelateListener() {

			@Override
			public void getArticleList(ArticleList articleList) {
				analysisData(articleList);
			}

			// Failures are ignored, so layout_2 and recommendView keep whatever they showed
			// before.
			@Override
			public void requestFailed(String msgError) {
			}
		});
	}

	/**
	 * Renders the fetched list. If the activity was destroyed first, the result is dropped. A null
	 * list, a missing container or an empty article list hides recommendView instead of drawing
	 * rows.
	 */
	private void analysisData(ArticleList articleList) {
		if (context != null) {
			if (articleList == null || layout_2 == null) {
				if (recommendView != null) {
					recommendView.setVisibility(View.GONE);
				}
				return;
			}
			List<ArticleItem> articles = articleList.getArticles();

			if (articles != null && articles.size() > 0) {
				// Fresh lists on each result, so UpdateStyle touches only the rows currently
				// shown; removeAllViews drops the old rows and ads.
				titles = new ArrayList<TextView>();
				lines = new ArrayList<View>();
				layout_2.removeAllViews();
				// For three articles the container ends up as: article 0, three-picture ad,
				// article 1, article 2, one-picture ad. Each article row is added before insertAd
				// runs for the same index.
				for (ArticleItem item : articles) {

					// The index is used only to choose an ad slot; insertAd runs even when the
					// article's style was not recognised and no row was added.
					int position = articles.indexOf(item);

					int contentType = getStyleType(item);

					setAdValueToView(contentType, item);

					insertAd(position);
				}

			} else {
				if (recommendView != null) {
					recommendView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Maps a style code to its row builder; -1 and any other unlisted code add nothing.
	 */
	private void setAdValueToView(int contentType, ArticleItem item) {
		switch (contentType) {
			case 1:
				UcNewsVHStyle1(item);
				break;
			case 2:
				UcNewsVHStyle2(item);
				break;
			case 3:
				UcNewsVHStyle3(item);
				break;
			case 4:
				UcNewsVHStyle4(item);
				break;

			case 5:
				UcNewsVHStyle5(item);
				break;
			case 6:
				UcNewsVHStyle6(item);
				break;

			case 10:
				UcNewsVHStyle10(item);
				break;
			case 27:
				UcNewsVHStyle27(item);
				break;

			default:
				break;
		}
	}

	/**
	 * Each UcNewsVHStyle method inflates its own layout, registers the title and divider, fills
	 * text and images, tags the row with the item for the click handler, and appends it to
	 * layout_2.
	 */
	private void UcNewsVHStyle1(ArticleItem item) {
		if (item != null) {
			View layout = LayoutInflater.from(context).inflate(R.layout.item_ucnews_style1, null);

			TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
			ImageView ivRight = (ImageView) layout.findViewById(R.id.ivRight);
			TextView tvBottomDescr = (TextView) layout.findViewById(R.id.tvBottomDescr);
			setTitleAndLineStyle(tvTitle, layout.findViewById(R.id.ivLine));

			if (!TextUtils.isEmpty(item.title)) {
				tvTitle.setText(item.title);
			}

			List<Thumbnail> thumbnails = item.thumbnails;

			// Only the first thumbnail is shown; with none, a local placeholder is used.
			if (thumbnails != null && !thumbnails.isEmpty()) {
				LoadeImageProxy.obtain().loadImageCenterCrop(thumbnails.get(0).getUrl(), ivRight);
			} else {
				ivRight.setImageResource(R.drawable.loading_small_default);
			}

			// Bottom line is built as source, two spaces, comment count plus label, then two
			// spaces and the formatted publish time. Source "A" with 12 comments gives "A  12" +
			// label + "  " + time. With no source and 0 comments, it is only two spaces plus the
			// time.
			String commentSizeDescr = "";
			if (!TextUtils.isEmpty(item.source_name)) {
				commentSizeDescr = item.source_name + "  ";
			}

			if (item.cmt_cnt > 0) {
				commentSizeDescr = commentSizeDescr + item.cmt_cnt + context.getString(R.string.label_comment);
			}

			tvBottomDescr.setText(commentSizeDescr);
			tvBottomDescr.append("  " + Utils.changeTimeFormatShow(context, item.publish_time));
			tvBottomDescr.setVisibility(View.VISIBLE);
			setBottomDescrStyle(tvBottomDescr);
			layout.setTag(item);

			// The click listener reads the tag when clicked, so setTag must happen on the same
			// view.
			startUcNewsDetailActivity(layout);
			layout_2.addView(layout);
		}
	}

	private void UcNewsVHStyle2(ArticleItem item) {
		if (item != null) {
			View layout = LayoutInflater.from(context).inflate(R.layout.item_ucnews_style2, null);

			TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
			ImageView ivLeft = (ImageView) layout.findViewById(R.id.ivLeft);
			TextView tvBottomDescr = (TextView) layout.findViewById(R.id.tvBottomDescr);

			setTitleAndLineStyle(tvTitle, layout.findViewById(R.id.ivLine));

			if (!TextUtils.isEmpty(item.title)) {
				tvTitle.setText(item.title);
			}

			List<Thumbnail> thumbnails = item.thumbnails;

			if (thumbnails != null && !thumbnails.isEmpty()) {
				LoadeImageProxy.obtain().loadImageCenterCrop(thumbnails.get(0).getUrl(), ivLeft);
			} else {
				ivLeft.setImageResource(R.drawable.loading_small_default);
			}

			String commentSizeDescr = "";
			if (!TextUtils.isEmpty(item.source_name)) {
				commentSizeDescr = item.source_name + "  ";
			}

			if (item.cmt_cnt > 0) {
				commentSizeDescr = commentSizeDescr + item.cmt_cnt + context.getString(R.string.label_comment);
			}

			tvBottomDescr.setText(commentSizeDescr);

			tvBottomDescr.append("  " + Utils.changeTimeFormatShow(context, item.publish_time));
			tvBottomDescr.setVisibility(View.VISIBLE);
			setBottomDescrStyle(tvBottomDescr);
			layout.setTag(item);

			startUcNewsDetailActivity(layout);
			layout_2.addView(layout);
		}
	}

	private void UcNewsVHStyle3(ArticleItem item) {
		if (item != null) {
			View layout = LayoutInflater.from(context).inflate(R.layout.item_ucnews_style3, null);

			TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
			ImageView ivCenter = (ImageView) layout.findViewById(R.id.ivCenter);
			TextView tvBottomDescr = (TextView) layout.findViewById(R.id.tvBottomDescr);
			setTitleAndLineStyle(tvTitle, layout.findViewById(R.id.ivLine));

			if (!TextUtils.isEmpty(item.title)) {
				tvTitle.setText(item.title);
			}

			List<Thumbnail> thumbnails = item.thumbnails;

			if (thumbnails != null && !thumbnails.isEmpty()) {
				LoadeImageProxy.obtain().loadImageCenterCrop(thumbnails.get(0).getUrl(), ivCenter);
			} else {
				ivCenter.setImageResource(R.drawable.loading_small_default);
			}

			String commentSizeDescr = "";
			if (!TextUtils.isEmpty(item.source_name)) {
				commentSizeDescr = item.source_name + "  ";
			}

			if (item.cmt_cnt > 0) {
				commentSizeDescr = commentSizeDescr + item.cmt_cnt + context.getString(R.string.label_comment);
			}

			tvBottomDescr.setText(commentSizeDescr);

			tvBottomDescr.append("  " + Utils.changeTimeFormatShow(context, item.publish_time));
			tvBottomDescr.setVisibility(View.VISIBLE);
			setBottomDescrStyle(tvBottomDescr);
			layout.setTag(item);

			startUcNewsDetailActivity(layout);
			layout_2.addView(layout);
		}
	}

	private void UcNewsVHStyle4(ArticleItem item) {
		if (item != null) {
			// Text-only style: with an empty title the item is skipped entirely, unlike the other
			// styles, which leave the title view unset.
			if (TextUtils.isEmpty(item.title)) {
				return;
			}

			View layout = LayoutInflater.from(context).inflate(R.layout.item_ucnews_style4, null);

			TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
			TextView tvBottomDescr = (TextView) layout.findViewById(R.id.tvBottomDescr);
			setTitleAndLineStyle(tvTitle, layout.findViewById(R.id.ivLine));

			tvTitle.setText(item.title);

			String commentSizeDescr = "";
			if (!TextUtils.isEmpty(item.source_name)) {
				commentSizeDescr = item.source_name + "  ";
			}

			if (item.cmt_cnt > 0) {
				commentSizeDescr = commentSizeDescr + item.cmt_cnt + context.getString(R.string.label_comment);
			}

			tvBottomDescr.setText(commentSizeDescr);

			tvBottomDescr.append("  " + Utils.changeTimeFormatShow(context, item.publish_time));
			tvBottomDescr.setVisibility(View.VISIBLE);
			setBottomDescrStyle(tvBottomDescr);
			layout.setTag(item);

			startUcNewsDetailActivity(layout);
			layout_2.addView(layout);
		}
	}

	private void UcNewsVHStyle5(ArticleItem item) {
		if (item != null) {
			View layout = LayoutInflater.from(context).inflate(R.layout.item_ucnews_style5, null);

			TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
			ImageView ivCenter1 = (ImageView) layout.findViewById(R.id.ivCenter1);
			ImageView ivCenter2 = (ImageView) layout.findViewById(R.id.ivCenter2);
			ImageView ivCenter3 = (ImageView) layout.findViewById(R.id.ivCenter3);
			TextView tvBottomDescr = (TextView) layout.findViewById(R.id.tvBottomDescr);
			setTitleAndLineStyle(tvTitle, layout.findViewById(R.id.ivLine));

			if (!TextUtils.isEmpty(item.title)) {
				tvTitle.setText(item.title);
			}

			List<Thumbnail> thumbnails = item.thumbnails;

			// Three thumbnails are needed; with fewer, all three slots show the placeholder rather
			// than a partial set.
			if (thumbnails != null && thumbnails.size() > 2) {
				LoadeImageProxy.obtain().loadImageCenterCrop(thumbnails.get(0).getUrl(), ivCenter1);
				LoadeImageProxy.obtain().loadImageCenterCrop(thumbnails.get(1).getUrl(), ivCenter2);
				LoadeImageProxy.obtain().loadImageCenterCrop(thumbnails.get(2).getUrl(), ivCenter3);
			} else {
				ivCenter1.setImageResource(R.drawable.loading_small_default);
				ivCenter2.setImageResource(R.drawable.loading_small_default);
				ivCenter3.setImageResource(R.drawable.loading_small_default);
			}

			String commentSizeDescr = "";
			if (!TextUtils.isEmpty(item.source_name)) {
				commentSizeDescr = item.source_name + "  ";
			}

			if (item.cmt_cnt > 0) {
				commentSizeDescr = commentSizeDescr + item.cmt_cnt + context.getString(R.string.label_comment);
			}

			tvBottomDescr.setText(commentSizeDescr);

			tvBottomDescr.append("  " + Utils.changeTimeFormatShow(context, item.publish_time));
			tvBottomDescr.setVisibility(View.VISIBLE);
			setBottomDescrStyle(tvBottomDescr);

			layout.setTag(item);

			startUcNewsDetailActivity(layout);

			layout_2.addView(layout);
		}
	}

	private void UcNewsVHStyle6(ArticleItem item) {
		if (item != null) {
			View layout = LayoutInflater.from(context).inflate(R.layout.item_ucnews_style6, null);

			ImageView ivCenter = (ImageView) layout.findViewById(R.id.ivCenter);
			TextView tvBottomDescr = (TextView) layout.findViewById(R.id.tvBottomDescr);
			// This layout has no title view, so only the divider is registered.
			setTitleAndLineStyle(null, layout.findViewById(R.id.ivLine));

			List<Thumbnail> thumbnails = item.thumbnails;

			if (thumbnails != null && !thumbnails.isEmpty()) {
				LoadeImageProxy.obtain().loadImageCenterCrop(thumbnails.get(0).getUrl(), ivCenter);
			} else {
				ivCenter.setImageResource(R.drawable.loading_small_default);
			}

			String commentSizeDescr = "";
			if (!TextUtils.isEmpty(item.source_name)) {
				commentSizeDescr = item.source_name + "  ";
			}

			if (item.cmt_cnt > 0) {
				commentSizeDescr = commentSizeDescr + item.cmt_cnt + context.getString(R.string.label_comment);
			}

			tvBottomDescr.setText(commentSizeDescr);

			tvBottomDescr.append("  " + Utils.changeTimeFormatShow(context, item.publish_time));
			tvBottomDescr.setVisibility(View.VISIBLE);
			setBottomDescrStyle(tvBottomDescr);
			layout.setTag(item);

			startUcNewsDetailActivity(layout);

			layout_2.addView(layout);
		}
	}

	private void UcNewsVHStyle10(ArticleItem item) {
		if (item != null) {
			View layout = LayoutInflater.from(context).inflate(R.layout.item_ucnews_style10, null);

			TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
			ImageView ivCenter = (ImageView) layout.findViewById(R.id.ivCenter);
			TextView tvBottomDescr = (TextView) layout.findViewById(R.id.tvBottomDescr);
			setTitleAndLineStyle(tvTitle, layout.findViewById(R.id.ivLine));

			if (!TextUtils.isEmpty(item.title)) {
				tvTitle.setText(item.title);
			}

			List<Thumbnail> thumbnails = item.thumbnails;

			if (thumbnails != null && !thumbnails.isEmpty()) {
				LoadeImageProxy.obtain().loadImageCenterCrop(thumbnails.get(0).getUrl(), ivCenter);
			} else {
				ivCenter.setImageResource(R.drawable.loading_small_default);
			}

			String commentSizeDescr = "";
			if (!TextUtils.isEmpty(item.source_name)) {
				commentSizeDescr = item.source_name + "  ";
			}

			if (item.cmt_cnt > 0) {
				commentSizeDescr = commentSizeDescr + item.cmt_cnt + context.getString(R.string.label_comment);
			}

			tvBottomDescr.setText(commentSizeDescr);

			tvBottomDescr.append("  " + Utils.changeTimeFormatShow(context, item.publish_time));
			tvBottomDescr.setVisibility(View.VISIBLE);
			setBottomDescrStyle(tvBottomDescr);
			layout.setTag(item);

			startUcNewsDetailActivity(layout);
			layout_2.addView(layout);
		}
	}

	private void UcNewsVHStyle27(ArticleItem item) {
		if (item != null) {
			View layout = LayoutInflater.from(context).inflate(R.layout.item_ucnews_style27, null);

			TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
			ImageView ivCenter = (ImageView) layout.findViewById(R.id.ivCenter);
			TextView tvBottomDescr = (TextView) layout.findViewById(R.id.tvBottomDescr);
			setTitleAndLineStyle(tvTitle, layout.findViewById(R.id.ivLine));

			if (!TextUtils.isEmpty(item.title)) {
				tvTitle.setText(item.title);
			}

			List<Thumbnail> thumbnails = item.thumbnails;

			if (thumbnails != null && !thumbnails.isEmpty()) {
				LoadeImageProxy.obtain().loadImageCenterCrop(thumbnails.get(0).getUrl(), ivCenter);
			} else {
				ivCenter.setImageResource(R.drawable.loading_small_default);
			}

			String commentSizeDescr = "";
			if (!TextUtils.isEmpty(item.source_name)) {
				commentSizeDescr = item.source_name + "  ";
			}

			if (item.cmt_cnt > 0) {
				commentSizeDescr = commentSizeDescr + item.cmt_cnt + context.getString(R.string.label_comment);
			}

			tvBottomDescr.setText(commentSizeDescr);

			tvBottomDescr.append("  " + Utils.changeTimeFormatShow(context, item.publish_time));
			tvBottomDescr.setVisibility(View.VISIBLE);
			setBottomDescrStyle(tvBottomDescr);
			layout.setTag(item);

			startUcNewsDetailActivity(layout);
			layout_2.addView(layout);
		}
	}
	
	/**
	 * Records the views for later restyling and hides the divider when the container is still
	 * empty, so only the first row in layout_2 lacks a top line. setAdStyle also calls this with
	 * ad views, so it needs titles to be non-null.
	 */
	private void setTitleAndLineStyle(TextView title, View line) {
		if (title != null) {
			titles.add(title);
		}
		if (lines != null) {
			lines.add(line);
			if (layout_2.getChildCount() == 0) {
				line.setVisibility(View.GONE);
			}
		}
		setSmallAdStyle(title, line);
	}
	
	/**
	 * Secondary text colour for the source, comment and time line.
	 */
	private void setBottomDescrStyle(TextView view) {
		ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, view);
	}
	
	/**
	 * Applies the current read-mode colour and text size to a title and the background to a
	 * divider; either argument may be null, and the title is skipped when it is.
	 */
	private void setSmallAdStyle(TextView title, View line) {
		
		if(title!=null){	
			ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, title);
		}
		ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.BACKGROUND_e8_3e_c1, line);
		if (title != null) {
			Utils.setTextSize(title);
		}
	}
	
	/**
	 * Re-applies read-mode styling after a day/night or font change, first to stored titles, then
	 * to stored lines, then to both ads. It does nothing before the first rendered result.
	 */
	public void UpdateStyle() {
		if (titles != null && lines != null) {
			for (TextView item : titles) {
				setSmallAdStyle(item, null);
			}
			for (View item : lines) {
				setSmallAdStyle(null, item);
			}
			// setAdStyle passes each ad's description and line through setTitleAndLineStyle, so
			// these views are also appended to titles and lines on each call.
			setAdStyleForDayOrNight();
		}
	}

	/**
	 * Returns the style code from ArticleItemEntity, or -1 for a null item or when updateStyleType
	 * reports failure.
	 */
	private int getStyleType(ArticleItem articleItem) {
		if (articleItem == null) {
			return -1;
		}

		ArticleItemEntity articleItemEntity = new ArticleItemEntity();
		articleItemEntity.setArticleItem(articleItem);

		if (articleItemEntity.updateStyleType()) {
			return articleItemEntity.getStyleType();
		} else {
			return -1;
		}
	}

	/**
	 * Clicking a row loads the tagged article in the same host activity. After destroy the context
	 * is null and the click is ignored.
	 */
	private void startUcNewsDetailActivity(final View view) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArticleItem item = (ArticleItem) view.getTag();

				if (item != null && context != null) {
					context.loadArticle(UcUtils.createUcNewsDetailActivityIntent(context,item));
				}
			}
		});
	}

	/**
	 * 插入广告
	 * 
	 * @param position
	 *            位置
	 */
	private void insertAd(int position) {
		// Only indexes 0 and 2 get an ad: index 0 the three-picture slot, index 2 the one-picture
		// slot. Each ad sits in a new vertical full-width container added after that article's
		// row.
		if (position == 0 || position == 2) {
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			NativeAdsInfo ad = null;

			if (position == 0) {
				if (threeSmallPicAdParameter == null) {
					threeSmallPicAdParameter = AdParameterUtils.getUCNewsDetailRelativeThreeSmallPicAdParameter(appName, isShortCutStart);
				}

				// With no position id configured, the slot is skipped and no container is added.
				if (TextUtils.isEmpty(threeSmallPicAdParameter.positionId)) {
					return;
				}

				// Any earlier loader for this slot is destroyed before a new one is bound to the
				// new container, so repeated results do not keep old loaders alive.
				if (threeUcNewsDetailActivityLoadAd != null) {
					threeUcNewsDetailActivityLoadAd.destroy();
				}
				threeUcNewsDetailActivityLoadAd = new UcNewsDetailActivityLoadAd(layout, context, threeSmallPicAdParameter);

				// Previous ad info for this slot, looked up by the same fixed label that is passed
				// to loadAd.
				NativeAdsInfo lastNativeAdsInfo = NativeAdsInfoUtils.getUcNewsAdThreeSmallAds(context, "UC\u65b0\u95fb\u8be6\u60c5\u9875\u76f8\u5173\u63a8\u8350\u5e7f\u544a\u4f4d\u4e09\u56fe");

				ad = threeUcNewsDetailActivityLoadAd.loadAd(isHideAd, true, lastNativeAdsInfo, "UC\u65b0\u95fb\u8be6\u60c5\u9875\u76f8\u5173\u63a8\u8350\u5e7f\u544a\u4f4d\u4e09\u56fe");

				// Kept for hideAd and restyling; a null result leaves the field null.
				threeSmallNativeAdsInfo = ad;
			} else if (position == 2) {
				if (oneSmallPicAdParameter == null) {
					oneSmallPicAdParameter = AdParameterUtils.getUCNewsDetailRelativeOneSmallPicAdParameter(appName, isShortCutStart);
				}

				if (TextUtils.isEmpty(oneSmallPicAdParameter.positionId)) {
					return;
				}

				if (ucNewsDetailActivityLoadAd != null) {
					ucNewsDetailActivityLoadAd.destroy();
				}
				ucNewsDetailActivityLoadAd = new UcNewsDetailActivityLoadAd(layout, context, oneSmallPicAdParameter);

				NativeAdsInfo lastNativeAdsInfo = NativeAdsInfoUtils.getUcNewsAdSmallAds(context, "UC\u65b0\u95fb\u8be6\u60c5\u9875\u76f8\u5173\u63a8\u8350\u5e7f\u544a\u4f4d\u5c0f\u56fe");

				ad = ucNewsDetailActivityLoadAd.loadAd(isHideAd, true, lastNativeAdsInfo, "UC\u65b0\u95fb\u8be6\u60c5\u9875\u76f8\u5173\u63a8\u8350\u5e7f\u544a\u4f4d\u5c0f\u56fe");

				smallNativeAdsInfo = ad;
			}

			// Only the one-picture ad at index 2 gets the text watcher.
			addShowWatch(ad, position);

			// Styling runs only when an ad came back; an empty container is still added either
			// way.
			if (ad != null) {
				if (ad.getLineView() != null) {
					ad.getLineView().setVisibility(View.VISIBLE);
				}

				setAdStyleForDayOrNight();
			}

			layout_2.addView(layout);
		}
	}

	/**
	 * 小图广告描述文字变化时重新调整底部布局
	 * 
	 * @param ad
	 */
	private void addShowWatch(final NativeAdsInfo ad, int position) {
		if (ad == null) {
			return;
		}

		// Re-runs the bottom-layout adjustment whenever the ad's description text changes, because
		// the layout is applied again each time the text is set.
		if (position == 2) {
			ad.getDescriptionView().addTextChangedListener(new BaseTextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					setSmallAdlayoutStyle(ad, context);
				}
			});
		}
	}

	/**
	 * 显示下载按钮并限制标题宽度
	 * 
	 * @param position
	 */
	private void setStyleForTextContent(NativeAdsInfo lastNativeAdsInfo, String appName, int position) {
		// Shows the download button and limits the title width; for the index-2 slot it also
		// adjusts the bottom layout.
		if (context != null && lastNativeAdsInfo != null) {
			context.getResources().getString(R.string.ad_download_immediately);
			lastNativeAdsInfo.getCheckOrDownTextView().setVisibility(View.VISIBLE);
			lastNativeAdsInfo.getTitleView().setMaxWidth((int) context.getResources().getDimension(R.dimen.ad_title_max_width_has_down));

			if (position == 2) {
				setSmallAdlayoutStyle(lastNativeAdsInfo, context);
			}
		}
	}

	/**
	 * Places the ad's bottom bar full width below the iv_ad image, with the ad_bottom_height
	 * height, a top margin of -10dp so it overlaps upward, and a 15dp right margin. It also caps
	 * the title width. It does nothing unless the title, description and delete views all exist.
	 */
	public static void setSmallAdlayoutStyle(NativeAdsInfo ad, Context context) {
		if (context != null && ad != null && ad.getTitleView() != null && ad.getDescriptionView() != null && ad.getDelteView() != null) {
			RelativeLayout.LayoutParams delte_scp_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.ad_bottom_height));

			// The width given in the constructor is replaced here, so only the height from the
			// constructor is used.
			delte_scp_lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			delte_scp_lp.addRule(RelativeLayout.BELOW, R.id.iv_ad);

			ad.getTitleView().setMaxWidth((int) context.getResources().getDimension(R.dimen.ad_title_max_width_has_down));

			int topPadding = DeviceUtil.dip2px(context, -10.0F);
			int rightPadding = DeviceUtil.dip2px(context, 15.0F);
			delte_scp_lp.setMargins(0, topPadding, rightPadding, 0);
			if (ad.getBottomLayout() != null) {
				ad.getBottomLayout().setLayoutParams(delte_scp_lp);
			}
		}
	}

	/**
	 * Styles the one-picture ad first, then the three-picture ad; each is skipped when it is null.
	 */
	private void setAdStyleForDayOrNight() {
		setAdStyle(smallNativeAdsInfo);
		setAdStyle(threeSmallNativeAdsInfo);
	}

	/**
	 * The delete view is cast to ImageView, so an ad whose delete view is another type would fail
	 * here.
	 */
	private void setAdStyle(NativeAdsInfo lastNativeAdsInfo) {
		if (lastNativeAdsInfo != null) {
			setDeleteStyle((ImageView) lastNativeAdsInfo.getDelteView());
			setAdTitleStyle(lastNativeAdsInfo.getTitleView());
			setTitleAndLineStyle(lastNativeAdsInfo.getDescriptionView(), lastNativeAdsInfo.getLineView());

			ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND, lastNativeAdsInfo.getRootViewRelativeLayout());

		}
	}

	private void setDeleteStyle(ImageView iv_ad_delete) {
		if (iv_ad_delete != null) {
			ReadModeUtils.setImageResource(ReadModeResource.READ_MODE_AD_COSLE, iv_ad_delete);
		}
	}

	private void setAdTitleStyle(TextView titleView) {
		if (titleView == null) {
			return;
		}

		ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, titleView);
	}

	/**
	 * The views stay attached; only the activity link and both ad loaders are released.
	 */
	public void destroy() {
		this.context = null;

		if (threeUcNewsDetailActivityLoadAd != null) {
			threeUcNewsDetailActivityLoadAd.destroy();
		}
		if (ucNewsDetailActivityLoadAd != null) {
			ucNewsDetailActivityLoadAd.destroy();
		}
	}

	/**
	 * Hides both ad roots without removing their containers or clearing the stored infos.
	 */
	public void hideAd() {
		if (threeSmallNativeAdsInfo != null && threeSmallNativeAdsInfo.getRootViewRelativeLayout() != null) {
			threeSmallNativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
		}

		if (smallNativeAdsInfo != null && smallNativeAdsInfo.getRootViewRelativeLayout() != null) {
			smallNativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
		}
	}

}
