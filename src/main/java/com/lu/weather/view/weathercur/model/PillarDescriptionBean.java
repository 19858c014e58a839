/*
 * Holds the display values for one forecast-day column: date labels, day and night weather text
 * with icon resource ids, the day's high and low, and the overall high and low across all shown
 * days that the chart scales against. The nested Point carries one chart coordinate.
 * WeatherPillatLayout fills these beans from forecast data and sets the overall range afterwards.
 * PillatItemView then reads them in onDraw to lay out text, icons and the two temperature curves.
 */
package com.lu.weather.view.weathercur.model;

public class PillarDescriptionBean {

	private String 	dataTitle;		//周
	private String	data;			//日期

	private String	hightWeather;	//天气描述
	private int		hightWeatherRes;//天气描述图标
	private int		dayMaxWeather;	//当日最高气温
	private int		dayMinWeather;	//当日最低气温

	/**
	 * Every bean in one list gets the same pair, the largest high and smallest low of all days;
	 * the view uses their difference as the vertical scale, so a day's high equal to
	 * weekMaxWeather lands at the top of the chart area.
	 */
	private int		weekMaxWeather;	//周最高气温
	private int		weekMinWeather;	//周最低气温

	private int		lowWeatherRes;	//晚班天气描述图标
	private String	lowWeather;		//晚班天气描述
	private String	lowWind;		//风向
	private String 	lowWindLevel;	//风速

	/**
	 * When true, the view draws this day's icons at reduced alpha and its dots in a translucent
	 * white.
	 */
	private boolean beforeToday;

	/**
	 * Reached only through getAqiLevel and setAqiLevel; left null when no air-quality value
	 * exists, and the view then skips the rounded label.
	 */
	private String weatherLevel;
	private int weatherLevelColor;

	/**
	 * Passed to Color.parseColor at draw time, so it must be a color string such as "#FFFFFF"; the
	 * layout picks "#60FFFFFF" for past days.
	 */
	private String txtColor;

	public String getDataTitle() {
		return dataTitle;
	}
	public void setDataTitle(String dataTitle) {
		this.dataTitle = dataTitle;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getHightWeather() {
		return hightWeather;
	}
	public void setHightWeather(String hightWeather) {
		this.hightWeather = hightWeather;
	}
	public int getHightWeatherRes() {
		return hightWeatherRes;
	}
	public void setHightWeatherRes(int hightWeatherRes) {
		this.hightWeatherRes = hightWeatherRes;
	}
	public int getDayMaxWeather() {
		return dayMaxWeather;
	}
	public void setDayMaxWeather(int dayMaxWeather) {
		this.dayMaxWeather = dayMaxWeather;
	}
	public int getDayMinWeather() {
		return dayMinWeather;
	}
	public void setDayMinWeather(int dayMinWeather) {
		this.dayMinWeather = dayMinWeather;
	}
	public int getWeekMaxWeather() {
		return weekMaxWeather;
	}
	public void setWeekMaxWeather(int weekMaxWeather) {
		this.weekMaxWeather = weekMaxWeather;
	}
	public int getWeekMinWeather() {
		return weekMinWeather;
	}
	public void setWeekMinWeather(int weekMinWeather) {
		this.weekMinWeather = weekMinWeather;
	}
	public int getLowWeatherRes() {
		return lowWeatherRes;
	}
	public void setLowWeatherRes(int lowWeatherRes) {
		this.lowWeatherRes = lowWeatherRes;
	}
	public String getLowWeather() {
		return lowWeather;
	}
	public void setLowWeather(String lowWeather) {
		this.lowWeather = lowWeather;
	}
	public String getLowWind() {
		return lowWind;
	}
	public void setLowWind(String lowWind) {
		this.lowWind = lowWind;
	}
	public String getLowWindLevel() {
		return lowWindLevel;
	}
	public void setLowWindLevel(String lowWindLevel) {
		this.lowWindLevel = lowWindLevel;
	}

	/**
	 * The Aqi accessors read and write the weatherLevel and weatherLevelColor fields; there are no
	 * separate AQI fields.
	 */
	public String getAqiLevel() {
		return weatherLevel;
	}
	public void setAqiLevel(String wl) {
		this.weatherLevel = wl;
	}
	public int getAqiLevelColor() {
		return weatherLevelColor;
	}
	public void setAqiLevelColor(int color) {
		this.weatherLevelColor = color;
	}

	public boolean isBeforeToday() {
		return beforeToday;
	}
	public void setBeforeToday(boolean beforeToday) {
		this.beforeToday = beforeToday;
	}

	public String getTxtColor() {
		return txtColor;
	}
	public void setTxtColor(String txtColor) {
		this.txtColor = txtColor;
	}

	/**
	 * Point does not override equals or hashCode, so as a HashMap key it matches only the same
	 * instance. Two points with equal coordinates stay distinct keys.
	 */
	public static class Point{
		float x;
		float y;

		public Point(){
		}
		public Point(float x, float y){
			super();
			this.x = x;
			this.y = y;
		}

		public float getX() {
			return x;
		}
		public void setX(float x) {
			this.x = x;
		}
		public float getY() {
			return y;
		}
		public void setY(float y) {
			this.y = y;
		}
		@Override
		public String toString() {
			return "Point [x=" + x + ", y=" + y + "]";
		}
	}

}
