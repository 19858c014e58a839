/*
 * Maps Chinese place names, both provinces and cities, to fixed float values and returns the one
 * for a given place, with one shared object available from getInstance. The table is built on the
 * first getPressure call and kept in the pressures field of that object, so later calls only read
 * it. getPressure tries name, then nameEn, then prefId as keys, in that order, and returns 0 when
 * none of them is present. No call order is required, because getPressure fills the map itself
 * whenever pressures is null.
 */
package app.weather.ui;

import java.util.HashMap;

public class PressureLookup {
	/**
	 * Shared object handed out by getInstance. It stays null until the first getInstance call, and
	 * because the field is public, code elsewhere can read or replace it directly.
	 */
	public static PressureLookup instance = null;
	/**
	 * Lookup table holding both province and city names as keys. It stays null until the first
	 * getPressure call fills it, and any non-null value already here skips that filling step.
	 */
	public HashMap<String, Float> pressures = null;
	
	/**
	 * Returns the one shared PressureLookup, creating it on the first call. Every later call gets
	 * that same object back, so its pressures table is built once and reused. Objects made with
	 * new PressureLookup() directly each get their own separate table.
	 */
	public static PressureLookup getInstance(){
		// Only this null check decides creation, so setting instance back to null makes the next
		// call build a fresh object with an empty table.
		if(instance == null)
			instance = new PressureLookup();
		
		return instance;
	}
	
	/**
	 * Looks up a value using up to three candidate keys and returns the first hit as a float, or 0
	 * when no key matches. For example, getPressure("北京", null, null) gives 998.6.
	 * getPressure("X", null, "江苏") misses on X, skips the null nameEn and returns 1011.75 for 江苏.
	 */
	public float getPressure(String name, String nameEn, String prefId){
		// The map is filled on the first call only. Later calls find it non-null and go straight
		// to the lookups at the end.
		if(pressures == null){
			// The order of the puts below matters only when a key repeats, since HashMap keeps the
			// last value put for a key.
			pressures = new HashMap<String, Float>();
			
			pressures.put("北京", 998.6f);
			pressures.put("延庆", 950.4f);
			pressures.put("密云", 996.9f);

			pressures.put("天津", 1004.8f);
			pressures.put("蓟州", 1003.5f);
			pressures.put("滨海新区", 1004.7f);

			// Province names such as 河北 are keys of their own, placed ahead of the cities in the
			// same group. Looking up a province name directly returns the province's own value,
			// here 976.75, not a city's.
			pressures.put("河北", 976.75f);
			pressures.put("石家庄", 995.6f);
			pressures.put("承德", 962.8f);
			pressures.put("张家口", 924.4f);
			pressures.put("唐山", 1002.6f);
			pressures.put("保定", 1002.6f);
			pressures.put("邢台", 995.8f);
			pressures.put("沧州", 1012.23f);
			pressures.put("廊坊", 1012.1f);
			pressures.put("衡水", 1011.09f);
			pressures.put("邯郸", 991.17f);
			pressures.put("秦皇岛", 989.83f);

			pressures.put("山西", 897.25f);
			pressures.put("太原", 919.2f);
			pressures.put("大同", 888.6f);
			pressures.put("阳泉", 922.7f);
			pressures.put("介休", 922.4f);
			pressures.put("阳城", 931.8f);
			pressures.put("运城", 962.8f);
			pressures.put("长治", 897.63f);
			pressures.put("晋城", 914.27f);
			pressures.put("朔州", 879.47f);
			pressures.put("晋中", 895.52f);
			pressures.put("忻州", 872.89f);
			pressures.put("临汾", 912.48f);
			pressures.put("吕梁", 889.31f);

			pressures.put("内蒙古", 913.35f);
			pressures.put("呼和浩特", 889.4f);
			pressures.put("海拉尔", 935.5f);
			pressures.put("锡林浩特", 895.6f);
			pressures.put("二连浩特", 898.1f);
			pressures.put("通辽", 984.3f);
			pressures.put("赤峰", 940.9f);
			pressures.put("包头", 906.53f);
			pressures.put("乌海", 893.21f);
			pressures.put("鄂尔多斯", 883.51f);
			pressures.put("呼伦贝尔", 943.25f);
			pressures.put("巴彦淖尔", 885.98f);
			pressures.put("乌兰察布", 871.32f);
			pressures.put("兴安盟", 955.53f);
			pressures.put("锡林郭勒", 902.73f);
			pressures.put("阿拉善盟", 887.14f);
			
			pressures.put("辽宁", 990.85f);
			pressures.put("沈阳", 1000.7f);
			pressures.put("开原", 994.3f);
			pressures.put("阜新", 989.0f);
			pressures.put("抚顺", 992.4f);
			pressures.put("朝阳", 985.7f);
			pressures.put("本溪", 985.5f);
			pressures.put("锦州", 997.4f);
			pressures.put("鞍山", 997.1f);
			pressures.put("营口", 1005.4f);
			pressures.put("丹东", 1005.3f);
			pressures.put("大连", 994.7f);
			pressures.put("辽阳", 997.14f);
			pressures.put("盘锦", 1012.31f);
			pressures.put("铁岭", 994.54f);
			pressures.put("葫芦岛", 990.44f);
			
			// 吉林 is put only once, so it returns 972.85 whether the caller means the province or
			// the city of that name.
			pressures.put("吉林", 972.85f);
			pressures.put("长春", 977.9f);
			pressures.put("通榆", 987.3f);
			pressures.put("四平", 986.3f);
			pressures.put("延吉", 986.5f);
			pressures.put("通化", 960.7f);
			pressures.put("辽源", 987.15f);
			pressures.put("白山", 966.05f);
			pressures.put("松原", 998.25f);
			pressures.put("白城", 997.95f);
			
			pressures.put("黑龙江", 981.95f);
			pressures.put("哈尔滨", 985.1f);
			pressures.put("爱辉", 985.8f);
			pressures.put("伊春", 978.6f);
			pressures.put("齐齐哈尔", 987.7f);
			pressures.put("鹤岗", 979.2f);
			pressures.put("佳木斯", 996.0f);
			pressures.put("安达", 987.3f);
			pressures.put("鸡西", 979.4f);
			pressures.put("牡丹江", 978.7f);
			pressures.put("绥芬河", 951.0f);
			
			// These entries follow the 黑龙江 group with no province key of their own. Grouping is
			// only visual, and each entry is reached by its exact name.
			pressures.put("双鸭山", 998.87f);
			pressures.put("大庆", 999.96f);
			pressures.put("七台河", 985.94f);
			pressures.put("黑河", 977.02f);
			pressures.put("绥化", 993.17f);
			
			pressures.put("上海", 1005.3f);
			pressures.put("金山", 1005.2f);
			pressures.put("江苏", 1011.75f);
			pressures.put("南京", 1004.0f);
			pressures.put("连云港", 1005.0f);
			pressures.put("徐州", 1000.7f);
			pressures.put("淮安", 1003.4f);
			pressures.put("南通", 1005.1f);
			pressures.put("武进", 1004.9f);
			pressures.put("无锡", 1011.0f);
			pressures.put("常州", 1011.33f);
			pressures.put("苏州", 1012.21f);
			// 淮安 was already put above with 1003.4. This second put replaces it, so lookups on 淮安
			// return 1011.99.
			pressures.put("淮安", 1011.99f);
			pressures.put("盐城", 1012.3f);
			pressures.put("扬州", 1012.26f);
			pressures.put("镇江", 1010.41f);
			pressures.put("泰州", 1012.3f);
			pressures.put("宿迁", 1012.22f);
			
			pressures.put("浙江", 982.95f);
			pressures.put("杭州", 1000.5f);
			pressures.put("舟山", 1002.5f);
			pressures.put("宁波", 1005.8f);
			pressures.put("金华", 998.6f);
			pressures.put("衢州", 997.9f);
			pressures.put("温州", 1005.5f);
			pressures.put("嘉兴", 1012.39f);
			pressures.put("湖州", 1001.81f);
			pressures.put("绍兴", 995.76f);
			pressures.put("台州", 989.42f);
			pressures.put("丽水", 950.58f);
			
			pressures.put("安徽", 993.75f);
			pressures.put("合肥", 1000.9f);
			pressures.put("亳州", 999.8f);
			pressures.put("蚌埠", 1002.3f);
			pressures.put("六安", 997.6f);
			pressures.put("芜湖", 1002.8f);
			pressures.put("安庆", 1002.9f);
			pressures.put("屯溪", 988.9f);
			pressures.put("淮南", 1010.81f);
			pressures.put("马鞍山", 1011.04f);
			pressures.put("淮北", 1010.83f);
			pressures.put("铜陵", 1008.93f);
			pressures.put("黄山", 974.91f);
			pressures.put("阜阳", 1009.99f);
			pressures.put("宿州", 1010.54f);
			pressures.put("滁州", 1008.79f);
			pressures.put("宣城", 992.17f);
			pressures.put("池州", 994.6f);
			
			pressures.put("福建", 965.05f);
			pressures.put("福州", 996.4f);
			pressures.put("建阳", 985.4f);
			pressures.put("南平", 991.3f);
			pressures.put("永安", 982.6f);
			pressures.put("上杭", 983.4f);
			pressures.put("漳州", 1002.7f);
			pressures.put("厦门", 999.1f);
			pressures.put("莆田", 981.71f);
			pressures.put("三明", 957.13f);
			pressures.put("泉州", 967.67f);
			pressures.put("龙岩", 954.73f);
			pressures.put("宁德", 956.66f);
			
			pressures.put("江西", 988.65f);
			pressures.put("南昌", 999.1f);
			pressures.put("九江", 1000.9f);
			pressures.put("景德镇", 998.2f);
			pressures.put("德兴", 999.9f);
			pressures.put("上饶", 992.6f);
			pressures.put("萍乡", 993.3f);
			pressures.put("安吉", 996.2f);
			pressures.put("赣州", 990.9f);
			pressures.put("抚州", 990.04f);
			pressures.put("鹰潭", 996.64f);
			pressures.put("宜春", 991.47f);
			pressures.put("新余", 1001.08f);
			
			pressures.put("山东", 1004.25f);
			pressures.put("济南", 998.5f);
			pressures.put("烟台", 1001.0f);
			pressures.put("德州", 1002.4f);
			pressures.put("莱阳", 1002.3f);
			pressures.put("淄博", 1000.1f);
			pressures.put("潍坊", 999.7f);
			pressures.put("青岛", 997.2f);
			pressures.put("菏泽", 998.9f);
			pressures.put("临沂", 996.6f);
			pressures.put("枣庄", 1003.71f);
			pressures.put("东营", 1012.19f);
			pressures.put("济宁", 1006.74f);
			pressures.put("泰安", 997.13f);
			pressures.put("威海", 1007.18f);
			pressures.put("日照", 999.78f);
			pressures.put("聊城", 1009.58f);
			pressures.put("滨州", 1011.8f);
			
			pressures.put("湖北", 970.15f);
			pressures.put("武汉", 1001.7f);
			pressures.put("宜昌", 989.1f);
			pressures.put("荆州", 1000.0f);
			pressures.put("恩施", 971.7f);
			pressures.put("黄石", 1002.0f);
			pressures.put("十堰", 939.56f);
			pressures.put("襄阳", 978.49f);
			pressures.put("鄂州", 1010.08f);
			pressures.put("孝感", 1005.73f);
			pressures.put("黄冈", 995.86f);
			pressures.put("咸宁", 994.29f);
			pressures.put("随州", 994.7f);
			pressures.put("荆门", 1001.61f);
			pressures.put("仙桃", 1010.62f);
			pressures.put("潜江", 1010.43f);
			pressures.put("天门", 1010.12f);
			pressures.put("神农架", 845.06f);
			
			pressures.put("河南", 988.65f);
			pressures.put("郑州", 991.7f);
			pressures.put("安阳", 995.9f);
			pressures.put("新乡", 996.0f);
			pressures.put("三门峡", 958.3f);
			pressures.put("开封", 996.0f);
			pressures.put("洛阳", 987.6f);
			pressures.put("商丘", 999.1f);
			pressures.put("许昌", 996.2f);
			pressures.put("平顶山", 994.8f);
			pressures.put("南阳", 989.6f);
			pressures.put("驻马店", 995.1f);
			pressures.put("信阳", 990.9f);
			pressures.put("鹤壁", 999.36f);
			pressures.put("焦作", 994.58f);
			pressures.put("濮阳", 1008.22f);
			pressures.put("漯河", 1006.94f);
			pressures.put("周口", 1008.56f);
			pressures.put("济源", 970.47f);
			
			pressures.put("湖南", 977.55f);
			pressures.put("长沙", 999.4f);
			pressures.put("岳阳", 998.2f);
			pressures.put("常德", 1000.2f);
			pressures.put("株洲", 995.5f);
			pressures.put("芷江", 974.3f);
			pressures.put("邵阳", 976.7f);
			pressures.put("衡阳", 992.8f);
			pressures.put("零陵", 985.2f);
			pressures.put("郴州", 984.2f);
			pressures.put("湘潭", 1002.03f);
			pressures.put("张家界", 958.58f);
			pressures.put("益阳", 992.89f);
			pressures.put("永州", 970.84f);
			pressures.put("怀化", 969.57f);
			pressures.put("娄底", 978.19f);
			pressures.put("湘西", 958.59f);
			
			pressures.put("广东", 991.45f);
			pressures.put("广州", 1004.5f);
			pressures.put("韶关", 997.1f);
			pressures.put("汕头", 1005.5f);
			pressures.put("阳江", 1002.6f);
			pressures.put("湛江", 1001.1f);
			pressures.put("深圳", 1004.8f);
			pressures.put("珠海", 1009.51f);
			pressures.put("佛山", 1010.26f);
			pressures.put("江门", 1005.14f);
			pressures.put("茂名", 993.58f);
			pressures.put("肇庆", 991.68f);
			pressures.put("惠州", 996.61f);
			pressures.put("梅州", 983.04f);
			pressures.put("汕尾", 1000.38f);
			pressures.put("河源", 983.36f);
			pressures.put("清远", 978.31f);
			pressures.put("东莞", 1009.09f);
			pressures.put("中山", 1010.42f);
			pressures.put("潮州", 992.67f);
			pressures.put("揭阳", 998.7f);
			pressures.put("云浮", 991.86f);
			
			pressures.put("海南", 994.15f);
			pressures.put("海口", 1002.4f);
			pressures.put("三亚", 1004.0f);
			pressures.put("西沙", 1005.0f);
			pressures.put("三沙", 1013.15f);
			pressures.put("儋州", 1002.8f);
			pressures.put("文昌", 1010.11f);
			pressures.put("琼海", 1006.2f);
			pressures.put("万宁", 1000.57f);
			pressures.put("东方", 996.96f);
			pressures.put("五指山", 951.77f);
			
			pressures.put("广西", 973.75f);
			pressures.put("南宁", 996.0f);
			pressures.put("桂林", 986.1f);
			pressures.put("柳州", 993.3f);
			pressures.put("百色", 983.0f);
			pressures.put("梧州", 991.4f);
			pressures.put("北海", 1002.4f);
			pressures.put("防城港", 987.99f);
			pressures.put("钦州", 1003.19f);
			pressures.put("贵港", 998.56f);
			pressures.put("玉林", 994.91f);
			pressures.put("贺州", 975.91f);
			pressures.put("河池", 958.86f);
			pressures.put("来宾", 984.58f);
			pressures.put("崇左", 982.57f);
			// 重庆, 万州 and 香港 sit in this block, but placement has no effect on lookups, since each
			// is found by its own key.
			pressures.put("重庆", 973.2f);
			pressures.put("万州", 982.1f);
			pressures.put("香港", 1005.6f);
			
			pressures.put("贵州", 902.45f);
			pressures.put("贵阳", 887.9f);
			pressures.put("思南", 956.6f);
			pressures.put("遵义", 911.5f);
			pressures.put("毕节", 844.1f);
			pressures.put("威宁", 775.8f);
			pressures.put("安顺", 855.6f);
			pressures.put("独山", 895.4f);
			pressures.put("兴仁", 857.2f);
			pressures.put("六盘水", 841.47f);
			
			pressures.put("铜仁", 938.24f);
			pressures.put("黔东南", 936.96f);
			pressures.put("黔南", 913.93f);
			pressures.put("黔西南", 897.37f);
			
			pressures.put("云南", 824.05f);
			pressures.put("昆明", 808.0f);
			pressures.put("昭通", 801.8f);
			pressures.put("丽江", 761.1f);
			pressures.put("腾冲", 831.3f);
			pressures.put("蒙自", 864.4f);
			pressures.put("思茅", 865.0f);
			pressures.put("景洪", 942.9f);
			pressures.put("曲靖", 811.8f);
			pressures.put("玉溪", 846.69f);
			pressures.put("保山", 830.93f);
			pressures.put("普洱", 869.66f);
			pressures.put("临沧", 849.63f);
			pressures.put("西双版纳", 902.81f);
			pressures.put("文山", 876.21f);
			pressures.put("德宏", 871.83f);
			pressures.put("红河", 864.43f);
			pressures.put("楚雄", 820.0f);
			pressures.put("大理", 788.34f);
			pressures.put("怒江", 734.9f);
			pressures.put("迪庆", 666.84f);
			
			pressures.put("西藏", 539.55f);
			pressures.put("拉萨", 652.3f);
			pressures.put("索县", 620.4f);
			pressures.put("那曲", 589.0f);
			pressures.put("昌都", 681.4f);
			pressures.put("林芝", 705.4f);
			pressures.put("日喀则", 638.3f);
			pressures.put("山南", 645.67f);
			pressures.put("阿里", 508.63f);
			
			pressures.put("陕西", 900.25f);
			pressures.put("西安", 959.2f);
			pressures.put("榆林", 889.6f);
			pressures.put("延安", 900.2f);
			pressures.put("宝鸡", 936.1f);
			pressures.put("汉中", 947.4f);
			pressures.put("安康", 971.3f);
			pressures.put("铜川", 900.76f);
			pressures.put("咸阳", 924.26f);
			pressures.put("渭南", 946.2f);
			pressures.put("商洛", 904.37f);

			pressures.put("甘肃", 797.45f);
			pressures.put("兰州", 843.1f);
			pressures.put("敦煌", 879.6f);
			pressures.put("酒泉", 847.0f);
			pressures.put("山丹", 819.1f);
			pressures.put("平凉", 860.3f);
			pressures.put("天水", 880.7f);
			pressures.put("武都", 885.8f);
			pressures.put("嘉峪关", 836.37f);
			pressures.put("金昌", 822.43f);
			pressures.put("白银", 827.2f);
			pressures.put("武威", 824.7f);
			pressures.put("张掖", 753.09f);
			pressures.put("庆阳", 871.06f);
			pressures.put("定西", 784.72f);
			pressures.put("陇南", 833.53f);
			pressures.put("临夏", 787.39f);
			pressures.put("甘南", 676.19f);
			
			pressures.put("四川", 757.25f);
			pressures.put("成都", 947.7f);
			pressures.put("广元", 949.2f);
			pressures.put("甘孜", 644.9f);
			pressures.put("南充", 969.4f);
			pressures.put("宜宾", 964.9f);
			pressures.put("西昌", 834.8f);
			pressures.put("自贡", 975.98f);
			pressures.put("攀枝花", 826.94f);
			pressures.put("泸州", 942.93f);
			pressures.put("德阳", 932.44f);
			pressures.put("绵阳", 890.0f);
			pressures.put("遂宁", 977.34f);
			pressures.put("内江", 972.51f);
			pressures.put("乐山", 906.71f);
			pressures.put("眉山", 945.61f);
			pressures.put("广安", 971.99f);
			pressures.put("达州", 945.48f);
			pressures.put("雅安", 802.97f);
			pressures.put("巴中", 932.93f);
			pressures.put("资阳", 973.66f);
			pressures.put("凉山", 748.48f);
			pressures.put("阿坝", 649.62f);

			pressures.put("青海", 608.35f);
			pressures.put("西宁", 773.5f);
			pressures.put("格尔木", 724.0f);
			pressures.put("都兰", 691.4f);
			pressures.put("共和", 721.9f);
			pressures.put("玛多", 610.8f);
			pressures.put("玉树", 651.0f);
			pressures.put("东海", 735.63f);
			// Qinghai's 海南 prefecture (661.92) shares its name with the province put above, whose
			// 994.15 stays.
			pressures.put("黄南", 648.91f);
			pressures.put("海北", 644.83f);
			pressures.put("海西", 633.47f);
			pressures.put("果洛", 580.61f);

			pressures.put("宁夏", 857.35f);
			pressures.put("银川", 883.5f);
			pressures.put("石嘴山", 885.3f);
			pressures.put("吴忠", 881.9f);
			pressures.put("盐池", 859.9f);
			pressures.put("中卫", 871.4f);
			pressures.put("固原", 821.1f);

			pressures.put("新疆", 822.85f);
			pressures.put("乌鲁木齐", 906.7f);
			pressures.put("克拉玛依", 958.9f);
			pressures.put("伊宁", 933.5f);
			pressures.put("吐鲁番", 911.13f);
			pressures.put("哈密", 921.1f);
			pressures.put("喀什", 865.9f);
			pressures.put("和田", 856.5f);
			pressures.put("昌吉", 907.54f);
			pressures.put("塔城", 904.84f);
			pressures.put("博乐", 870.66f);
			pressures.put("阿克苏", 861.33f);
			pressures.put("伊犁", 811.53f);
			pressures.put("巴州", 793.23f);
			pressures.put("克州", 703.76f);
			
			// This is the last group. Once it is put, the map holds every entry above, with a
			// repeated key counted once.
			pressures.put("台湾", 935.45f);
			pressures.put("台北", 1005.3f);
			pressures.put("花莲", 1004.6f);
		}
		
		// name is tried first, so it wins over the other two whenever it is a key. A null name
		// simply misses, because no null key is ever put.
		if(pressures.containsKey(name))
			return pressures.get(name);
		// nameEn is checked for null before use. Every key above is written in Chinese characters,
		// so this step matches only when nameEn holds one of those same strings.
		if(nameEn != null && pressures.containsKey(nameEn))
			return pressures.get(nameEn);
		
		// prefId has no null guard, but containsKey(null) is false for this map because no null
		// key exists, so a null prefId falls through to 0. Province keys such as 广东 let prefId
		// produce a hit, here 991.45, even when the place name itself is absent.
		if(pressures.containsKey(prefId))
			return pressures.get(prefId);
		
		// 0 marks a miss. Stored values run from 508.63 (阿里) to 1013.15 (三沙), so 0 never equals a
		// real entry, and callers can test for it to tell a miss from a hit.
		return 0;
	}
}
