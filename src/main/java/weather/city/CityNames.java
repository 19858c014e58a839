/*
 * Keeps a lazily filled static set of city name strings for exact membership checks, and maps an
 * integer temperature to one of six colors, each optionally semi-transparent. isCity fills the set
 * through loadCities whenever the set's size differs from 370, then tests membership. loadCities
 * only adds, so running it again leaves the contents unchanged. temperatureColor shares no state
 * with the set.
 */
package weather.city;

import android.graphics.Color;

import java.util.HashSet;

public class CityNames {
    /**
     * Public and mutable, so any outside add or remove changes the set's size, and with it whether
     * the next isCity call reloads the names.
     */
    public static HashSet<String> CITIES;

    static {
        new HashSet<>(370);
        // The capacity of 370 is only a sizing hint. The set starts empty and is filled on the
        // first isCity call or by a direct loadCities call.
        CITIES = new HashSet<>(370);
    }

    /**
     * Lookup is an exact, case-sensitive string match: "Beijing", " beijing" and a prefix such as
     * "bei" all return false. A null argument also returns false, because HashSet.contains accepts
     * null.
     */
    public static boolean isCity(String city) {
        // The size check serves as the loaded flag. Adding a name that is already present is a
        // no-op, so a reload repeats the work but never duplicates entries. If the number of
        // distinct names added is not 370, the reload runs on every call.
        if (CITIES.size() != 370) {
            loadCities();
        }

        // Runs after any reload, so the answer covers the names loadCities adds plus any that
        // outside code has added.
        return CITIES.contains(city);
    }

    /**
     * Buckets the value into half-open ranges with upper bounds 30, 40, 50, 60 and 80. When trans
     * is true it uses the 8-digit form, whose leading 66 alpha byte gives about 40% opacity (102
     * of 255); the 6-digit form parses as fully opaque.
     */
    public static int temperatureColor(int temperature, boolean trans) {
        // -1 is a sentinel that returns 0, a fully transparent color int, instead of falling into
        // the lowest band.
        if (temperature == -1) {
            return 0;
        }

        // Every value below 30 except -1 lands here, negatives included. Example: 45 fails <30 and
        // <40 but passes <50, giving #ffcf33, or #66ffcf33 when trans is true.
        if (temperature < 30) {
            return Color.parseColor(trans ? "#66ff5533" : "#ff5533");
        } else if (temperature < 40) {
            return Color.parseColor(trans ? "#66ff9233" : "#ff9233");
        } else if (temperature < 50) {
            return Color.parseColor(trans ? "#66ffcf33" : "#ffcf33");
        } else if (temperature < 60) {
            return Color.parseColor(trans ? "#66f1ff33" : "#f1ff33");
        } else if (temperature < 80) {
            return Color.parseColor(trans ? "#6699ff33" : "#99ff33");
        } else {
            return Color.parseColor(trans ? "#6633ff77" : "#33ff77");
        }

    }


    /**
     * Only adds and never clears, so calling it repeatedly gives the same set. The names are
     * grouped by first letter, but their order has no effect on a HashSet.
     */
    public static void loadCities() {

        // Each entry must match a caller's string exactly, including case and the absence of
        // spaces, for isCity to return true.
        CITIES.add("alashan");
        CITIES.add("anshan");
        CITIES.add("anqing");
        CITIES.add("anyang");
        CITIES.add("aba");
        CITIES.add("anshun");
        CITIES.add("ali");
        CITIES.add("ankang");
        CITIES.add("akesu");
        CITIES.add("aletai");
        CITIES.add("alaer");
        CITIES.add("aomen");

        CITIES.add("beijing");
        CITIES.add("baoding");
        CITIES.add("baotou");
        CITIES.add("bayannaoer");
        CITIES.add("benxi");
        CITIES.add("baishan");
        CITIES.add("baicheng");
        CITIES.add("bengbu");
        CITIES.add("bozhou");
        CITIES.add("binzhou");
        CITIES.add("beihai");
        CITIES.add("baise");
        CITIES.add("bazhong");
        CITIES.add("bijie");
        CITIES.add("baoshan");
        CITIES.add("baoji");
        CITIES.add("baiyin");
        CITIES.add("boertala");
        CITIES.add("bayinguoleng");
        CITIES.add("baisha");
        CITIES.add("baoting");

        CITIES.add("chengde");
        CITIES.add("cangzhou");
        CITIES.add("changzhi");
        CITIES.add("chifeng");
        CITIES.add("chaoyang");
        CITIES.add("changchun");
        CITIES.add("changzhou");
        CITIES.add("chuzhou");
        CITIES.add("chaohu");
        CITIES.add("chizhou");
        CITIES.add("changsha");
        CITIES.add("changde");
        CITIES.add("chenzhou");
        CITIES.add("chaozhou");
        CITIES.add("chongzuo");
        CITIES.add("chongqing");
        CITIES.add("chengdu");
        CITIES.add("chuxiong");
        CITIES.add("changdu");
        CITIES.add("changji");
        CITIES.add("chengmai");
        CITIES.add("changjiang");
        // The d names follow the c names with no blank line between them; blank lines carry no
        // meaning here.
        CITIES.add("datong");
        CITIES.add("dalian");
        CITIES.add("dandong");
        CITIES.add("daqing");
        CITIES.add("daxinganling");
        CITIES.add("dongying");
        CITIES.add("dezhou");
        CITIES.add("dongguan");
        CITIES.add("deyang");
        CITIES.add("dazhou");
        CITIES.add("dali");
        CITIES.add("dehong");
        CITIES.add("diqing");
        CITIES.add("dingxi");
        CITIES.add("danzhou");
        CITIES.add("dongfang");
        CITIES.add("dingan");

        CITIES.add("eerduosi");
        CITIES.add("ezhou");
        CITIES.add("enshi");
        CITIES.add("fushun");
        CITIES.add("fuxin");
        CITIES.add("fuyang");
        CITIES.add("fuzhou");
        // A trailing digit makes a separate key, so "fuzhou" and "fuzhou1" are both stored and
        // matched independently.
        CITIES.add("fuzhou1");
        CITIES.add("foshan");
        CITIES.add("fangchenggang");

        CITIES.add("ganzhou");
        CITIES.add("guangzhou");
        CITIES.add("guilin");
        CITIES.add("guigang");
        CITIES.add("guangyuan");
        CITIES.add("guangan");
        CITIES.add("ganzi");
        CITIES.add("guiyang");
        CITIES.add("gannan");
        CITIES.add("guoluo");
        CITIES.add("guyuan");

        CITIES.add("handan");
        CITIES.add("hengshui");
        CITIES.add("huhehaote");
        CITIES.add("hulunbeier");
        CITIES.add("huludao");
        CITIES.add("haerbin");
        CITIES.add("hegang");
        CITIES.add("heihe");
        CITIES.add("huaian");
        CITIES.add("hangzhou");
        CITIES.add("huzhou");
        CITIES.add("hefei");
        CITIES.add("huainan");
        CITIES.add("huaibei");
        CITIES.add("huangshan");
        CITIES.add("heze");
        CITIES.add("hebi");
        CITIES.add("huangshi");
        CITIES.add("huanggang");
        CITIES.add("hengyang");
        CITIES.add("huaihua");
        CITIES.add("huizhou");

        CITIES.add("heyuan");
        CITIES.add("hezhou");
        CITIES.add("hechi");

        CITIES.add("haikou");
        CITIES.add("honghe");
        CITIES.add("hanzhong");
        CITIES.add("haidong");
        CITIES.add("haibeizangzu");
        CITIES.add("huangnan");
        CITIES.add("hainanzangzu");
        CITIES.add("haixi");
        CITIES.add("hami");
        CITIES.add("hetian");

        CITIES.add("jincheng");
        CITIES.add("jinzhong");
        CITIES.add("jinzhou");
        CITIES.add("jilin");
        CITIES.add("jixi");
        CITIES.add("jiamusi");
        CITIES.add("jiaxing");
        CITIES.add("jinhua");
        CITIES.add("jingdezhen");
        CITIES.add("jiujiang");
        // "jian" and "jinan" are different keys; contains never matches on a shared prefix or a
        // similar spelling.
        CITIES.add("jian");
        CITIES.add("jinan");
        CITIES.add("jining");
        CITIES.add("jiaozuo");
        CITIES.add("jingmen");
        CITIES.add("jingzhou");
        CITIES.add("jiangmen");
        CITIES.add("jieyang");
        CITIES.add("jiayuguan");
        CITIES.add("jinchang");
        CITIES.add("jiuquan");
        CITIES.add("jiyuan");


        CITIES.add("kaifeng");
        CITIES.add("kunming");
        CITIES.add("kelamayi");
        CITIES.add("kezilesu");
        CITIES.add("kashi");


        CITIES.add("langfang");
        CITIES.add("linfen");
        // This entry contains the non-ASCII letter ü, so only a string with that same character
        // matches it; spellings using u or v miss it.
        CITIES.add("lüliang");
        CITIES.add("liaoyang");
        CITIES.add("liaoyuan");
        CITIES.add("lianyungang");
        CITIES.add("lishui");
        CITIES.add("liuan");
        CITIES.add("longyan");
        CITIES.add("laiwu");
        CITIES.add("linyi");
        CITIES.add("liaocheng");
        CITIES.add("luoyang");
        CITIES.add("luohe");
        CITIES.add("loudi");
        CITIES.add("liuzhou");
        CITIES.add("laibin");
        CITIES.add("luzhou");
        CITIES.add("leshan");
        CITIES.add("liangshan");
        CITIES.add("liupanshui");
        CITIES.add("lijiang");
        CITIES.add("lincang");
        CITIES.add("lasa");
        CITIES.add("linzhi");
        CITIES.add("lanzhou");
        CITIES.add("longnan");
        CITIES.add("linxia");
        CITIES.add("lingao");
        CITIES.add("ledong");
        CITIES.add("lingshui");

        CITIES.add("mudanjiang");
        CITIES.add("maanshan");
        CITIES.add("maoming");
        CITIES.add("meizhou");
        CITIES.add("mianyang");
        CITIES.add("meishan");


        CITIES.add("nanjing");
        CITIES.add("nantong");
        CITIES.add("ningbo");
        CITIES.add("nanping");
        CITIES.add("ningde");
        CITIES.add("nanchang");
        CITIES.add("nanyang");
        CITIES.add("nanning");
        CITIES.add("neijiang");
        CITIES.add("nanchong");
        CITIES.add("nujiang");
        CITIES.add("naqu");
        CITIES.add("nanshaqundao");

        CITIES.add("panjin");
        CITIES.add("putian");
        CITIES.add("pingxiang");
        CITIES.add("pingdingshan");
        CITIES.add("puyang");
        CITIES.add("panzhihua");
        CITIES.add("puer");
        CITIES.add("pingliang");

        CITIES.add("qinhuangdao");
        CITIES.add("qiqihaer");
        CITIES.add("qitaihe");
        CITIES.add("quzhou");
        CITIES.add("quanzhou");
        CITIES.add("qingdao");
        CITIES.add("qingyuan");
        CITIES.add("qinzhou");
        CITIES.add("qianxinan");
        CITIES.add("qiandongnan");
        CITIES.add("qiannan");
        CITIES.add("qujing");
        CITIES.add("qingyang");
        CITIES.add("qianjiang");
        CITIES.add("qionghai");
        CITIES.add("qiongzhong");


        CITIES.add("rizhao");
        CITIES.add("rikaze");


        CITIES.add("shijiazhuang");
        CITIES.add("shuozhou");
        CITIES.add("shenyang");
        CITIES.add("siping");
        CITIES.add("songyuan");
        CITIES.add("shuangyashan");
        CITIES.add("suihua");
        CITIES.add("shanghai");
        CITIES.add("suzhou");
        CITIES.add("suqian");
        CITIES.add("shaoxing");
        // Stored apart from "suzhou" above because of its trailing digit.
        CITIES.add("suzhou1");
        CITIES.add("sanming");
        CITIES.add("shangrao");
        CITIES.add("sanmenxia");
        CITIES.add("shangqiu");
        CITIES.add("shiyan");
        CITIES.add("suizhou");
        CITIES.add("shaoyang");
        CITIES.add("shaoguan");
        CITIES.add("shenzhen");
        CITIES.add("shantou");
        CITIES.add("shanwei");
        CITIES.add("sanya");
        CITIES.add("suining");
        CITIES.add("shannan");
        CITIES.add("shangluo");
        CITIES.add("shizuishan");
        CITIES.add("shennongjia");
        CITIES.add("shihezi");

        CITIES.add("tangshan");
        CITIES.add("taiyuan");
        CITIES.add("tongliao");
        CITIES.add("tieling");
        CITIES.add("tonghua");
        CITIES.add("taizhou");
        // Stored apart from "taizhou" by its trailing digit.
        CITIES.add("taizhou1");
        CITIES.add("tongling");
        CITIES.add("taian");
        CITIES.add("tongren");
        CITIES.add("tongchuan");
        CITIES.add("tianshui");
        CITIES.add("tulufan");
        CITIES.add("tacheng");
        CITIES.add("tianjin");
        CITIES.add("tianmen");
        CITIES.add("tunchang");
        CITIES.add("tumushuke");

        // These names also start with t; the blank line only splits the listing and does not form
        // a separate group.
        CITIES.add("taibei");
        CITIES.add("taizhong");
        CITIES.add("tainan");

        CITIES.add("wuhai");
        CITIES.add("wulanchabu");
        CITIES.add("wuxi");
        CITIES.add("wenzhou");
        CITIES.add("wuhu");
        CITIES.add("weifang");
        CITIES.add("weihai");
        CITIES.add("wuhan");
        CITIES.add("wuzhou");
        CITIES.add("wenshan");
        CITIES.add("weinan");
        CITIES.add("wuwei");
        CITIES.add("wuzhong");
        CITIES.add("wulumuqi");
        CITIES.add("wuzhishan");
        CITIES.add("wenchang");
        CITIES.add("wanning");
        CITIES.add("wujiaqu");


        CITIES.add("xingtai");
        CITIES.add("xinzhou");
        CITIES.add("xinganmeng");
        CITIES.add("xilinguole");
        CITIES.add("xuzhou");
        CITIES.add("xuancheng");
        CITIES.add("xiamen");
        CITIES.add("xinyu");
        CITIES.add("xinxiang");
        CITIES.add("xuchang");
        CITIES.add("xinyang");
        CITIES.add("xiangyang");
        CITIES.add("xiaogan");
        CITIES.add("xianning");
        CITIES.add("xiangtan");
        CITIES.add("xiangxi");
        CITIES.add("xishuangbanna");
        // Both "xian" and "xianyang" exist, and neither matches the other, because lookups compare
        // whole strings.
        CITIES.add("xian");
        CITIES.add("xianyang");
        CITIES.add("xining");
        CITIES.add("xiantao");
        CITIES.add("xishaqundao");
        CITIES.add("xianggang");


        CITIES.add("yangquan");
        CITIES.add("yuncheng");
        CITIES.add("yingkou");
        CITIES.add("yanbian");
        CITIES.add("yichun");
        CITIES.add("yancheng");
        CITIES.add("yangzhou");
        CITIES.add("yingtan");
        // Stored apart from "yichun" by its trailing digit.
        CITIES.add("yichun1");
        CITIES.add("yantai");
        CITIES.add("yichang");
        CITIES.add("yueyang");
        CITIES.add("yiyang");
        CITIES.add("yongzhou");
        CITIES.add("yangjiang");
        CITIES.add("yunfu");
        CITIES.add("yulin");
        CITIES.add("yibin");
        CITIES.add("yaan");
        CITIES.add("yuxi");
        CITIES.add("yanan");
        // Stored apart from "yulin" by its trailing digit.
        CITIES.add("yulin1");
        CITIES.add("yushu");
        CITIES.add("yinchuan");
        CITIES.add("yili");

        CITIES.add("zhangjiakou");
        CITIES.add("zhenjiang");
        CITIES.add("zhoushan");
        CITIES.add("zhangzhou");
        CITIES.add("zibo");
        CITIES.add("zaozhuang");
        CITIES.add("zhengzhou");
        CITIES.add("zhoukou");
        CITIES.add("zhumadian");
        CITIES.add("zhuzhou");
        CITIES.add("zhangjiajie");
        CITIES.add("zhuhai");
        CITIES.add("zhanjiang");
        CITIES.add("zhaoqing");
        CITIES.add("zhongshan");
        CITIES.add("zigong");
        CITIES.add("ziyang");
        CITIES.add("zunyi");
        CITIES.add("zhaotong");
        CITIES.add("zhangye");
        CITIES.add("zhongwei");
        // Last add; the set's size after this line is what isCity compares with 370.
        CITIES.add("zhongshaqundao");
    }

}
