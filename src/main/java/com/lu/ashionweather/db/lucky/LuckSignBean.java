/*
 * Holds one record of sixteen String fields, each with its own getter and setter. A record is
 * built either empty or with all sixteen values at once. Nothing is validated or parsed, so any
 * value, null included, is stored and returned exactly as given.
 */
package com.lu.ashionweather.db.lucky;

public class LuckSignBean {

    /**
     * num is kept as text, not as a number, so it is stored and compared as a String; the
     * no-argument constructor starts it as an empty string.
     */
    private String num;
    private String name;

    private String luckDescStr;
    private String signTitle;
    private String signContent;
    /**
     * backgroundContent is the only field the no-argument constructor does not assign, so it stays
     * null until setBackgroundContent or the full constructor sets it; toString then prints it as
     * the text null.
     */
    private String backgroundContent;
    private String fortuneContent;
    private String careerContent;
    private String wealthContent;
    private String selfStatusContent;
    private String familyContent;
    private String marriageContent;
    private String migrateContent;
    private String fateContent;
    private String healthContent;
    private String friendshipContent;



    /**
     * Starts fifteen of the sixteen fields as empty strings, so their getters return "" rather
     * than null on a fresh bean; backgroundContent keeps its null default.
     */
    public LuckSignBean() {
        num="";
        name="";
        luckDescStr="";
        signTitle="";
        signContent="";
        fortuneContent="";
        careerContent="";
        wealthContent="";
        marriageContent="";
        healthContent="";
        friendshipContent="";
        fateContent="";
        migrateContent="";
        familyContent="";
        selfStatusContent="";
    }

    /**
     * Returns null on a bean made by the no-argument constructor unless a value was set, unlike
     * the other getters, which return "" in that case.
     */
    public String getBackgroundContent() {
        return backgroundContent;
    }

    public String getCareerContent() {
        return careerContent;
    }

    public String getFamilyContent() {
        return familyContent;
    }

    public String getFateContent() {
        return fateContent;
    }

    public String getFortuneContent() {
        return fortuneContent;
    }

    public String getFriendshipContent() {
        return friendshipContent;
    }

    public String getHealthContent() {
        return healthContent;
    }

    public String getLuckDescStr() {
        return luckDescStr;
    }

    public String getMarriageContent() {
        return marriageContent;
    }

    public String getMigrateContent() {
        return migrateContent;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getSelfStatusContent() {
        return selfStatusContent;
    }

    public String getSignContent() {
        return signContent;
    }

    public String getSignTitle() {
        return signTitle;
    }

    public String getWealthContent() {
        return wealthContent;
    }

    /**
     * Stores the reference as given, null included, with no trimming or checks; every setter below
     * works the same way.
     */
    public void setBackgroundContent(String backgroundContent) {
        this.backgroundContent = backgroundContent;
    }

    public void setCareerContent(String careerContent) {
        this.careerContent = careerContent;
    }

    public void setFamilyContent(String familyContent) {
        this.familyContent = familyContent;
    }

    public void setFateContent(String fateContent) {
        this.fateContent = fateContent;
    }

    public void setFortuneContent(String fortuneContent) {
        this.fortuneContent = fortuneContent;
    }

    public void setFriendshipContent(String friendshipContent) {
        this.friendshipContent = friendshipContent;
    }

    public void setHealthContent(String healthContent) {
        this.healthContent = healthContent;
    }

    public void setLuckDescStr(String luckDescStr) {
        this.luckDescStr = luckDescStr;
    }

    public void setMarriageContent(String marriageContent) {
        this.marriageContent = marriageContent;
    }

    public void setMigrateContent(String migrateContent) {
        this.migrateContent = migrateContent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSelfStatusContent(String selfStatusContent) {
        this.selfStatusContent = selfStatusContent;
    }

    public void setSignContent(String signContent) {
        this.signContent = signContent;
    }

    public void setSignTitle(String signTitle) {
        this.signTitle = signTitle;
    }

    public void setWealthContent(String wealthContent) {
        this.wealthContent = wealthContent;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all sixteen fields in declaration order, each wrapped in
        // single quotes; quotes inside values are not escaped, so the text cannot be reliably
        // split back into fields, and a null field shows as null inside the quotes.
        return "LuckSignBean{" +
                "num='" + num + '\'' +
                ", name='" + name + '\'' +
                ", luckDescStr='" + luckDescStr + '\'' +
                ", signTitle='" + signTitle + '\'' +
                ", signContent='" + signContent + '\'' +
                ", backgroundContent='" + backgroundContent + '\'' +
                ", fortuneContent='" + fortuneContent + '\'' +
                ", careerContent='" + careerContent + '\'' +
                ", wealthContent='" + wealthContent + '\'' +
                ", selfStatusContent='" + selfStatusContent + '\'' +
                ", familyContent='" + familyContent + '\'' +
                ", marriageContent='" + marriageContent + '\'' +
                ", migrateContent='" + migrateContent + '\'' +
                ", fateContent='" + fateContent + '\'' +
                ", healthContent='" + healthContent + '\'' +
                ", friendshipContent='" + friendshipContent + '\'' +
                '}';
    }

    /**
     * Takes all sixteen values in field declaration order; since every parameter is a String,
     * swapping two arguments still compiles and silently fills the wrong fields. Nulls are stored
     * as given, with no empty-string defaults as in the no-argument constructor.
     */
    public LuckSignBean(String num, String name, String luckDescStr, String signTitle, String signContent,
                        String backgroundContent, String fortuneContent, String careerContent, String wealthContent,
                        String selfStatusContent, String familyContent, String marriageContent, String migrateContent,
                        String fateContent, String healthContent, String friendshipContent) {
        this.num = num;
        this.name = name;
        this.luckDescStr = luckDescStr;
        this.signTitle = signTitle;
        this.signContent = signContent;
        this.backgroundContent = backgroundContent;
        this.fortuneContent = fortuneContent;
        this.careerContent = careerContent;
        this.wealthContent = wealthContent;
        this.selfStatusContent = selfStatusContent;
        this.familyContent = familyContent;
        this.marriageContent = marriageContent;
        this.migrateContent = migrateContent;
        this.fateContent = fateContent;
        this.healthContent = healthContent;
        this.friendshipContent = friendshipContent;
    }

}
