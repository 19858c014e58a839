/*
 * Carries the suggestion section of an older weather result: one entry per kind of advice, plus
 * ad, traffic and banner data. Every field is public and also has a getter and setter, so code may
 * read or write either way, and both touch the same field. Eight fields share the
 * OldSuggestionComfInfo type, so the type alone does not tell which kind of advice an object
 * holds; only the field it sits in does.
 */
package com.lu.ashionweather.bean.heweather.oldheweather;

import com.lu.ashionweather.bean.TrafficInfo;
import com.lu.ashionweather.bean.MainPageBannerAd;

import java.util.List;

public class OldSuggestionInfo {

    public OldSuggestionAirInfo air;
    public OldSuggestionComfInfo comf;
    public OldSuggestionComfInfo allergy;
    public OldSuggestionComfInfo exercise;
    public OldSuggestionComfInfo shopping;
    public OldSuggestionComfInfo makeUp;
    public OldSuggestionComfInfo fishing;
    public OldSuggestionComfInfo dry;
    public OldSuggestionComfInfo trafficWeather;
    public OldSuggestionCwInfo cw;
    public OldSuggestionDrsgInfo drsg;
    public OldSuggestionFluInfo flu;
    public OldSuggestionSportInfo sport;
    public OldSuggestionTravInfo trav;
    public OldSuggestionUvInfo uv;
    /**
     * The ads, traffic and mainPageBannerAds fields hold data that is not advice, next to the
     * advice entries. No constructor fills them; they get values only through their setters or by
     * direct assignment.
     */
    public SuggestionAds ads;
    public TrafficInfo traffic;
    public List<MainPageBannerAd> mainPageBannerAds;

    /**
     * Leaves every field null; callers fill fields afterwards by setter or by direct assignment.
     */
    public OldSuggestionInfo() {
    }

    /**
     * Fills only eight fields: air, comf, cw, drsg, flu, sport, trav and uv. The allergy,
     * exercise, shopping, makeUp, fishing, dry and trafficWeather entries stay null, as do the
     * ads, traffic and banner fields, so code that reads them must allow for null even after this
     * constructor.
     */
    public OldSuggestionInfo(OldSuggestionAirInfo air, OldSuggestionComfInfo comf, OldSuggestionCwInfo cw, OldSuggestionDrsgInfo drsg, OldSuggestionFluInfo flu, OldSuggestionSportInfo sport, OldSuggestionTravInfo trav, OldSuggestionUvInfo uv) {
        this.air = air;
        this.comf = comf;
        this.cw = cw;
        this.drsg = drsg;
        this.flu = flu;
        this.sport = sport;
        this.trav = trav;
        this.uv = uv;
    }

    /**
     * Null unless setAds ran or the ads field was assigned directly, because neither constructor
     * sets it.
     */
    public SuggestionAds getAds() {
        return ads;
    }

    public OldSuggestionAirInfo getAir() {
        return air;
    }

    public OldSuggestionComfInfo getAllergy() {
        return allergy;
    }

    public OldSuggestionComfInfo getComf() {
        return comf;
    }

    public OldSuggestionCwInfo getCw() {
        return cw;
    }

    public OldSuggestionDrsgInfo getDrsg() {
        return drsg;
    }

    public OldSuggestionComfInfo getDry() {
        return dry;
    }

    public OldSuggestionComfInfo getExercise() {
        return exercise;
    }

    public OldSuggestionComfInfo getFishing() {
        return fishing;
    }

    public OldSuggestionFluInfo getFlu() {
        return flu;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this object.
     */
    public List<MainPageBannerAd> getMainPageBannerAds() {
        return mainPageBannerAds;
    }

    public OldSuggestionComfInfo getMakeUp() {
        return makeUp;
    }

    public OldSuggestionComfInfo getShopping() {
        return shopping;
    }

    public OldSuggestionSportInfo getSport() {
        return sport;
    }

    public TrafficInfo getTraffic() {
        return traffic;
    }

    public OldSuggestionComfInfo getTrafficWeather() {
        return trafficWeather;
    }

    public OldSuggestionTravInfo getTrav() {
        return trav;
    }

    public OldSuggestionUvInfo getUv() {
        return uv;
    }

    public void setAds(SuggestionAds ads) {
        this.ads = ads;
    }

    public void setAir(OldSuggestionAirInfo air) {
        this.air = air;
    }

    public void setAllergy(OldSuggestionComfInfo allergy) {
        this.allergy = allergy;
    }

    public void setComf(OldSuggestionComfInfo comf) {
        this.comf = comf;
    }

    public void setCw(OldSuggestionCwInfo cw) {
        this.cw = cw;
    }

    public void setDrsg(OldSuggestionDrsgInfo drsg) {
        this.drsg = drsg;
    }

    public void setDry(OldSuggestionComfInfo dry) {
        this.dry = dry;
    }

    public void setExercise(OldSuggestionComfInfo exercise) {
        this.exercise = exercise;
    }

    public void setFishing(OldSuggestionComfInfo fishing) {
        this.fishing = fishing;
    }

    public void setFlu(OldSuggestionFluInfo flu) {
        this.flu = flu;
    }

    public void setMainPageBannerAds(List<MainPageBannerAd> mainPageBannerAds) {
        this.mainPageBannerAds = mainPageBannerAds;
    }

    public void setMakeUp(OldSuggestionComfInfo makeUp) {
        this.makeUp = makeUp;
    }

    public void setShopping(OldSuggestionComfInfo shopping) {
        this.shopping = shopping;
    }

    public void setSport(OldSuggestionSportInfo sport) {
        this.sport = sport;
    }

    public void setTraffic(TrafficInfo traffic) {
        this.traffic = traffic;
    }

    public void setTrafficWeather(OldSuggestionComfInfo trafficWeather) {
        this.trafficWeather = trafficWeather;
    }

    public void setTrav(OldSuggestionTravInfo trav) {
        this.trav = trav;
    }

    public void setUv(OldSuggestionUvInfo uv) {
        this.uv = uv;
    }

}
