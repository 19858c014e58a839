/*
 * Shows suggestion entries in a grid, each cell an image with a title and a content line. Data
 * arrives through load, which replaces the whole list; getView then picks, per field, the V2 value
 * when Utils.isUseV2 accepts the entry's V2 URL and that value is non-empty, and otherwise the
 * regular value. Clicks on a cell are passed, with its position and entry, to the listener set
 * through setOnSuggestionListener. Cell height and text sizes follow the current TextSizeManager
 * setting.
 */
package com.lu.ashionweather.adpater;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.imgloader.ImageLoade;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.SuggestionAdsInfo;
import com.lu.ashionweather.utils.Utils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends BaseAdapter {
	
	private Context mContext;
	private SuggestionListener onSuggestionListener;
	/**
	 * Shared image options: a default placeholder while loading, for an empty URI and on failure,
	 * memory and disk caching, RGB_565 bitmaps, a 100 ms delay before loading, a reset of recycled
	 * views before loading and a 100 ms fade-in.
	 */
	DisplayImageOptions options ;
	/**
	 * Kept as the adapter's own list so load can replace its contents without holding the caller's
	 * list.
	 */
	private List<SuggestionAdsInfo> mData = new ArrayList<SuggestionAdsInfo>();
	public SuggestionAdapter( Context mContext ) {
		super();
		this.mContext = mContext;
		options = new DisplayImageOptions.Builder().showImageOnLoading( R.drawable.loading_small_default ).showImageForEmptyUri( R.drawable.loading_small_default )
				.showImageOnFail( R.drawable.loading_small_default ).cacheInMemory( true ).cacheOnDisc( true ).considerExifParams( true ).imageScaleType( ImageScaleType.EXACTLY_STRETCHED )
				.bitmapConfig( Bitmap.Config.RGB_565 ).considerExifParams( true ).delayBeforeLoading( 100 ).resetViewBeforeLoading( true ).displayer( new FadeInBitmapDisplayer( 100 ) ).build();
	}

	/**
	 * Replaces all entries with the contents of data; data must not be null, as ArrayList.addAll
	 * throws on null. It does not call notifyDataSetChanged, so the caller triggers the refresh.
	 */
	public void load(List<SuggestionAdsInfo> data){
		mData.clear();
		mData.addAll( data );
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem( int position ) {
		// No item or id is exposed; the click callback passes the entry directly.
		return null;
	}

	@Override
	public long getItemId( int position ) {
		return 0;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent ) {
		ViewHolder holder = null;
		if(convertView==null){
			convertView = LayoutInflater.from( mContext ).inflate( R.layout.suggetsion_item_gridview, null );
			holder = new ViewHolder( convertView );
			convertView.setTag( holder );
		}else{
			holder = ( ViewHolder ) convertView.getTag();
		}
		final SuggestionAdsInfo itemInfo = mData.get( position );
		// The V2 decision is made once from getUrlV2 and then applied to the image, title and
		// content separately.
		boolean isUseV2 = Utils.isUseV2(itemInfo.getUrlV2());
		// The image falls back in three steps: the V2 URL, then the regular URL, then the local
		// resource from getImgId when both URLs are empty.
		if( isUseV2&&!TextUtils.isEmpty( itemInfo.getImgV2() )){
			ImageLoade.getInstance().displayImage(itemInfo.getImgV2(),holder.img,options);
		}else if(!TextUtils.isEmpty( itemInfo.getImg() )){
			ImageLoade.getInstance().displayImage(itemInfo.getImg(),holder.img,options);
		}else{
			holder.img.setImageResource( itemInfo.getImgId() );
		}
		if(isUseV2&&!TextUtils.isEmpty( itemInfo.getTitleV2() )){
			holder.title.setText( itemInfo.getTitleV2() );
		}else{
			holder.title.setText( itemInfo.getTitle() );
		}
		if(isUseV2&&!TextUtils.isEmpty( itemInfo.getContentV2() )){
			holder.content.setText( itemInfo.getContentV2() );
		}else{
			holder.content.setText( itemInfo.getContent() );
		}
		
		// Set again on every bind so a recycled cell reports its current position and entry; the
		// listener field is read at click time, so a listener set later still receives clicks.
		convertView.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick( View v ) {
				if(onSuggestionListener!=null){
					onSuggestionListener.onItem( position, itemInfo );
				}
			}
		} );
		
		// 设置字体大小
		int itemHeight = (int)mContext.getResources().getDimension( R.dimen.weather_suggestion_height_90dp );
		// Height and text sizes grow together, title size first: the 90dp height with 12 and 14
		// for small and middle, 100dp with 16 and 18 for large, 106dp with 18 and 22 for max; any
		// other value keeps 90dp and leaves the text sizes unchanged.
		switch( TextSizeManager.textSizeType ) {
		case SMALL: // 小号字体
		case MIDDLE: // 中号字体
			itemHeight = (int)mContext.getResources().getDimension( R.dimen.weather_suggestion_height_90dp );
			TextSizeUtils.setTextSize_14( holder.content );
			TextSizeUtils.setTextSize_12( holder.title );
			break;
		case LARGE: // 大号字体
			itemHeight = (int)mContext.getResources().getDimension( R.dimen.weather_suggestion_height_100dp );
			TextSizeUtils.setTextSize_18( holder.content );
			TextSizeUtils.setTextSize_16( holder.title );
			break;
		case MAX: // 最大字号
			itemHeight = (int)mContext.getResources().getDimension( R.dimen.weather_suggestion_height_106dp );
			TextSizeUtils.setTextSize_22( holder.content );
			TextSizeUtils.setTextSize_18( holder.title );
			break;
		}
		// The height goes on the root RelativeLayout from the holder, so the whole cell takes the
		// size chosen above.
		ViewGroup.LayoutParams layoutParams = holder.rl_all.getLayoutParams();
		layoutParams.height = itemHeight ;
		holder.rl_all.setLayoutParams( layoutParams );
		return convertView;
	}
	
	class ViewHolder {
		RelativeLayout rl_all;
		ImageView img;
		TextView title;
		TextView content;
		public ViewHolder( View view ) {
			rl_all =(RelativeLayout) view.findViewById( R.id.rl_item );
			img = ( ImageView ) view.findViewById( R.id.suggestion_img );
			title = ( TextView ) view.findViewById( R.id.suggestion_title );
			content = ( TextView ) view.findViewById( R.id.suggestion_content );
		}
	}
	public void setOnSuggestionListener( SuggestionListener onSuggestionListener ) {
		this.onSuggestionListener = onSuggestionListener;
	}
	public interface SuggestionListener{
		public void onItem(int position,SuggestionAdsInfo itemInfo);
	}
}
