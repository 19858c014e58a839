/*
 * Holds the display data for one day's pillar in the multi-day forecast strip: weather text and
 * icon ids for day and night, that day's high and low, wind direction and level, pressure, an
 * air-quality label and colour, date strings and a text colour. The layout fills one bean per
 * forecast day, then copies the same week-wide temperature extremes into every bean, so each
 * pillar can be scaled against the whole range. A small mutable float point class is nested for
 * coordinates.
 */
package com.lu.ashionweather.view.weathercur.model;

public class PillarDescriptionBean {
	
	/**
	 * Read and written only through getAqiLevel and setAqiLevel. It stays null for a day whose
	 * average AQI is 0, because the layout sets it only for nonzero values.
	 */
	private String 	weatherLevel;			//空气质量等级
	/**
	 * Accessed as getAqiLevelColor and setAqiLevelColor. It holds a colour int and is 0 until set.
	 */
	private int 	weatherLevelColor;		//空气质量的 颜色值 
	private String 	hightWeather;
	private String 	lowWeather;
	private int		hightWeatherRes;
	private int 	lowWeatherRes;	
	private String 	lowWind;
	private String 	lowWindLevel;
	private String 	pres; 					//气压
	/**
	 * The layout sets this true for days before the today index. The same flag dims the text
	 * colour and picks the past-day AQI colour.
	 */
	private boolean beforeToday = false;
	private String 	data;					//日期
	/**
	 * Raw date string used for ordering: the layout parses it back into a date to sort pillars by
	 * time. The data field holds the formatted month-day text.
	 */
	private String 	comparData;				//日期
	private String 	txtColor;				//文字颜色值
	private String  dataTitle;				//日期标题名称
	private int		dayMaxWeather;			//当天最高温度
	private int		dayMinWeather;			//当天最低温度
	/**
	 * In one load these four week fields hold the same values in every pillar: the highest daily
	 * max, the highest daily min, the lowest daily min and the lowest daily max. For example,
	 * maxima 20, 25, 23 and minima 10, 14, 12 give 25, 14, 10 and 20.
	 */
	private int 	weekMaxWeather;			//一周最高温度
	private int 	weekNightMaxWeather;	//一周最低温度中的最高温度
	private int 	weekMinWeather;			//一周最低温度
	private int 	weekDayMinWeather;		//一周最高温度中的最低温度
	private int 	fishingIndex;			//钓鱼指数
	private int 	fishingIndexColor;		//钓鱼指数颜色
	private int 	waterTemp;				//水温
	
	
	public String getAqiLevel() {
		return weatherLevel;
	}
	
	public int getAqiLevelColor() {
		return weatherLevelColor;
	}
	
	public String getComparData() {
		return comparData;
	}
	   
	public String getData() {
		return data;
	}

	public String getDataTitle() {
		return dataTitle;
	}
	
	public int getDayMaxWeather() {
		return dayMaxWeather;
	}
	
	public int getDayMinWeather() {
		return dayMinWeather;
	}

	public int getFishingIndex() {
		return fishingIndex;
	}
	
	public int getFishingIndexColor() {
		return fishingIndexColor;
	}
	
	public String getHightWeather() {
		return hightWeather;
	}
	
	public int getHightWeatherRes() {
		return hightWeatherRes;
	}
	
	public String getLowWeather() {
		return lowWeather;
	}

	
	public int getLowWeatherRes() {
		return lowWeatherRes;
	}
	
	public String getLowWind() {
		return lowWind;
	}
	
	public String getLowWindLevel() {
		return lowWindLevel;
	}
	
	public String getPres() {
		return pres;
	}
	
	public String getTxtColor() {
		return txtColor;
	}
	
	public int getWaterTemp() {
		return waterTemp;
	}
	
	public int getWeekDayMinWeather() {
		return weekDayMinWeather;
	}
	
	public int getWeekMaxWeather() {
		return weekMaxWeather;
	}
	
	public int getWeekMinWeather() {
		return weekMinWeather;
	}
	
	public int getWeekNightMaxWeather() {
		return weekNightMaxWeather;
	}
	
	public boolean isBeforeToday() {
		return beforeToday;
	}
	
	public void setAqiLevel(String aqiLevel) {
		this.weatherLevel = aqiLevel;
	}
	
	public void setAqiLevelColor(int aqiLevelColor) {
		this.weatherLevelColor = aqiLevelColor;
	}

	public void setBeforeToday(boolean beforeToday) {
		this.beforeToday = beforeToday;
	}

	public void setComparData(String comparData) {
		this.comparData = comparData;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setDataTitle(String dataTitle) {
		this.dataTitle = dataTitle;
	}
	
	public void setDayMaxWeather(int dayMaxWeather) {
		this.dayMaxWeather = dayMaxWeather;
	}
	
	public void setDayMinWeather(int dayMinWeather) {
		this.dayMinWeather = dayMinWeather;
	}

	public void setFishingIndex(int fishingIndex) {
		this.fishingIndex = fishingIndex;
	}
	
	public void setFishingIndexColor(int fishingIndexColor) {
		this.fishingIndexColor = fishingIndexColor;
	}
	
	public void setHightWeather(String hightWeather) {
		this.hightWeather = hightWeather;
	}
	
	public void setHightWeatherRes(int hightWeatherRes) {
		this.hightWeatherRes = hightWeatherRes;
	}

	public void setLowWeather(String lowWeather) {
		this.lowWeather = lowWeather;
	}
	
	public void setLowWeatherRes(int lowWeatherRes) {
		this.lowWeatherRes = lowWeatherRes;
	}

	public void setLowWind(String lowWind) {
		this.lowWind = lowWind;
	}
	
	public void setLowWindLevel(String lowWindLevel) {
		this.lowWindLevel = lowWindLevel;
	}

	public void setPres(String pres) {
		this.pres = pres;	
	}
	
	public void setTxtColor(String txtColor) {
		this.txtColor = txtColor;
	}
	
	public void setWaterTemp(int waterTemp) {
		this.waterTemp = waterTemp;
	}
	
	public void setWeekDayMinWeather(int weekDayMinWeather) {
		this.weekDayMinWeather = weekDayMinWeather;
	}
	
	public void setWeekMaxWeather(int weekMaxWeather) {
		this.weekMaxWeather = weekMaxWeather;
	}

	public void setWeekMinWeather(int weekMinWeather) {
		this.weekMinWeather = weekMinWeather;
	}

	public void setWeekNightMaxWeather(int weekNightMaxWeather) {
		this.weekNightMaxWeather = weekNightMaxWeather;
	}

	/**
	 * Mutable coordinate pair with public fields, so direct field access and the getters and
	 * setters read the same values. The no-argument constructor leaves both at 0.0.
	 */
	public static class Point {
	    public Point(){

        }
	    public float x,y;
	    
	    public float getX() {
			return x;
		}
	    
	    public float getY() {
			return y;
		}
	    
	    public void setX(float x) {
			this.x = x;
		}
	    
	    public void setY(float y) {
			this.y = y;
		}

	    @Override
		public String toString() {
			return "Point [x=" + x + ", y=" + y + "]";
		}

		public Point(float x, float y) {
	        this.x = x;
	        this.y = y;
	    }
	}
	
}
