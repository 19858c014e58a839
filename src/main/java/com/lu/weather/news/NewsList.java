/*
 * Serializable wrapper around an ArrayList of NewsInfo, read and replaced through a plain getter
 * and setter.
 */
package com.lu.weather.news;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsList  implements Serializable {
	private ArrayList<NewsInfo> newsInfos;

	public ArrayList<NewsInfo> getNewsInfos() {
		return newsInfos;
	}

	public void setNewsInfos(ArrayList<NewsInfo> newsInfos) {
		this.newsInfos = newsInfos;
	}

}
