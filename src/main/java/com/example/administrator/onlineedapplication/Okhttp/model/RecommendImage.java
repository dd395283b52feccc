package com.example.administrator.onlineedapplication.Okhttp.model;

import java.util.List;

/**
 * Gson bean for the whole response of Config.GetRecommendImage: result is the image list.
 */
public class RecommendImage {
    private List<RecommendImageInfo> result;

    public List<RecommendImageInfo> getResult() {
        return result;
    }

    /**
     * One image; image is the object key on the image host.
     */
    public static class RecommendImageInfo {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
