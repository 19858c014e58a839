package ads.control;

import android.content.Context;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.stat.PrefsUtil;

/**
 * 小程序启动辅助类
 * 
 * 负责：
 * 1. 解析和处理小程序相关的URL
 * 2. 使用WXAPIFactory启动微信小程序
 */
public class MiniProgramLauncher {
    
    /**
     * 启动微信小程序（使用WXAPIFactory方式）
     * 
     * @param context 上下文
     * @param appId 微信AppId
     * @param originalId 小程序原始ID
     * @param path 小程序路径
     * @return 是否成功启动
     */
    public static boolean launchMiniProgram(Context context, String appId, String originalId, String path) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = originalId;
            req.path = path;
            // The release build of the mini program is always requested.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
            // True means no exception was thrown; the result of sendReq is not checked.
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * 处理小程序启动URL
     * 
     * @param miniProgramUrl 小程序URL（格式：wxminiprogram://originalId::path）
     * @return 是否成功启动
     */
    public static boolean handleMiniProgramUrl(String miniProgramUrl) {
        if (TextUtils.isEmpty(miniProgramUrl) || !miniProgramUrl.startsWith("wxminiprogram://")) {
            return false;
        }
        
        // 从配置中获取微信AppId
        String appId = PrefsUtil.getString(BaseApplication.getAppContext(), "WX_APP_KEY_ID", "");
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        
        // 提取originalId和path
        String content = miniProgramUrl.substring("wxminiprogram://".length());
        // The part after the prefix is split on "::": a missing or empty path segment gives an empty
        // path, and only the first two segments are used. "abc::pages/index" gives originalId "abc" and path
        // "pages/index".
        String[] sps = content.split("::");
        String originalId = sps[0];
        String path = sps.length > 1 ? sps[1] : "";
        
        return launchMiniProgram(
            BaseApplication.getAppContext(),
            appId,
            originalId,
            path
        );
    }
}
