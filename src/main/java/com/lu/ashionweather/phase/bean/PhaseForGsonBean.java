package com.lu.ashionweather.phase.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The moon data answer.
 */
public class PhaseForGsonBean implements Serializable {

    /**
     * The days' moons, in date order.
     */
    private ArrayList<Phase> phases;

    public ArrayList<Phase> getPhases() {
        return phases;
    }

    /**
     * One day's moon: the phase (name and code) and the moonrise and moonset times ("HH:mm"), each
     * with a tag for the day it falls on.
     */
    public static class Phase implements Serializable {
        private String date;
        private String phaseCn;
        private int phaseCode;
        private String moonrise;
        private String moonset;
        private int moonRiseTag;
        private int moonSetTag;

        public String getDate() {
            return date;
        }

        public String getPhaseCn() {
            return phaseCn;
        }

        public int getPhaseCode() {
            return phaseCode;
        }

        public String getMoonrise() {
            return moonrise;
        }

        public String getMoonset() {
            return moonset;
        }

        public int getMoonRiseTag() {
            return moonRiseTag;
        }

        public int getMoonSetTag() {
            return moonSetTag;
        }
    }
}
