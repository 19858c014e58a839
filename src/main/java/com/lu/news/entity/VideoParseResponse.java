/*
 * Gson target for a nested reply: status, then data, videoList, fragment and url. Any level is
 * null when its key is absent, so readers null-check each step down.
 */
package com.lu.news.entity;

import java.util.List;

/**
 * Reply of the video parse API, read with Gson:
 * {"status":0,"data":{"videoList":[{"fragment":[{"url":"..."}]}]}}. Status 0 is success.
 */
public class VideoParseResponse {
    /**
     * Stays 0 when the key is absent, so a reply without status reads as success.
     */
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Video> videoList;

        public List<Video> getVideoList() {
            return videoList;
        }
    }

    public static class Video {
        private List<Fragment> fragment;

        public List<Fragment> getFragment() {
            return fragment;
        }
    }

    public static class Fragment {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
