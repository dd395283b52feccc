// Stands in for cn.jiguang.verifysdk.api.JVerifyUIConfig (JiGuang JVerification): the look of the
// one-click auth page. This stand-in shows no auth page, so the values are only kept.
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    final Map<String, Object> values;
    final List<View> customViews;

    JVerifyUIConfig(Builder builder) {
        values = builder.values;
        customViews = builder.customViews;
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder setAuthBGImgPath(String path) { return put("authBGImgPath", path); }
        public Builder setNavColor(int color) { return put("navColor", color); }
        public Builder setNavText(String text) { return put("navText", text); }
        public Builder setNavTextColor(int color) { return put("navTextColor", color); }
        public Builder setNavReturnImgPath(String path) { return put("navReturnImgPath", path); }
        public Builder setNavTransparent(boolean transparent) { return put("navTransparent", transparent); }
        public Builder setLogoWidth(int width) { return put("logoWidth", width); }
        public Builder setLogoHeight(int height) { return put("logoHeight", height); }
        public Builder setLogoHidden(boolean hidden) { return put("logoHidden", hidden); }
        public Builder setLogoImgPath(String path) { return put("logoImgPath", path); }
        public Builder setLogoOffsetY(int offset) { return put("logoOffsetY", offset); }
        public Builder setNumberColor(int color) { return put("numberColor", color); }
        public Builder setNumberSize(int size) { return put("numberSize", size); }
        public Builder setNumFieldOffsetY(int offset) { return put("numFieldOffsetY", offset); }
        public Builder setSloganTextColor(int color) { return put("sloganTextColor", color); }
        public Builder setSloganOffsetY(int offset) { return put("sloganOffsetY", offset); }
        public Builder setLogBtnText(String text) { return put("logBtnText", text); }
        public Builder setLogBtnTextColor(int color) { return put("logBtnTextColor", color); }
        public Builder setLogBtnImgPath(String path) { return put("logBtnImgPath", path); }
        public Builder setLogBtnOffsetY(int offset) { return put("logBtnOffsetY", offset); }
        public Builder setAppPrivacyColor(int baseColor, int clauseColor) { put("appPrivacyBaseColor", baseColor); return put("appPrivacyClauseColor", clauseColor); }
        public Builder setUncheckedImgPath(String path) { return put("uncheckedImgPath", path); }
        public Builder setCheckedImgPath(String path) { return put("checkedImgPath", path); }
        public Builder setPrivacyCheckboxSize(int size) { return put("privacyCheckboxSize", size); }
        public Builder setPrivacyState(boolean checked) { return put("privacyState", checked); }
        public Builder setPrivacyOffsetY(int offset) { return put("privacyOffsetY", offset); }

        /**
         * Only the view is kept: finishFlag and callback are ignored, so no tap reaches the
         * callback. JVerification calls the callback when the view on its auth page is tapped.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
