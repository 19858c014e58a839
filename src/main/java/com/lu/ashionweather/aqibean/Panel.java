/*
 * A plain holder for three angle and value pairs: start, end and sesame. The class comment calls
 * the sesame pair the current one. Every field is 0 until set, and the setters store their
 * arguments unchecked.
 */
package com.lu.ashionweather.aqibean;

/**
 * Dial state of the credit panel animation: start, end and current sweep angle and value.
 */
public class Panel {
    /**
     * Angles are floats and values are ints; each pair is stored as two separate fields.
     */
    private float startSweepAngle;
    private int startSweepValue;
    private float endSweepAngle;
    private int endSweepValue;
    private float sesameSweepAngle;
    private int sesameSweepValue;

    public float getStartSweepAngle() {
        return startSweepAngle;
    }

    public int getStartSweepValue() {
        return startSweepValue;
    }

    public float getEndSweepAngle() {
        return endSweepAngle;
    }

    public int getEndSweepValue() {
        return endSweepValue;
    }

    public float getSesameSweepAngle() {
        return sesameSweepAngle;
    }

    public int getSesameSweepValue() {
        return sesameSweepValue;
    }

    /**
     * An angle and its value are set by separate calls, so the caller keeps each pair consistent;
     * nothing here derives one from the other.
     */
    public void setStartSweepAngle(float startSweepAngle) {
        this.startSweepAngle = startSweepAngle;
    }

    public void setStartSweepValue(int startSweepValue) {
        this.startSweepValue = startSweepValue;
    }

    public void setEndSweepAngle(float endSweepAngle) {
        this.endSweepAngle = endSweepAngle;
    }

    public void setEndSweepValue(int endSweepValue) {
        this.endSweepValue = endSweepValue;
    }

    public void setSesameSweepAngle(float sesameSweepAngle) {
        this.sesameSweepAngle = sesameSweepAngle;
    }

    public void setSesameSweepValue(int sesameSweepValue) {
        this.sesameSweepValue = sesameSweepValue;
    }
}
