/*
 * Holds a learning report with separate figures for recorded and live lessons: total lessons,
 * lessons studied, finish proportion and total study time, all as text. Gson fills result and its
 * fields from keys matching the field names, and missing keys leave them null.
 */
package com.example.administrator.onlineedapplication.Okhttp.model;

/**
 * Gson bean for the whole response of Config.GetUserLearningReport.
 */
public class UserLearningReportVo {
    private UserLearningReportVoInfo result;

    public UserLearningReportVoInfo getResult() {
        return result;
    }

    /**
     * Learning report: sp* counts recorded (video) lessons, zb* live lessons.
     */
    public static class UserLearningReportVoInfo {
        private String spTotalCourse;
        private String spLearningCourse;
        /**
         * Proportions are text, so a progress bar needs a parse first; this class does not fix the
         * scale of the number.
         */
        private String spFinishProportion;
        private String zbTotalCourse;
        private String zbLearningCourse;
        /**
         * Field order does not matter to Gson, which matches by name; time totals carry no unit
         * here and need parsing before adding or formatting.
         */
        private String spLearningTotalTime;
        private String zbLearningTotalTime;
        private String zbFinishProportion;

        public String getSpTotalCourse() {
            return spTotalCourse;
        }

        public String getSpLearningCourse() {
            return spLearningCourse;
        }

        public String getSpFinishProportion() {
            return spFinishProportion;
        }

        public String getZbTotalCourse() {
            return zbTotalCourse;
        }

        public String getZbLearningCourse() {
            return zbLearningCourse;
        }

        public String getSpLearningTotalTime() {
            return spLearningTotalTime;
        }

        public String getZbLearningTotalTime() {
            return zbLearningTotalTime;
        }

        public String getZbFinishProportion() {
            return zbFinishProportion;
        }
    }
}
