package com.lu.ashionweather.phase.bean;

import java.io.Serializable;

public class PhaseForGsonBean implements Serializable {
    public static class Phase implements Serializable {
    }
}
