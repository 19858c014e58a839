/*
 * Lookup tables for the almanac, held as public static arrays. LunarFormatter indexes several of
 * them by modulo of a year or day number, so each array's length must match its cycle: 10 stem
 * taboos, 12 branch taboos, 12-entry officer and day-star tables, and 30 na-yin names read at day
 * % 60 / 2. directions and auspiciousGods are not final, so their references can be reassigned.
 */
package app.almanac.lunar;

/**
 * 农历常量数据表
 */
public class LunarTables {
    
    // 方向名称
    public static String[] directions = {"东", "北", "西", "南"};
    
    // 十二生肖
    public static final String[] zodiacAnimals = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴",
        "鸡", "狗", "猪"};
    
    // 天干
    public static final String[] heavenlyStems = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    // 地支
    public static final String[] earthlyBranches = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    
    // 黄历栏目标题
    public static String[] auspiciousGods = {"查看白话文", "宜忌", "冲煞", "值神", "五行", "吉神宜驱", "凶神宜忌", "今日胎神", "彭祖百忌", "建除十二神", "二十八星宿"};
    
    // 天干禁忌
    public static final String[] stemTaboos = {
        "甲不开仓财物耗亡", "乙不栽植千株不长", "丙不修灶必见灾殃", "丁不剃头头主生疮",
        "戊不受田田主不祥", "己不破券二比并亡", "庚不经络织机虚张", "辛不合酱主人不尝",
        "壬不决水更难提防", "癸不词讼理弱敌强"
    };
    
    // 地支禁忌
    public static final String[] branchTaboos = {
        "子不问卜自惹祸殃", "丑不冠带主不还乡", "寅不祭祀神鬼不尝", "卯不穿井水泉不香",
        "辰不哭泣必主重丧", "巳不远行财物伏藏", "午不苫盖屋主更张", "未不服药毒气入肠",
        "申不安床鬼祟入房", "酉不宴客醉坐颠狂", "戌不吃犬作怪上床", "亥不嫁娶不利新郎"
    };
    
    // 纳音五行
    public static final String[] naYinElements = {
        "海中", "炉中", "大林", "路旁", "剑锋", "山头", "涧下", "城头",
        "白蜡", "杨柳", "井泉", "屋上", "霹雳", "松柏", "长流", "沙石",
        "山下", "平地", "壁上", "金箔", "覆灯", "天河", "大驿", "钗钏",
        "桑拓", "大溪", "沙中", "天上", "石榴", "大海"
    };
    
    // 执位
    public static final String[] executionOfficers = {"开", "闭", "建", "除", "满", "平", "定", "执", "破", "危", "成", "收"};
    
    // 建除十二神
    public static final String[] buildingOfficers = {
        "建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭"
    };
    
    // 日宿名称
    public static final String[] dayStarNames = {
        "青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"
    };
    
    // 方位用字
    public static final String[] fortuneGates = {"占门", "碓磨", "厨灶", "仓库", "房床"};
    /**
     * Read at day % 6 and appended after fortuneGates[day % 5], and LunarFormatter rewrites some
     * of these pairings afterward.
     */
    public static final String[] fortuneSuffixes = {"碓", "厕", "炉", "门", "栖", "床"};
}
