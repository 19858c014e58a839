/*
 * Checks whether a place name is on a fixed list of 370 places, written either in Chinese
 * characters or in lower-case pinyin. It also maps an integer to one of six ARGB colour ints. The
 * two HashSet fields start empty and are filled lazily. Each contains method first compares its
 * set's size with CITY_NUM and, if they differ, runs the matching init method, which adds every
 * entry again. Because a HashSet ignores duplicate adds, running init on a full set changes
 * nothing, so callers never need to call init first. The colour methods share no state with the
 * sets: both return 0 for -1 and otherwise choose a band using thresholds at 30, 40, 50, 60 and
 * 80.
 */
package com.lu.ashionweather.view.fishing;

import android.graphics.Color;

import java.util.HashSet;

/**
 * All members are static, so every caller shares the same two sets. The sets are public and
 * mutable, so outside code can add or remove entries directly. Doing so changes the size that the
 * lazy-fill check in the contains methods relies on.
 */
public class FishingUtils {
    /**
     * Used both as the initial capacity of each set and as the entry count that marks a set as
     * filled. Each init method makes exactly 370 add calls. If a place is added to or dropped from
     * a list without changing this value, the size check fails on every lookup. The lookup still
     * answers correctly, but it re-runs all the adds each time.
     */
    private static final int CITY_NUM = 370;
    /**
     * Holds Chinese-character names, which are matched exactly. "北京" matches, but "北京市" does not,
     * because no stored entry carries that ending. HashSet(370) rounds its table up to 512
     * buckets, with a resize threshold of 384 at the default 0.75 load factor, so all 370 entries
     * fit without rehashing.
     */
    public static HashSet<String> fishingPlaceSet = new HashSet<>(CITY_NUM);
    /**
     * Holds lower-case pinyin without spaces, tone marks or syllable separators. Matching is
     * case-sensitive: "beijing" hits, but "Beijing" misses. Places whose pinyin would be identical
     * get a trailing 1, such as "fuzhou" and "fuzhou1", so each keeps its own entry and the set
     * can reach CITY_NUM.
     */
    public static HashSet<String> fishingPlacePinYinSet = new HashSet<>(CITY_NUM);

    /**
     * Adds all 370 Chinese names without clearing the set first. Calling it on a full set has no
     * effect. Calling it after outside removals restores the removed names but leaves any extra
     * outside additions in place. It is normally reached through containsFishingPlace rather than
     * called directly.
     */
    public static void initFishingPlace() {
        // Entries are grouped by the first letter of their pinyin. They run in the same order as
        // the spellings in initFishingPlacePinyin, which makes it easy to check the two lists
        // against each other when a place is added or removed.
        fishingPlaceSet.add("阿拉善");
        fishingPlaceSet.add("鞍山");
        fishingPlaceSet.add("安庆");
        fishingPlaceSet.add("安阳");
        fishingPlaceSet.add("阿坝");
        fishingPlaceSet.add("安顺");
        fishingPlaceSet.add("阿里");
        fishingPlaceSet.add("安康");
        fishingPlaceSet.add("阿克苏");
        fishingPlaceSet.add("阿勒泰");
        fishingPlaceSet.add("阿拉尔");
        // The list is not limited to mainland cities. 澳门 is here, 香港 is under X, and 台北, 台中 and 台南
        // sit in their own block after T, so lookups for these names return true as well.
        fishingPlaceSet.add("澳门");

        fishingPlaceSet.add("北京");
        fishingPlaceSet.add("保定");
        fishingPlaceSet.add("包头");
        fishingPlaceSet.add("巴彦淖尔");
        fishingPlaceSet.add("本溪");
        fishingPlaceSet.add("白山");
        fishingPlaceSet.add("白城");
        fishingPlaceSet.add("蚌埠");
        fishingPlaceSet.add("亳州");
        fishingPlaceSet.add("滨州");
        fishingPlaceSet.add("北海");
        fishingPlaceSet.add("百色");
        fishingPlaceSet.add("巴中");
        fishingPlaceSet.add("毕节");
        fishingPlaceSet.add("保山");
        fishingPlaceSet.add("宝鸡");
        fishingPlaceSet.add("白银");
        fishingPlaceSet.add("博尔塔拉");
        fishingPlaceSet.add("巴音郭楞");
        fishingPlaceSet.add("白沙");
        // Each name is stored in its short form, with no administrative ending. A caller holding a
        // full official name must strip that ending before the lookup, or the exact match fails.
        fishingPlaceSet.add("保亭");

        fishingPlaceSet.add("承德");
        fishingPlaceSet.add("沧州");
        fishingPlaceSet.add("长治");
        fishingPlaceSet.add("赤峰");
        fishingPlaceSet.add("朝阳");
        fishingPlaceSet.add("长春");
        fishingPlaceSet.add("常州");
        fishingPlaceSet.add("滁州");
        fishingPlaceSet.add("巢湖");
        fishingPlaceSet.add("池州");
        fishingPlaceSet.add("长沙");
        fishingPlaceSet.add("常德");
        fishingPlaceSet.add("郴州");
        fishingPlaceSet.add("潮州");
        fishingPlaceSet.add("崇左");
        fishingPlaceSet.add("重庆");
        fishingPlaceSet.add("成都");
        fishingPlaceSet.add("楚雄");
        fishingPlaceSet.add("昌都");
        fishingPlaceSet.add("昌吉");
        fishingPlaceSet.add("澄迈");
        fishingPlaceSet.add("昌江");

        fishingPlaceSet.add("大同");
        fishingPlaceSet.add("大连");
        fishingPlaceSet.add("丹东");
        fishingPlaceSet.add("大庆");
        fishingPlaceSet.add("大兴安岭");
        fishingPlaceSet.add("东营");
        fishingPlaceSet.add("德州");
        fishingPlaceSet.add("东莞");
        fishingPlaceSet.add("德阳");
        fishingPlaceSet.add("达州");
        fishingPlaceSet.add("大理");
        fishingPlaceSet.add("德宏");
        fishingPlaceSet.add("迪庆");
        fishingPlaceSet.add("定西");
        fishingPlaceSet.add("儋州");
        fishingPlaceSet.add("东方");
        fishingPlaceSet.add("定安");

        fishingPlaceSet.add("鄂尔多斯");
        fishingPlaceSet.add("鄂州");
        fishingPlaceSet.add("恩施");

        fishingPlaceSet.add("抚顺");
        fishingPlaceSet.add("阜新");
        fishingPlaceSet.add("阜阳");
        fishingPlaceSet.add("福州");
        // 福州 and 抚州 are separate entries here because their characters differ. Their pinyin is
        // identical, which is why the pinyin list spells the second one fuzhou1.
        fishingPlaceSet.add("抚州");
        fishingPlaceSet.add("佛山");
        fishingPlaceSet.add("防城港");

        fishingPlaceSet.add("赣州");
        fishingPlaceSet.add("广州");
        fishingPlaceSet.add("桂林");
        fishingPlaceSet.add("贵港");
        fishingPlaceSet.add("广元");
        fishingPlaceSet.add("广安");
        fishingPlaceSet.add("甘孜");
        fishingPlaceSet.add("贵阳");
        fishingPlaceSet.add("甘南");
        fishingPlaceSet.add("果洛");
        fishingPlaceSet.add("固原");

        fishingPlaceSet.add("邯郸");
        fishingPlaceSet.add("衡水");
        fishingPlaceSet.add("呼和浩特");
        fishingPlaceSet.add("呼伦贝尔");
        fishingPlaceSet.add("葫芦岛");
        fishingPlaceSet.add("哈尔滨");
        fishingPlaceSet.add("鹤岗");
        fishingPlaceSet.add("黑河");
        fishingPlaceSet.add("淮安");
        fishingPlaceSet.add("杭州");
        fishingPlaceSet.add("湖州");
        fishingPlaceSet.add("合肥");
        fishingPlaceSet.add("淮南");
        fishingPlaceSet.add("淮北");
        fishingPlaceSet.add("黄山");
        fishingPlaceSet.add("菏泽");
        fishingPlaceSet.add("鹤壁");
        fishingPlaceSet.add("黄石");
        fishingPlaceSet.add("黄冈");
        fishingPlaceSet.add("衡阳");
        fishingPlaceSet.add("怀化");
        fishingPlaceSet.add("惠州");
        fishingPlaceSet.add("河源");
        fishingPlaceSet.add("贺州");
        fishingPlaceSet.add("河池");
        fishingPlaceSet.add("海口");
        fishingPlaceSet.add("红河");
        fishingPlaceSet.add("汉中");
        fishingPlaceSet.add("海东");
        // This entry and 海南藏族 two lines down keep the 藏族 part of the name, while most others are
        // the short name alone. A caller passing just 海北 or 海南 therefore gets false.
        fishingPlaceSet.add("海北藏族");
        fishingPlaceSet.add("黄南");
        fishingPlaceSet.add("海南藏族");
        fishingPlaceSet.add("海西");
        fishingPlaceSet.add("哈密");
        fishingPlaceSet.add("和田");

        fishingPlaceSet.add("晋城");
        fishingPlaceSet.add("晋中");
        fishingPlaceSet.add("锦州");
        fishingPlaceSet.add("吉林");
        fishingPlaceSet.add("鸡西");
        fishingPlaceSet.add("佳木斯");
        fishingPlaceSet.add("嘉兴");
        fishingPlaceSet.add("金华");
        fishingPlaceSet.add("景德镇");
        fishingPlaceSet.add("九江");
        fishingPlaceSet.add("吉安");
        fishingPlaceSet.add("济南");
        fishingPlaceSet.add("济宁");
        fishingPlaceSet.add("焦作");
        fishingPlaceSet.add("荆门");
        fishingPlaceSet.add("荆州");
        fishingPlaceSet.add("江门");
        fishingPlaceSet.add("揭阳");
        fishingPlaceSet.add("嘉峪关");
        fishingPlaceSet.add("金昌");
        fishingPlaceSet.add("酒泉");
        fishingPlaceSet.add("济源");

        fishingPlaceSet.add("开封");
        fishingPlaceSet.add("昆明");

        // The K names are split by a blank line: 开封 and 昆明 above, 克拉玛依 onward below. The split has
        // no effect on the set. The pinyin list keeps the same five names in one block, in this
        // same order.
        fishingPlaceSet.add("克拉玛依");
        fishingPlaceSet.add("克孜勒苏");
        fishingPlaceSet.add("喀什");

        // 廊坊 stands alone here, while in the pinyin list langfang heads the L block. The
        // blank-line grouping differs between the two lists, but the entries still correspond one
        // to one in order.
        fishingPlaceSet.add("廊坊");

        fishingPlaceSet.add("临汾");
        fishingPlaceSet.add("吕梁");
        fishingPlaceSet.add("辽阳");
        fishingPlaceSet.add("辽源");
        fishingPlaceSet.add("连云港");
        fishingPlaceSet.add("丽水");
        fishingPlaceSet.add("六安");
        fishingPlaceSet.add("龙岩");
        fishingPlaceSet.add("莱芜");
        fishingPlaceSet.add("临沂");
        fishingPlaceSet.add("聊城");
        fishingPlaceSet.add("洛阳");
        fishingPlaceSet.add("漯河");
        fishingPlaceSet.add("娄底");
        fishingPlaceSet.add("柳州");
        fishingPlaceSet.add("来宾");
        fishingPlaceSet.add("泸州");
        fishingPlaceSet.add("乐山");
        fishingPlaceSet.add("凉山");
        fishingPlaceSet.add("六盘水");
        fishingPlaceSet.add("丽江");
        fishingPlaceSet.add("临沧");
        fishingPlaceSet.add("拉萨");
        fishingPlaceSet.add("林芝");
        fishingPlaceSet.add("兰州");
        fishingPlaceSet.add("陇南");
        fishingPlaceSet.add("临夏");
        fishingPlaceSet.add("临高");
        fishingPlaceSet.add("乐东");
        fishingPlaceSet.add("陵水");

        fishingPlaceSet.add("牡丹江");
        fishingPlaceSet.add("马鞍山");
        fishingPlaceSet.add("茂名");
        fishingPlaceSet.add("梅州");
        fishingPlaceSet.add("绵阳");
        fishingPlaceSet.add("眉山");

        fishingPlaceSet.add("南京");
        fishingPlaceSet.add("南通");
        fishingPlaceSet.add("宁波");
        fishingPlaceSet.add("南平");
        fishingPlaceSet.add("宁德");
        fishingPlaceSet.add("南昌");
        fishingPlaceSet.add("南阳");
        fishingPlaceSet.add("南宁");
        fishingPlaceSet.add("内江");
        fishingPlaceSet.add("南充");
        fishingPlaceSet.add("怒江");
        fishingPlaceSet.add("那曲");
        // Island groups such as this one, and 西沙群岛 and 中沙群岛 further down, are stored with the 群岛
        // ending, so only that full form matches.
        fishingPlaceSet.add("南沙群岛");

        fishingPlaceSet.add("盘锦");
        fishingPlaceSet.add("莆田");
        fishingPlaceSet.add("萍乡");
        fishingPlaceSet.add("平顶山");
        fishingPlaceSet.add("濮阳");
        fishingPlaceSet.add("攀枝花");
        fishingPlaceSet.add("普洱");
        fishingPlaceSet.add("平凉");

        fishingPlaceSet.add("秦皇岛");
        fishingPlaceSet.add("齐齐哈尔");
        fishingPlaceSet.add("七台河");
        fishingPlaceSet.add("衢州");
        fishingPlaceSet.add("泉州");
        fishingPlaceSet.add("青岛");
        fishingPlaceSet.add("清远");
        fishingPlaceSet.add("钦州");
        fishingPlaceSet.add("黔西南");
        fishingPlaceSet.add("黔东南");
        fishingPlaceSet.add("黔南");
        fishingPlaceSet.add("曲靖");
        fishingPlaceSet.add("庆阳");
        fishingPlaceSet.add("潜江");
        fishingPlaceSet.add("琼海");
        fishingPlaceSet.add("琼中");

        fishingPlaceSet.add("日照");
        fishingPlaceSet.add("日喀则");

        fishingPlaceSet.add("石家庄");
        fishingPlaceSet.add("朔州");
        fishingPlaceSet.add("沈阳");
        fishingPlaceSet.add("四平");
        fishingPlaceSet.add("松原");
        fishingPlaceSet.add("双鸭山");
        fishingPlaceSet.add("绥化");
        fishingPlaceSet.add("上海");
        fishingPlaceSet.add("苏州");
        fishingPlaceSet.add("宿迁");
        fishingPlaceSet.add("绍兴");
        // 宿州 and 苏州 both exist in this list and share the pinyin suzhou. The pinyin list gives the
        // second one in list order, 宿州, the spelling suzhou1. 泰州 and 台州 below follow the same
        // pattern with taizhou1.
        fishingPlaceSet.add("宿州");
        fishingPlaceSet.add("三明");
        fishingPlaceSet.add("上饶");
        fishingPlaceSet.add("三门峡");
        fishingPlaceSet.add("商丘");
        fishingPlaceSet.add("十堰");
        fishingPlaceSet.add("随州");
        fishingPlaceSet.add("邵阳");
        fishingPlaceSet.add("韶关");
        fishingPlaceSet.add("深圳");
        fishingPlaceSet.add("汕头");
        fishingPlaceSet.add("汕尾");
        fishingPlaceSet.add("三亚");
        fishingPlaceSet.add("遂宁");
        fishingPlaceSet.add("山南");
        fishingPlaceSet.add("商洛");
        fishingPlaceSet.add("石嘴山");
        fishingPlaceSet.add("神农架");
        fishingPlaceSet.add("石河子");

        fishingPlaceSet.add("唐山");
        fishingPlaceSet.add("太原");
        fishingPlaceSet.add("通辽");
        fishingPlaceSet.add("铁岭");
        fishingPlaceSet.add("通化");
        fishingPlaceSet.add("泰州");
        fishingPlaceSet.add("台州");
        fishingPlaceSet.add("铜陵");
        fishingPlaceSet.add("泰安");
        fishingPlaceSet.add("铜仁");
        fishingPlaceSet.add("铜川");
        fishingPlaceSet.add("天水");
        fishingPlaceSet.add("吐鲁番");
        fishingPlaceSet.add("塔城");
        fishingPlaceSet.add("天津");
        fishingPlaceSet.add("天门");
        fishingPlaceSet.add("屯昌");
        fishingPlaceSet.add("图木舒克");

        fishingPlaceSet.add("台北");
        fishingPlaceSet.add("台中");
        fishingPlaceSet.add("台南");

        fishingPlaceSet.add("乌海");
        fishingPlaceSet.add("乌兰察布");
        fishingPlaceSet.add("无锡");
        fishingPlaceSet.add("温州");
        fishingPlaceSet.add("芜湖");
        fishingPlaceSet.add("潍坊");
        fishingPlaceSet.add("威海");
        fishingPlaceSet.add("武汉");
        fishingPlaceSet.add("梧州");
        fishingPlaceSet.add("文山");
        fishingPlaceSet.add("渭南");
        fishingPlaceSet.add("武威");
        fishingPlaceSet.add("吴忠");
        fishingPlaceSet.add("乌鲁木齐");
        fishingPlaceSet.add("五指山");
        fishingPlaceSet.add("文昌");
        fishingPlaceSet.add("万宁");
        fishingPlaceSet.add("五家渠");

        fishingPlaceSet.add("邢台");
        fishingPlaceSet.add("忻州");
        // This entry keeps its 盟 ending, unlike 锡林郭勒 on the next line. Callers must pass each name
        // in exactly the stored form.
        fishingPlaceSet.add("兴安盟");
        fishingPlaceSet.add("锡林郭勒");
        fishingPlaceSet.add("徐州");
        fishingPlaceSet.add("宣城");
        fishingPlaceSet.add("厦门");
        fishingPlaceSet.add("新余");
        fishingPlaceSet.add("新乡");
        fishingPlaceSet.add("许昌");
        fishingPlaceSet.add("信阳");
        fishingPlaceSet.add("襄阳");
        fishingPlaceSet.add("孝感");
        fishingPlaceSet.add("咸宁");
        fishingPlaceSet.add("湘潭");
        fishingPlaceSet.add("湘西");
        fishingPlaceSet.add("西双版纳");
        fishingPlaceSet.add("西安");
        fishingPlaceSet.add("咸阳");
        fishingPlaceSet.add("西宁");
        fishingPlaceSet.add("仙桃");
        fishingPlaceSet.add("西沙群岛");
        fishingPlaceSet.add("香港");

        fishingPlaceSet.add("阳泉");
        fishingPlaceSet.add("运城");
        fishingPlaceSet.add("营口");
        fishingPlaceSet.add("延边");
        fishingPlaceSet.add("伊春");
        fishingPlaceSet.add("盐城");
        fishingPlaceSet.add("扬州");
        fishingPlaceSet.add("鹰潭");
        // 宜春 shares its pinyin with 伊春 above, and 榆林 further down shares its pinyin with 玉林. Both
        // are fine in this set because their characters differ, but the pinyin list needs yichun1
        // and yulin1 for them.
        fishingPlaceSet.add("宜春");
        fishingPlaceSet.add("烟台");
        fishingPlaceSet.add("宜昌");
        fishingPlaceSet.add("岳阳");
        fishingPlaceSet.add("益阳");
        fishingPlaceSet.add("永州");
        fishingPlaceSet.add("阳江");
        fishingPlaceSet.add("云浮");
        fishingPlaceSet.add("玉林");
        fishingPlaceSet.add("宜宾");
        fishingPlaceSet.add("雅安");
        fishingPlaceSet.add("玉溪");
        fishingPlaceSet.add("延安");
        fishingPlaceSet.add("榆林");
        fishingPlaceSet.add("玉树");
        fishingPlaceSet.add("银川");
        fishingPlaceSet.add("伊犁");

        fishingPlaceSet.add("张家口");
        fishingPlaceSet.add("镇江");
        fishingPlaceSet.add("舟山");
        fishingPlaceSet.add("漳州");
        fishingPlaceSet.add("淄博");
        fishingPlaceSet.add("枣庄");
        fishingPlaceSet.add("郑州");
        fishingPlaceSet.add("周口");
        fishingPlaceSet.add("驻马店");
        fishingPlaceSet.add("株洲");
        fishingPlaceSet.add("张家界");
        fishingPlaceSet.add("珠海");
        fishingPlaceSet.add("湛江");
        fishingPlaceSet.add("肇庆");
        fishingPlaceSet.add("中山");
        fishingPlaceSet.add("自贡");
        fishingPlaceSet.add("资阳");
        fishingPlaceSet.add("遵义");
        fishingPlaceSet.add("昭通");
        fishingPlaceSet.add("张掖");
        fishingPlaceSet.add("中卫");
        // This is the last of the 370 adds. Provided all names are distinct and no outside code
        // has changed the set, its size now equals CITY_NUM, and later calls to
        // containsFishingPlace skip refilling.
        fishingPlaceSet.add("中沙群岛");
    }

    /**
     * Works like initFishingPlace, but for pinyin. It also adds without clearing, and it also
     * makes 370 add calls. The count only matches CITY_NUM while every spelling stays distinct.
     * Two places written the same way would collapse into one entry and leave the size at 369, so
     * the size check would fail on every lookup.
     */
    public static void initFishingPlacePinyin() {
        fishingPlacePinYinSet.add("alashan");
        fishingPlacePinYinSet.add("anshan");
        fishingPlacePinYinSet.add("anqing");
        fishingPlacePinYinSet.add("anyang");
        fishingPlacePinYinSet.add("aba");
        fishingPlacePinYinSet.add("anshun");
        fishingPlacePinYinSet.add("ali");
        fishingPlacePinYinSet.add("ankang");
        fishingPlacePinYinSet.add("akesu");
        fishingPlacePinYinSet.add("aletai");
        fishingPlacePinYinSet.add("alaer");
        fishingPlacePinYinSet.add("aomen");

        fishingPlacePinYinSet.add("beijing");
        fishingPlacePinYinSet.add("baoding");
        fishingPlacePinYinSet.add("baotou");
        fishingPlacePinYinSet.add("bayannaoer");
        fishingPlacePinYinSet.add("benxi");
        fishingPlacePinYinSet.add("baishan");
        fishingPlacePinYinSet.add("baicheng");
        fishingPlacePinYinSet.add("bengbu");
        fishingPlacePinYinSet.add("bozhou");
        fishingPlacePinYinSet.add("binzhou");
        fishingPlacePinYinSet.add("beihai");
        fishingPlacePinYinSet.add("baise");
        fishingPlacePinYinSet.add("bazhong");
        fishingPlacePinYinSet.add("bijie");
        fishingPlacePinYinSet.add("baoshan");
        fishingPlacePinYinSet.add("baoji");
        fishingPlacePinYinSet.add("baiyin");
        fishingPlacePinYinSet.add("boertala");
        fishingPlacePinYinSet.add("bayinguoleng");
        fishingPlacePinYinSet.add("baisha");
        fishingPlacePinYinSet.add("baoting");

        fishingPlacePinYinSet.add("chengde");
        fishingPlacePinYinSet.add("cangzhou");
        fishingPlacePinYinSet.add("changzhi");
        fishingPlacePinYinSet.add("chifeng");
        fishingPlacePinYinSet.add("chaoyang");
        fishingPlacePinYinSet.add("changchun");
        fishingPlacePinYinSet.add("changzhou");
        fishingPlacePinYinSet.add("chuzhou");
        fishingPlacePinYinSet.add("chaohu");
        fishingPlacePinYinSet.add("chizhou");
        fishingPlacePinYinSet.add("changsha");
        fishingPlacePinYinSet.add("changde");
        fishingPlacePinYinSet.add("chenzhou");
        fishingPlacePinYinSet.add("chaozhou");
        fishingPlacePinYinSet.add("chongzuo");
        fishingPlacePinYinSet.add("chongqing");
        fishingPlacePinYinSet.add("chengdu");
        fishingPlacePinYinSet.add("chuxiong");
        fishingPlacePinYinSet.add("changdu");
        fishingPlacePinYinSet.add("changji");
        fishingPlacePinYinSet.add("chengmai");
        fishingPlacePinYinSet.add("changjiang");

        fishingPlacePinYinSet.add("datong");
        fishingPlacePinYinSet.add("dalian");
        fishingPlacePinYinSet.add("dandong");
        fishingPlacePinYinSet.add("daqing");
        fishingPlacePinYinSet.add("daxinganling");
        fishingPlacePinYinSet.add("dongying");
        fishingPlacePinYinSet.add("dezhou");
        fishingPlacePinYinSet.add("dongguan");
        fishingPlacePinYinSet.add("deyang");
        fishingPlacePinYinSet.add("dazhou");
        fishingPlacePinYinSet.add("dali");
        fishingPlacePinYinSet.add("dehong");
        fishingPlacePinYinSet.add("diqing");
        fishingPlacePinYinSet.add("dingxi");
        fishingPlacePinYinSet.add("danzhou");
        fishingPlacePinYinSet.add("dongfang");
        // Syllable boundaries are not marked. 定安 is stored as dingan, and guangan, jian, xian,
        // yaan and yanan follow the same rule. A caller must drop any apostrophe before the
        // lookup, or the exact match fails.
        fishingPlacePinYinSet.add("dingan");

        fishingPlacePinYinSet.add("eerduosi");
        fishingPlacePinYinSet.add("ezhou");
        fishingPlacePinYinSet.add("enshi");

        fishingPlacePinYinSet.add("fushun");
        fishingPlacePinYinSet.add("fuxin");
        fishingPlacePinYinSet.add("fuyang");
        fishingPlacePinYinSet.add("fuzhou");
        // This is the pinyin of 抚州, which comes after 福州 in both lists. A plain "fuzhou" only ever
        // matches the first of the two places, so the caller must already know which place it
        // means and append the suffix for 抚州.
        fishingPlacePinYinSet.add("fuzhou1");
        fishingPlacePinYinSet.add("foshan");
        fishingPlacePinYinSet.add("fangchenggang");

        fishingPlacePinYinSet.add("ganzhou");
        fishingPlacePinYinSet.add("guangzhou");
        fishingPlacePinYinSet.add("guilin");
        fishingPlacePinYinSet.add("guigang");
        fishingPlacePinYinSet.add("guangyuan");
        fishingPlacePinYinSet.add("guangan");
        fishingPlacePinYinSet.add("ganzi");
        fishingPlacePinYinSet.add("guiyang");
        fishingPlacePinYinSet.add("gannan");
        fishingPlacePinYinSet.add("guoluo");
        fishingPlacePinYinSet.add("guyuan");

        fishingPlacePinYinSet.add("handan");
        fishingPlacePinYinSet.add("hengshui");
        fishingPlacePinYinSet.add("huhehaote");
        fishingPlacePinYinSet.add("hulunbeier");
        fishingPlacePinYinSet.add("huludao");
        fishingPlacePinYinSet.add("haerbin");
        fishingPlacePinYinSet.add("hegang");
        fishingPlacePinYinSet.add("heihe");
        fishingPlacePinYinSet.add("huaian");
        fishingPlacePinYinSet.add("hangzhou");
        fishingPlacePinYinSet.add("huzhou");
        fishingPlacePinYinSet.add("hefei");
        fishingPlacePinYinSet.add("huainan");
        fishingPlacePinYinSet.add("huaibei");
        fishingPlacePinYinSet.add("huangshan");
        fishingPlacePinYinSet.add("heze");
        fishingPlacePinYinSet.add("hebi");
        fishingPlacePinYinSet.add("huangshi");
        fishingPlacePinYinSet.add("huanggang");
        fishingPlacePinYinSet.add("hengyang");
        fishingPlacePinYinSet.add("huaihua");
        fishingPlacePinYinSet.add("huizhou");
        fishingPlacePinYinSet.add("heyuan");
        fishingPlacePinYinSet.add("hezhou");
        fishingPlacePinYinSet.add("hechi");
        fishingPlacePinYinSet.add("haikou");
        fishingPlacePinYinSet.add("honghe");
        fishingPlacePinYinSet.add("hanzhong");
        fishingPlacePinYinSet.add("haidong");
        fishingPlacePinYinSet.add("haibeizangzu");
        fishingPlacePinYinSet.add("huangnan");
        fishingPlacePinYinSet.add("hainanzangzu");
        fishingPlacePinYinSet.add("haixi");
        fishingPlacePinYinSet.add("hami");
        fishingPlacePinYinSet.add("hetian");

        fishingPlacePinYinSet.add("jincheng");
        fishingPlacePinYinSet.add("jinzhong");
        fishingPlacePinYinSet.add("jinzhou");
        fishingPlacePinYinSet.add("jilin");
        fishingPlacePinYinSet.add("jixi");
        fishingPlacePinYinSet.add("jiamusi");
        fishingPlacePinYinSet.add("jiaxing");
        fishingPlacePinYinSet.add("jinhua");
        fishingPlacePinYinSet.add("jingdezhen");
        fishingPlacePinYinSet.add("jiujiang");
        fishingPlacePinYinSet.add("jian");
        fishingPlacePinYinSet.add("jinan");
        fishingPlacePinYinSet.add("jining");
        fishingPlacePinYinSet.add("jiaozuo");
        fishingPlacePinYinSet.add("jingmen");
        fishingPlacePinYinSet.add("jingzhou");
        fishingPlacePinYinSet.add("jiangmen");
        fishingPlacePinYinSet.add("jieyang");
        fishingPlacePinYinSet.add("jiayuguan");
        fishingPlacePinYinSet.add("jinchang");
        fishingPlacePinYinSet.add("jiuquan");
        fishingPlacePinYinSet.add("jiyuan");

        fishingPlacePinYinSet.add("kaifeng");
        fishingPlacePinYinSet.add("kunming");
        fishingPlacePinYinSet.add("kelamayi");
        fishingPlacePinYinSet.add("kezilesu");
        fishingPlacePinYinSet.add("kashi");

        fishingPlacePinYinSet.add("langfang");
        fishingPlacePinYinSet.add("linfen");
        // This spelling uses the letter ü. Because matching is exact, a caller sending "lvliang"
        // or "luliang" gets false for this place.
        fishingPlacePinYinSet.add("lüliang");
        fishingPlacePinYinSet.add("liaoyang");
        fishingPlacePinYinSet.add("liaoyuan");
        fishingPlacePinYinSet.add("lianyungang");
        fishingPlacePinYinSet.add("lishui");
        fishingPlacePinYinSet.add("liuan");
        fishingPlacePinYinSet.add("longyan");
        fishingPlacePinYinSet.add("laiwu");
        fishingPlacePinYinSet.add("linyi");
        fishingPlacePinYinSet.add("liaocheng");
        fishingPlacePinYinSet.add("luoyang");
        fishingPlacePinYinSet.add("luohe");
        fishingPlacePinYinSet.add("loudi");
        fishingPlacePinYinSet.add("liuzhou");
        fishingPlacePinYinSet.add("laibin");
        fishingPlacePinYinSet.add("luzhou");
        fishingPlacePinYinSet.add("leshan");
        fishingPlacePinYinSet.add("liangshan");
        fishingPlacePinYinSet.add("liupanshui");
        fishingPlacePinYinSet.add("lijiang");
        fishingPlacePinYinSet.add("lincang");
        fishingPlacePinYinSet.add("lasa");
        fishingPlacePinYinSet.add("linzhi");
        fishingPlacePinYinSet.add("lanzhou");
        fishingPlacePinYinSet.add("longnan");
        fishingPlacePinYinSet.add("linxia");
        fishingPlacePinYinSet.add("lingao");
        fishingPlacePinYinSet.add("ledong");
        fishingPlacePinYinSet.add("lingshui");

        fishingPlacePinYinSet.add("mudanjiang");
        fishingPlacePinYinSet.add("maanshan");
        fishingPlacePinYinSet.add("maoming");
        fishingPlacePinYinSet.add("meizhou");
        fishingPlacePinYinSet.add("mianyang");
        fishingPlacePinYinSet.add("meishan");

        fishingPlacePinYinSet.add("nanjing");
        fishingPlacePinYinSet.add("nantong");
        fishingPlacePinYinSet.add("ningbo");
        fishingPlacePinYinSet.add("nanping");
        fishingPlacePinYinSet.add("ningde");
        fishingPlacePinYinSet.add("nanchang");
        fishingPlacePinYinSet.add("nanyang");
        fishingPlacePinYinSet.add("nanning");
        fishingPlacePinYinSet.add("neijiang");
        fishingPlacePinYinSet.add("nanchong");
        fishingPlacePinYinSet.add("nujiang");
        fishingPlacePinYinSet.add("naqu");
        fishingPlacePinYinSet.add("nanshaqundao");

        fishingPlacePinYinSet.add("panjin");
        fishingPlacePinYinSet.add("putian");
        fishingPlacePinYinSet.add("pingxiang");
        fishingPlacePinYinSet.add("pingdingshan");
        fishingPlacePinYinSet.add("puyang");
        fishingPlacePinYinSet.add("panzhihua");
        fishingPlacePinYinSet.add("puer");
        fishingPlacePinYinSet.add("pingliang");

        fishingPlacePinYinSet.add("qinhuangdao");
        fishingPlacePinYinSet.add("qiqihaer");
        fishingPlacePinYinSet.add("qitaihe");
        fishingPlacePinYinSet.add("quzhou");
        fishingPlacePinYinSet.add("quanzhou");
        fishingPlacePinYinSet.add("qingdao");
        fishingPlacePinYinSet.add("qingyuan");
        fishingPlacePinYinSet.add("qinzhou");
        fishingPlacePinYinSet.add("qianxinan");
        fishingPlacePinYinSet.add("qiandongnan");
        fishingPlacePinYinSet.add("qiannan");
        fishingPlacePinYinSet.add("qujing");
        fishingPlacePinYinSet.add("qingyang");
        fishingPlacePinYinSet.add("qianjiang");
        fishingPlacePinYinSet.add("qionghai");
        fishingPlacePinYinSet.add("qiongzhong");

        fishingPlacePinYinSet.add("rizhao");
        fishingPlacePinYinSet.add("rikaze");

        fishingPlacePinYinSet.add("shijiazhuang");
        fishingPlacePinYinSet.add("shuozhou");
        fishingPlacePinYinSet.add("shenyang");
        fishingPlacePinYinSet.add("siping");
        fishingPlacePinYinSet.add("songyuan");
        fishingPlacePinYinSet.add("shuangyashan");
        fishingPlacePinYinSet.add("suihua");
        fishingPlacePinYinSet.add("shanghai");
        fishingPlacePinYinSet.add("suzhou");
        fishingPlacePinYinSet.add("suqian");
        fishingPlacePinYinSet.add("shaoxing");
        // This is the spelling for 宿州, kept apart from suzhou (苏州) by the suffix. taizhou1 for 台州,
        // yichun1 for 宜春 and yulin1 for 榆林 below follow the same rule: the second place in list
        // order takes the 1.
        fishingPlacePinYinSet.add("suzhou1");
        fishingPlacePinYinSet.add("sanming");
        fishingPlacePinYinSet.add("shangrao");
        fishingPlacePinYinSet.add("sanmenxia");
        fishingPlacePinYinSet.add("shangqiu");
        fishingPlacePinYinSet.add("shiyan");
        fishingPlacePinYinSet.add("suizhou");
        fishingPlacePinYinSet.add("shaoyang");
        fishingPlacePinYinSet.add("shaoguan");
        fishingPlacePinYinSet.add("shenzhen");
        fishingPlacePinYinSet.add("shantou");
        fishingPlacePinYinSet.add("shanwei");
        fishingPlacePinYinSet.add("sanya");
        fishingPlacePinYinSet.add("suining");
        fishingPlacePinYinSet.add("shannan");
        fishingPlacePinYinSet.add("shangluo");
        fishingPlacePinYinSet.add("shizuishan");
        fishingPlacePinYinSet.add("shennongjia");
        fishingPlacePinYinSet.add("shihezi");

        fishingPlacePinYinSet.add("tangshan");
        fishingPlacePinYinSet.add("taiyuan");
        fishingPlacePinYinSet.add("tongliao");
        fishingPlacePinYinSet.add("tieling");
        fishingPlacePinYinSet.add("tonghua");
        fishingPlacePinYinSet.add("taizhou");
        fishingPlacePinYinSet.add("taizhou1");
        fishingPlacePinYinSet.add("tongling");
        fishingPlacePinYinSet.add("taian");
        fishingPlacePinYinSet.add("tongren");
        fishingPlacePinYinSet.add("tongchuan");
        fishingPlacePinYinSet.add("tianshui");
        fishingPlacePinYinSet.add("tulufan");
        fishingPlacePinYinSet.add("tacheng");
        fishingPlacePinYinSet.add("tianjin");
        fishingPlacePinYinSet.add("tianmen");
        fishingPlacePinYinSet.add("tunchang");
        fishingPlacePinYinSet.add("tumushuke");

        fishingPlacePinYinSet.add("taibei");
        fishingPlacePinYinSet.add("taizhong");
        fishingPlacePinYinSet.add("tainan");

        fishingPlacePinYinSet.add("wuhai");
        fishingPlacePinYinSet.add("wulanchabu");
        fishingPlacePinYinSet.add("wuxi");
        fishingPlacePinYinSet.add("wenzhou");
        fishingPlacePinYinSet.add("wuhu");
        fishingPlacePinYinSet.add("weifang");
        fishingPlacePinYinSet.add("weihai");
        fishingPlacePinYinSet.add("wuhan");
        fishingPlacePinYinSet.add("wuzhou");
        fishingPlacePinYinSet.add("wenshan");
        fishingPlacePinYinSet.add("weinan");
        fishingPlacePinYinSet.add("wuwei");
        fishingPlacePinYinSet.add("wuzhong");
        fishingPlacePinYinSet.add("wulumuqi");
        fishingPlacePinYinSet.add("wuzhishan");
        fishingPlacePinYinSet.add("wenchang");
        fishingPlacePinYinSet.add("wanning");
        fishingPlacePinYinSet.add("wujiaqu");

        fishingPlacePinYinSet.add("xingtai");
        fishingPlacePinYinSet.add("xinzhou");
        fishingPlacePinYinSet.add("xinganmeng");
        fishingPlacePinYinSet.add("xilinguole");
        fishingPlacePinYinSet.add("xuzhou");
        fishingPlacePinYinSet.add("xuancheng");
        fishingPlacePinYinSet.add("xiamen");
        fishingPlacePinYinSet.add("xinyu");
        fishingPlacePinYinSet.add("xinxiang");
        fishingPlacePinYinSet.add("xuchang");
        fishingPlacePinYinSet.add("xinyang");
        fishingPlacePinYinSet.add("xiangyang");
        fishingPlacePinYinSet.add("xiaogan");
        fishingPlacePinYinSet.add("xianning");
        fishingPlacePinYinSet.add("xiangtan");
        fishingPlacePinYinSet.add("xiangxi");
        fishingPlacePinYinSet.add("xishuangbanna");
        fishingPlacePinYinSet.add("xian");
        fishingPlacePinYinSet.add("xianyang");
        fishingPlacePinYinSet.add("xining");
        fishingPlacePinYinSet.add("xiantao");
        fishingPlacePinYinSet.add("xishaqundao");
        fishingPlacePinYinSet.add("xianggang");

        fishingPlacePinYinSet.add("yangquan");
        fishingPlacePinYinSet.add("yuncheng");
        fishingPlacePinYinSet.add("yingkou");
        fishingPlacePinYinSet.add("yanbian");
        fishingPlacePinYinSet.add("yichun");
        fishingPlacePinYinSet.add("yancheng");
        fishingPlacePinYinSet.add("yangzhou");
        fishingPlacePinYinSet.add("yingtan");
        fishingPlacePinYinSet.add("yichun1");
        fishingPlacePinYinSet.add("yantai");
        fishingPlacePinYinSet.add("yichang");
        fishingPlacePinYinSet.add("yueyang");
        fishingPlacePinYinSet.add("yiyang");
        fishingPlacePinYinSet.add("yongzhou");
        fishingPlacePinYinSet.add("yangjiang");
        fishingPlacePinYinSet.add("yunfu");
        fishingPlacePinYinSet.add("yulin");
        fishingPlacePinYinSet.add("yibin");
        fishingPlacePinYinSet.add("yaan");
        fishingPlacePinYinSet.add("yuxi");
        fishingPlacePinYinSet.add("yanan");
        // This is the spelling for 榆林, the second yulin in list order. Without the suffix this add
        // would be ignored as a duplicate, and the set would stop at 369.
        fishingPlacePinYinSet.add("yulin1");
        fishingPlacePinYinSet.add("yushu");
        fishingPlacePinYinSet.add("yinchuan");
        fishingPlacePinYinSet.add("yili");

        fishingPlacePinYinSet.add("zhangjiakou");
        fishingPlacePinYinSet.add("zhenjiang");
        fishingPlacePinYinSet.add("zhoushan");
        fishingPlacePinYinSet.add("zhangzhou");
        fishingPlacePinYinSet.add("zibo");
        fishingPlacePinYinSet.add("zaozhuang");
        fishingPlacePinYinSet.add("zhengzhou");
        fishingPlacePinYinSet.add("zhoukou");
        fishingPlacePinYinSet.add("zhumadian");
        fishingPlacePinYinSet.add("zhuzhou");
        fishingPlacePinYinSet.add("zhangjiajie");
        fishingPlacePinYinSet.add("zhuhai");
        fishingPlacePinYinSet.add("zhanjiang");
        fishingPlacePinYinSet.add("zhaoqing");
        fishingPlacePinYinSet.add("zhongshan");
        fishingPlacePinYinSet.add("zigong");
        fishingPlacePinYinSet.add("ziyang");
        fishingPlacePinYinSet.add("zunyi");
        fishingPlacePinYinSet.add("zhaotong");
        fishingPlacePinYinSet.add("zhangye");
        fishingPlacePinYinSet.add("zhongwei");
        // This is the last of the 370 pinyin adds. Because of the suffixed spellings, every entry
        // is distinct, so after this call an untouched set has size CITY_NUM and
        // containsPinYinFishingPlace stops calling this method.
        fishingPlacePinYinSet.add("zhongshaqundao");
    }


    /**
     * Returns true only when the argument exactly equals one of the stored Chinese names. On the
     * first call the set is empty (size 0 ≠ 370), so the set is filled here before the lookup. A
     * null argument gives false from HashSet.contains rather than an exception.
     */
    public static boolean containsFishingPlace(String place) {
        // Size is the only signal that the set is ready; there is no separate flag. If outside
        // code removes one name, the size drops to 369, this branch runs, and the name comes back.
        // If outside code adds one, the size stays at 371, so this branch runs on every call and
        // adds nothing.
        if (fishingPlaceSet.size() != CITY_NUM) {
            initFishingPlace();
        }
        // A plain hash lookup, run after the refill when one was needed, so the answer always
        // reflects the full list plus any outside additions.
        return fishingPlaceSet.contains(place);
    }

    /**
     * Pinyin counterpart of containsFishingPlace, with the same lazy refill and exact,
     * case-sensitive matching. For example, "xian" is true, "Xian" and "xi'an" are false, and
     * "suzhou1" is true. The two sets are filled independently, so using one lookup never fills
     * the other set.
     */
    public static boolean containsPinYinFishingPlace(String place) {
        if (fishingPlacePinYinSet.size() != CITY_NUM) {
            initFishingPlacePinyin();
        }
        return fishingPlacePinYinSet.contains(place);
    }


    /**
     * Shortcut for the fully opaque palette: same bands as the two-argument form, with ha set to
     * false.
     */
    public static int getViewBackG(int temper) {
        return getViewBackG(temper, false);
    }

    /**
     * Maps an integer to an ARGB colour int. An input of -1 gives 0, which as a colour int has
     * zero alpha, the same value as Color.TRANSPARENT. Any other value picks one of six bands
     * whose lower edges are inclusive: below 30, 30 to 39, 40 to 49, 50 to 59, 60 to 79, and 80 or
     * more.
     */
    public static int getViewBackG(int temper, boolean ha) {
        // Only -1 is treated specially. Other negative values, such as -5, fall into the first
        // band just like 0 or 29.
        if (temper == -1) {
            return 0;
        }
        // Color.parseColor reads six hex digits as opaque RGB and eight as AARRGGBB. The 66 prefix
        // used when ha is true sets alpha to 0x66 (102 out of 255, about 40% opacity) over the
        // same RGB. For example, temper 55 fails the <30, <40 and <50 tests and passes <60, so it
        // returns "#ef6557", or "#66ef6557" when ha is true. Temper 80 fails every test and
        // returns the last colour.
        return temper < 30 ? Color.parseColor(ha ? "#6645e27d" : "#45e27d") :
                temper < 40 ? Color.parseColor(ha ? "#66eec51e" : "#eec51e") :
                        temper < 50 ? Color.parseColor(ha ? "#66fa9d00" : "#fa9d00") :
                                temper < 60 ? Color.parseColor(ha ? "#66ef6557" : "#ef6557") :
                                        temper < 80 ? Color.parseColor(ha ? "#668670f1" : "#8670f1") : Color.parseColor(ha ? "#66a44b7e" : "#a44b7e");
    }

    /**
     * Uses the same -1 check, band edges and ha alpha rule as getViewBackG, but a different set of
     * six colours. There is no one-argument overload, so callers always pass ha.
     */
    public static int getColor(int temper, boolean ha) {
        if (temper == -1) {
            return 0;
        }
        // For example, temper 30 is not below 30 but is below 40, so it lands in the second band
        // and returns "#ff9233". Temper 29 stays in the first band, and temper 79 gets "#99ff33".
        // The hex strings are parsed again on every call, not cached.
        return temper < 30 ? Color.parseColor(ha ? "#66ff5533" : "#ff5533") :
                temper < 40 ? Color.parseColor(ha ? "#66ff9233" : "#ff9233") :
                        temper < 50 ? Color.parseColor(ha ? "#66ffcf33" : "#ffcf33") :
                                temper < 60 ? Color.parseColor(ha ? "#66f1ff33" : "#f1ff33") :
                                        temper < 80 ? Color.parseColor(ha ? "#6699ff33" : "#99ff33") : Color.parseColor(ha ? "#6633ff77" : "#33ff77");
    }
}
