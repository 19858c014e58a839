/*
 * Holds string constants only, grouped into the three nested interfaces KEY, ID and VALUE, with no
 * methods or state. Every field is implicitly public, static and final. Each is a compile-time
 * String constant, so other classes compiled against it carry the literal itself and see an edited
 * value only after they are recompiled. Renaming a field leaves the text unchanged; editing a
 * literal changes the text every reader gets.
 */
package com.lu;

/**
 * Declared as an interface so the groups are reachable as BuryingPoint.KEY, BuryingPoint.ID and
 * BuryingPoint.VALUE with no instance, and a class implementing it can name them directly.
 */
public interface BuryingPoint {
    /**
     * Values are of two kinds: some repeat their field name, while others, such as
     * NEWSCHANNEL_NAME, ViewModle and UCNEWS_TYPE, hold Chinese text unrelated to the name.
     */
    interface KEY{
        String AppName="AppName";
        String Channel="Channel";
        String Failure="Failure";
        String DefaultCity="DefaultCity";
        String Click="Click";
        String Quantity="Quantity";
        String Me_Set="Me_Set";
        /**
         * A field ending in 1 is a separate constant with a Chinese value, not an alias of Me_Set.
         * Position1 and NewsDetailsPage1 follow the same pattern, so choosing the wrong one of a
         * pair changes the emitted text.
         */
        String Me_Set1="我_设置";
        String Image="Image";
        String Fail="Fail";
        String NEWSCHANNEL_NAME="新闻频道";
        String VIDEOCHANNEL_NAME="视频频道";
        String ViewModle="观看模式";
        String Position="Position";
        String Position1="位置";
        String Search="Search";
        String UCNEWS_TYPE="类别";
        String NewsDetailsPage="NewsDetailsPage";
        String NewsDetailsPage1="新闻详情页";
        String Pic_Do="图片操作";
    }

    /**
     * Every mixed-case field here has a value equal to its name. The all-upper-case fields are the
     * exceptions, with values spelled differently from their names.
     */
    interface ID{
        String Baidu_NewsChannel_Details="Baidu_NewsChannel_Details";
        String UCNews_CarChannel_AD_Show="UCNews_CarChannel_AD_Show";
        String UCNews_CarChannel_AD_Click="UCNews_CarChannel_AD_Click";
        String UCNews_HouseChannel_AD_Show="UCNews_HouseChannel_AD_Show";
        String UCNews_HouseChannel_AD_Click="UCNews_HouseChannel_AD_Click";
        String UCNews_LocalChannel_AD_Show="UCNews_LocalChannel_AD_Show";
        String UCNews_LocalChannel_AD_Click="UCNews_LocalChannel_AD_Click";

        String UC_ChannelManagement_MoreCity="UC_ChannelManagement_MoreCity";
        String City_DefaultCity_Number="City_DefaultCity_Number";
        String Me_Set_News_NightMode_Click="Me_Set_News_NightMode_Click";
        String Me_Set_News_DayMode_Click="Me_Set_News_DayMode_Click";
        String Me_Set_News_EyeProtectionMode_Click="Me_Set_News_EyeProtectionMode_Click";
        String Me_Set_FontRead_ViewMode="Me_Set_FontRead_ViewMode";
        String Me_Set_FontRead_FollowTime_Click="Me_Set_FontRead_FollowTime_Click";
        String NewsDetailPage_More_Click="NewsDetailPage_More_Click";
        String NewsDetailPage_More_FontSet_Click="NewsDetailPage_More_FontSet_Click";
        String NewsDetailPage_More_Share_Click="NewsDetailPage_More_Share_Click";
        String NewsDetailPage_More_NightMode_Click="NewsDetailPage_More_NightMode_Click";
        String NewsDetailPage_More_AD_Show="NewsDetailPage_More_AD_Show";
        String NewsDetailPage_More_AD_Click="NewsDetailPage_More_AD_Click";
        String NewsDetailPage_PressImage="NewsDetailPage_PressImage";
        String Bottom_CalendarDownload="Bottom_CalendarDownload";
        String Bottom_CalendarDownload_Download="Bottom_CalendarDownload_Download";
        String ManualScreenshot_Quantity="ManualScreenshot_Quantity";
        String ManualScreenshot_Share_Click="ManualScreenshot_Share_Click";
        String ManualScreenshot_Cancel="ManualScreenshot_Cancel";
        String SmallVideo_Details="SmallVideo_Details";
        String SmallVideo_Details_Share="SmallVideo_Details_Share";
        String SmallVideo_Details_LikeCancel="SmallVideo_Details_LikeCancel";
        String SmallVideo_Details_Like="SmallVideo_Details_Like";
        String SmallVideo_CreateQuantity="SmallVideo_CreateQuantity";
        String HotVideo_Details="HotVideo_Details";
        String Home_ExitPopup="Home_ExitPopup";
        String Home_ExitPopup_Exit="Home_ExitPopup_Exit";
        String Home_ExitPopup_Cancel="Home_ExitPopup_Cancel";
        /**
         * The value starts with SearchPage and ends in _Click, unlike the field name. The three
         * search-page constants share that form.
         */
        String SEARCH_PAGE_HOT_SEARCH="SearchPage_HotSearch_Click";
        String SEARCH_PAGE_HISTOTY_DELETE="SearchPage_DeleteHistory_Click";
        String SEARCH_PAGE_HISTORY_RECORD="SearchPage_HistoryRecord_Click";
        String UCNews_TouTiaoButton_Download="UCNews_TouTiaoButton_Download";
        String UCNews_TouTiaoButton_Click="UCNews_TouTiaoButton_Click";
        String UCNews_TouTiaoButton_Show="UCNews_TouTiaoButton_Show";
        String DesktopSmallVideo_Click="DesktopSmallVideo_Click";
        String SmallVideo_Shortcut_Open="SmallVideo_Shortcut_Open";
        String DesktopSmallVideo_Details="DesktopSmallVideo_Details";
        String DesktopSmallVideo_Details_Share="DesktopSmallVideo_Details_Share";
        String DesktopSmallVideo_Details_LikeCancel="DesktopSmallVideo_Details_LikeCancel";
        String DesktopSmallVideo_Details_Like="DesktopSmallVideo_Details_Like";
        String SmallVideo_CreateIcon_Show="SmallVideo_CreateIcon_Show";
        String SmallVideo_CreateIcon_Click="SmallVideo_CreateIcon_Click";
        String HuaWei_Agd_LoadFailed="HuaWei_Agd_LoadFailed";
        String HuaWei_Agd_Click="HuaWei_Agd_Click";
        String HuaWei_Agd_Token_LoadFailed="HuaWei_Agd_Token_LoadFailed";
        String HuaWei_Agd_Show="HuaWei_Agd_Show";
        String HuaWei_Agd_Success="HuaWei_Agd_Success";
        String FontSize_Set="FontSize_Set";
        String NEWSCHANNEL_CLICK="NewsChannel_Click";
        String NEWSCHANNEL_TIME="NewsChannel_Time";
        String VIDEOCHANNEL_CLICK="VideoChannel_Click";
        String VIDEOCHANNEL_TIME="VideoChannel_Time";
        String AirQuality_OpenMember_Show="AirQuality_OpenMember_Show";
        String AirQuality_OpenMember_Click="AirQuality_OpenMember_Click";
        String AirQuality_OpenMembership_Show="AirQuality_OpenMembership_Show";
        String AirQuality_OpenMembership_Click="AirQuality_OpenMembership_Click";
        /**
         * The value uses a hyphen and a lower-case first letter, unlike the underscore form of the
         * rest, so any text compared against it must match that exact spelling.
         */
        String CLICKON_NEWS_DETAILS="newsDetails-Clickon";
        /**
         * The value ends in lower-case _click, as do those of UCNEWS_CLICK, NEWSSEARCH_CLICK and
         * ChannelManagement_click, whereas most others end in _Click; the case is part of the
         * text.
         */
        String HISTORY_RECORD_CLICK="HistoryRecord_click";
        String WeatherVideo_Click="WeatherVideo_Click";
        String NewsDetails_EyeProtection_Click="NewsDetails_EyeProtection_Click";
        String UCNEWS_CLICK="UCnews_click";
        String NEWSSEARCH_CLICK="NewsSearch_click";
        String UC_CityNews_ChangeCity="UC_CityNews_ChangeCity";
        String ChannelManagement_click="ChannelManagement_click";
        String KSP_VideoChannel_Details="KSP_VideoChannel_Details";
        String UC_NewsChannel_Details="UC_NewsChannel_Details";
        String SPLASHAD_CLICKSKIP="SplashAd_Clickskip";
        String AD_Umeng_Notification="AD_Umeng_Notification";
        String AD_Umeng_FloatingWindow="AD_Umeng_FloatingWindow";
        String UCNews_City_LetterIndex="UCNews_City_LetterIndex";
    }

    /**
     * Every value is Chinese text and none repeats its field name, so check the literal itself
     * before reusing a constant.
     */
    interface VALUE{
        String NotLocationCity="非定位城市";
        String LocationCity="定位城市";
        String FROM_WEATHER="首页新闻";
        String FROM_NEWS="今日热点";
        String UCNEWS_NEWS="新闻资讯";
        String UCNEWS_VIDEO="视频资讯";
        String Search_Weather_location = "天气界面新闻顶部搜索";
        String Search_News_location = "新闻界面顶部搜索";
        String Share="分享图片";
        String View="查看图片";
        String Download="下载图片";
        /**
         * The value begins with the same text as View followed by --, yet it is a separate
         * literal, so editing View leaves this one unchanged.
         */
        String View_Download="查看图片--下载";
    }
}
