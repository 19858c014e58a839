/*
 * Holds a nested weather report as plain data. A root object carries request-level fields and one
 * ResultBean, and that ResultBean groups a current snapshot (RealTimeBean), a minute-scale section
 * (MinutelyBean), per-timestamp series (HourlyBean), per-date series (DailyBean) and an alert list
 * (AlertBean). Every type is a mutable bean with an implicit no-argument constructor and one
 * getter/setter pair per field, so a caller reads data by walking down from getResult(). Every
 * class implements Serializable, so a filled tree can be written out whole with Java serialization
 * as long as the List implementations put in it are serializable. The one method that does more
 * than store or return a field is the hourly AqiBean getter, which caps its reading at 500.
 */
package com.lu.ashionweather.bean;

import java.io.Serializable;
import java.util.List;

/**
 * This is the root of the tree. None of these classes declares a serialVersionUID, so the JVM
 * derives one from each class's structure. Adding, removing or retyping a field therefore changes
 * that identity, and instances serialized under the old shape can no longer be read back.
 */
public class CaiYunWeatherBean implements Serializable{
    /**
     * status, api_version, api_status, lang and unit are free text stored exactly as set. Nothing
     * here checks them against a fixed set of values, and each reads as null until its setter
     * runs.
     */
    private String status;
    private String api_version;
    private String api_status;
    private String lang;
    private String unit;
    /**
     * tzshift is a primitive int that defaults to 0. An instance whose setter was never called
     * cannot be told apart from one explicitly set to 0.
     */
    private int tzshift;
    /**
     * 0 is both the explicit initial value and what an unset long would hold anyway, so "never
     * set" and "set to 0" look the same. MinutelyBean has its own server_time field, and setting
     * one of the two does not change the other.
     */
    private long server_time = 0;
    /**
     * The list is raw boxed doubles with no check on length, order or content. An element may be
     * null, and unboxing a null element into a double throws NullPointerException.
     */
    private List<Double> location;
    /**
     * result stays null until setResult is called. A chain such as
     * getResult().getRealtime().getTemperature() therefore needs a null check at each level.
     */
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public String getApi_version() {
        return api_version;
    }

    public String getApi_status() {
        return api_status;
    }

    public String getLang() {
        return lang;
    }

    public String getUnit() {
        return unit;
    }

    public int getTzshift() {
        return tzshift;
    }

    public List<Double> getLocation() {
        return location;
    }

    /**
     * Returns the stored ResultBean itself, so setters called on the returned object change this
     * report directly.
     */
    public ResultBean getResult() {
        return result;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setApi_version(String api_version) {
        this.api_version = api_version;
    }

    public void setApi_status(String api_status) {
        this.api_status = api_status;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setTzshift(int tzshift) {
        this.tzshift = tzshift;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Later additions or removals made
     * through that list show up in getLocation(), and the reverse also holds.
     */
    public void setLocation(List<Double> location) {
        this.location = location;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }


    /**
     * Groups the five report sections. Each section reference starts as null and is set
     * independently, so any subset of realtime, minutely, hourly, daily and alert may be present
     * in a given instance.
     */
    public static class ResultBean implements Serializable{
        private int primary;
        private RealTimeBean realtime;
        private MinutelyBean minutely;
        private HourlyBean hourly;
        private DailyBean daily;
        private AlertBean alert;

        /**
         * primary is a bare int defaulting to 0, and nothing in this tree branches on its value.
         */
        public int getPrimary() {
            return primary;
        }

        public RealTimeBean getRealtime() {
            return realtime;
        }

        public MinutelyBean getMinutely() {
            return minutely;
        }

        public HourlyBean getHourly() {
            return hourly;
        }

        public DailyBean getDaily() {
            return daily;
        }

        public AlertBean getAlert() {
            return alert;
        }

        public void setPrimary(int primary) {
            this.primary = primary;
        }

        public void setRealtime(RealTimeBean realtime) {
            this.realtime = realtime;
        }

        public void setMinutely(MinutelyBean minutely) {
            this.minutely = minutely;
        }

        public void setHourly(HourlyBean hourly) {
            this.hourly = hourly;
        }

        public void setDaily(DailyBean daily) {
            this.daily = daily;
        }

        public void setAlert(AlertBean alert) {
            this.alert = alert;
        }


        /**
         * Single-point snapshot. Numeric fields are primitives, so any value never set reads as 0
         * or 0.0, while precipitation, wind and the four LifeIndex fields read as null. The value
         * types are mixed: aqi, pm25, pm10, o3, so2 and no2 are int, while co is double.
         */
        public static class RealTimeBean  implements Serializable{
            private String status;
            private double temperature;
            private double apparent_temperature;
            private double pres;
            private double humidity;
            private double cloudrate;
            private double visibility;
            /**
             * precipitation nests a LocalEntity and a NearestEntity, and each of them may be null
             * on its own even when this field is set.
             */
            private PrecipitationEntity precipitation;
            private String skycon;
            /**
             * This aqi is an int with no cap. A value above 500 set here comes back unchanged,
             * unlike HourlyBean.AqiBean, whose getter limits its double to 500.
             */
            private int aqi;
            private int pm25;
            private int pm10;
            private int o3;
            private int so2;
            private int no2;
            private double co;
            private WindEntity wind;
            /**
             * The four LifeIndex fields share one type that pairs an int index with a desc string.
             * The daily beans with matching names (ColdRiskBean, CarWashingBean, UltravioletBean)
             * hold index as a String, so moving a value between the two needs an explicit
             * conversion. The daily section has no comfort series, and this snapshot has no
             * dressing field.
             */
            private LifeIndex coldRisk;
            private LifeIndex carWashing;
            private LifeIndex ultraviolet;
            private LifeIndex comfort;

            public String getStatus() {
                return status;
            }

            public double getTemperature() {
                return temperature;
            }

            public double getApparent_temperature() {
                return apparent_temperature;
            }

            public double getPres() {
                return pres;
            }

            public double getHumidity() {
                return humidity;
            }

            public double getCloudrate() {
                return cloudrate;
            }

            public double getVisibility() {
                return visibility;
            }

            public PrecipitationEntity getPrecipitation() {
                return precipitation;
            }

            public String getSkycon() {
                return skycon;
            }


            public int getAqi() {
                return aqi;
            }

            public int getPm25() {
                return pm25;
            }

            public int getPm10() {
                return pm10;
            }

            public int getO3() {
                return o3;
            }

            public int getSo2() {
                return so2;
            }

            public int getNo2() {
                return no2;
            }

            public double getCo() {
                return co;
            }

            public WindEntity getWind() {
                return wind;
            }

            public LifeIndex getColdRisk() {
                return coldRisk;
            }

            public LifeIndex getCarWashing() {
                return carWashing;
            }

            public LifeIndex getUltraviolet() {
                return ultraviolet;
            }

            public LifeIndex getComfort() {
                return comfort;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTemperature(double temperature) {
                this.temperature = temperature;
            }

            public void setApparent_temperature(double apparent_temperature) {
                this.apparent_temperature = apparent_temperature;
            }

            public void setPres(double pres) {
                this.pres = pres;
            }

            public void setHumidity(double humidity) {
                this.humidity = humidity;
            }

            public void setCloudrate(double cloudrate) {
                this.cloudrate = cloudrate;
            }

            public void setVisibility(double visibility) {
                this.visibility = visibility;
            }

            public void setPrecipitation(PrecipitationEntity precipitation) {
                this.precipitation = precipitation;
            }

            public void setSkycon(String skycon) {
                this.skycon = skycon;
            }



            public void setAqi(int aqi) {
                this.aqi = aqi;
            }

            public void setPm25(int pm25) {
                this.pm25 = pm25;
            }

            public void setPm10(int pm10) {
                this.pm10 = pm10;
            }

            public void setO3(int o3) {
                this.o3 = o3;
            }

            public void setSo2(int so2) {
                this.so2 = so2;
            }

            public void setNo2(int no2) {
                this.no2 = no2;
            }

            public void setCo(double co) {
                this.co = co;
            }

            public void setWind(WindEntity wind) {
                this.wind = wind;
            }

            public void setColdRisk(LifeIndex coldRisk) {
                this.coldRisk = coldRisk;
            }

            public void setCarWashing(LifeIndex carWashing) {
                this.carWashing = carWashing;
            }

            public void setUltraviolet(LifeIndex ultraviolet) {
                this.ultraviolet = ultraviolet;
            }

            public void setComfort(LifeIndex comfort) {
                this.comfort = comfort;
            }



            /**
             * Splits the precipitation reading into a local part and a nearest part. Both carry
             * status and intensity, but only LocalEntity has datasource and only NearestEntity has
             * distance.
             */
            public static class PrecipitationEntity  implements Serializable{

                private LocalEntity local;
                private NearestEntity nearest;

                public LocalEntity getLocal() {
                    return local;
                }

                public NearestEntity getNearest() {
                    return nearest;
                }

                public void setLocal(LocalEntity local) {
                    this.local = local;
                }

                public void setNearest(NearestEntity nearest) {
                    this.nearest = nearest;
                }

                public static class LocalEntity implements Serializable{

                    private String status;
                    private String datasource;
                    private double intensity;

                    public String getStatus() {
                        return status;
                    }

                    public String getDatasource() {
                        return datasource;
                    }

                    public double getIntensity() {
                        return intensity;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public void setDatasource(String datasource) {
                        this.datasource = datasource;
                    }

                    public void setIntensity(double intensity) {
                        this.intensity = intensity;
                    }
                }

                public static class NearestEntity  implements Serializable{

                    /**
                     * status here is independent of LocalEntity.status and RealTimeBean.status.
                     * Setting one of them leaves the others untouched.
                     */
                    private String status;
                    /**
                     * distance defaults to 0.0, which looks the same as an explicit zero distance.
                     */
                    private double distance;
                    private double intensity;

                    public String getStatus() {
                        return status;
                    }

                    public double getDistance() {
                        return distance;
                    }

                    public double getIntensity() {
                        return intensity;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public void setDistance(double distance) {
                        this.distance = distance;
                    }

                    public void setIntensity(double intensity) {
                        this.intensity = intensity;
                    }
                }
            }

            /**
             * Holds one speed/direction pair as doubles with no range check. direction is stored
             * as given and is not normalised into any interval. The same pair shape appears again
             * in HourlyBean.WindBean (with a datetime added) and in WindBeanX's MaxBean, AvgBean
             * and MinBean.
             */
            public static class WindEntity  implements Serializable{

                private double speed;
                private double direction;

                public double getSpeed() {
                    return speed;
                }

                public double getDirection() {
                    return direction;
                }

                public void setSpeed(double speed) {
                    this.speed = speed;
                }

                public void setDirection(double direction) {
                    this.direction = direction;
                }
            }

            /**
             * Pairs a numeric index with free-text desc. No mapping between the two is kept here,
             * so each must be set separately and the two can disagree. index defaults to 0 and
             * desc defaults to null.
             */
            public static class LifeIndex  implements Serializable{
                private int index;
                private String desc;

                public int getIndex() {
                    return index;
                }

                public String getDesc() {
                    return desc;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }
        }

        /**
         * Minute-scale section holding three lists of boxed doubles. Nothing here checks that
         * precipitation_2h, precipitation and probability are non-null or of matching length, so
         * code indexing them together must check bounds itself.
         */
        public static class MinutelyBean  implements Serializable{
            /**
             * cid is a primitive int, so an unset value reads as 0.
             */
            private int cid;
            private String status;
            private String description;
            private String datasource;
            /**
             * Starts at 0 even without an initializer, because it is a long field.
             */
            private long server_time;
            private List<Double> precipitation_2h;
            private List<Double> precipitation;
            /**
             * probability is its own list, and nothing ties its element i to element i of
             * precipitation or precipitation_2h. Any pairing by position depends on how the lists
             * were filled.
             */
            private List<Double> probability;

            public int getCid() {
                return cid;
            }

            public String getStatus() {
                return status;
            }

            public String getDescription() {
                return description;
            }

            public String getDatasource() {
                return datasource;
            }

            public long getServer_time() {
                return server_time;
            }

            public List<Double> getPrecipitation_2h() {
                return precipitation_2h;
            }

            public List<Double> getPrecipitation() {
                return precipitation;
            }

            public List<Double> getProbability() {
                return probability;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDatasource(String datasource) {
                this.datasource = datasource;
            }

            public void setServer_time(long server_time) {
                this.server_time = server_time;
            }

            /**
             * Stores the given list reference as is, so later edits to that list through the
             * caller's reference are visible through getPrecipitation_2h().
             */
            public void setPrecipitation_2h(List<Double> precipitation_2h) {
                this.precipitation_2h = precipitation_2h;
            }

            public void setPrecipitation(List<Double> precipitation) {
                this.precipitation = precipitation;
            }

            public void setProbability(List<Double> probability) {
                this.probability = probability;
            }
        }

        /**
         * Time-series section. Each metric is its own list of small beans, so entries for the same
         * moment are matched across lists only by their datetime strings or by position, and
         * nothing here enforces equal lengths or sorted order. Most entry beans hold a String
         * datetime and a double value. SkyconBean's value is a String instead, and WindBean holds
         * direction and speed in place of value.
         */
        public static class HourlyBean implements Serializable{
            private String status;
            /**
             * description is free text stored separately from status. Neither field is derived
             * from the lists below it.
             */
            private String description;
            private List<PrecipitationBean> precipitation;
            private List<TemperatureBean> temperature;
            private List<WindBean> wind;
            private List<HumidityBean> humidity;
            private List<CloudrateBean> cloudrate;
            private List<PresBean> pres;
            private List<SkyconBean> skycon;
            private List<VisibilityBean> visibility;
            private List<Pm25Bean> pm25;
            /**
             * Entries in this list are AqiBean, whose getter returns a capped reading rather than
             * the raw stored value.
             */
            private List<AqiBean> aqi;

            public String getStatus() {
                return status;
            }

            public String getDescription() {
                return description;
            }

            public List<PrecipitationBean> getPrecipitation() {
                return precipitation;
            }

            public List<TemperatureBean> getTemperature() {
                return temperature;
            }

            public List<WindBean> getWind() {
                return wind;
            }

            public List<HumidityBean> getHumidity() {
                return humidity;
            }

            public List<CloudrateBean> getCloudrate() {
                return cloudrate;
            }

            public List<PresBean> getPres() {
                return pres;
            }

            public List<SkyconBean> getSkycon() {
                return skycon;
            }

            public List<VisibilityBean> getVisibility() {
                return visibility;
            }

            public List<Pm25Bean> getPm25() {
                return pm25;
            }

            public List<AqiBean> getAqi() {
                return aqi;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setPrecipitation(List<PrecipitationBean> precipitation) {
                this.precipitation = precipitation;
            }

            public void setTemperature(List<TemperatureBean> temperature) {
                this.temperature = temperature;
            }

            public void setWind(List<WindBean> wind) {
                this.wind = wind;
            }

            public void setHumidity(List<HumidityBean> humidity) {
                this.humidity = humidity;
            }

            public void setCloudrate(List<CloudrateBean> cloudrate) {
                this.cloudrate = cloudrate;
            }

            public void setPres(List<PresBean> pres) {
                this.pres = pres;
            }

            public void setSkycon(List<SkyconBean> skycon) {
                this.skycon = skycon;
            }

            public void setVisibility(List<VisibilityBean> visibility) {
                this.visibility = visibility;
            }

            public void setPm25(List<Pm25Bean> pm25) {
                this.pm25 = pm25;
            }

            public void setAqi(List<AqiBean> aqi) {
                this.aqi = aqi;
            }

            /**
             * datetime is an uninterpreted String with no parsing or time-zone handling here.
             * Ordering entries by it depends entirely on the text format that was set.
             */
            public static class PrecipitationBean implements Serializable{

                private String datetime;
                private double value;

                public String getDatetime() {
                    return datetime;
                }

                public double getValue() {
                    return value;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public void setValue(double value) {
                    this.value = value;
                }
            }

            public static class TemperatureBean implements Serializable{

                private String datetime;
                private double value;

                public String getDatetime() {
                    return datetime;
                }

                public double getValue() {
                    return value;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public void setValue(double value) {
                    this.value = value;
                }
            }

            /**
             * Differs from its sibling beans by holding two doubles instead of one value. Each
             * defaults to 0.0 independently, so a missing direction reads as 0.0 even when speed
             * has been set.
             */
            public static class WindBean  implements Serializable{

                private String datetime;
                private double direction;
                private double speed;

                public String getDatetime() {
                    return datetime;
                }

                public double getDirection() {
                    return direction;
                }

                public double getSpeed() {
                    return speed;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public void setDirection(double direction) {
                    this.direction = direction;
                }

                public void setSpeed(double speed) {
                    this.speed = speed;
                }
            }

            public static class HumidityBean  implements Serializable{

                private String datetime;
                private double value;

                public String getDatetime() {
                    return datetime;
                }

                public double getValue() {
                    return value;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public void setValue(double value) {
                    this.value = value;
                }
            }

            public static class CloudrateBean  implements Serializable{

                private String datetime;
                private double value;

                public String getDatetime() {
                    return datetime;
                }

                public double getValue() {
                    return value;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public void setValue(double value) {
                    this.value = value;
                }
            }

            public static class PresBean  implements Serializable{

                private String datetime;
                private double value;

                public String getDatetime() {
                    return datetime;
                }

                public double getValue() {
                    return value;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public void setValue(double value) {
                    this.value = value;
                }
            }

            /**
             * value is a String here rather than a double, so code that treats every hourly series
             * as numeric cannot read this one the same way.
             */
            public static class SkyconBean  implements Serializable{

                private String datetime;
                private String value;

                public String getDatetime() {
                    return datetime;
                }

                public String getValue() {
                    return value;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            public static class VisibilityBean  implements Serializable{

                private String datetime;
                private double value;

                public String getDatetime() {
                    return datetime;
                }

                public double getValue() {
                    return value;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public void setValue(double value) {
                    this.value = value;
                }
            }

            public static class Pm25Bean  implements Serializable{

                private String datetime;
                private double value;

                public String getDatetime() {
                    return datetime;
                }

                public double getValue() {
                    return value;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public void setValue(double value) {
                    this.value = value;
                }
            }

            /**
             * The stored field and the getter can differ here. setValue keeps the raw number, so a
             * serialized instance still carries it, while getValue reports the capped figure.
             */
            public static class AqiBean  implements Serializable {

                private String datetime;
                private double value;

                public String getDatetime() {
                    return datetime;
                }

                // capped at 500
                public double getValue() {
                    // Worked example: a stored 620.0 returns 500.0, and a stored 480.0 returns
                    // 480.0. NaN fails the comparison and is returned as NaN. Negative values pass
                    // through, because there is no lower bound.
                    return value>500?500:value;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public void setValue(double value) {
                    // No clamp is applied on the way in. A value over 500 stays in the field, and
                    // only getValue hides it.
                    this.value = value;
                }
            }
        }

        /**
         * Per-date section. Most series use entry beans holding a date string plus max, avg and
         * min doubles. TemperatureBeanX, Pres, HumidityBeanX, CloudrateBeanX, PrecipitationBeanX,
         * Visibility, AqiBeanX and Pm25BeanX all have this same shape but are separate classes, so
         * they cannot be handled through one type. The X suffix keeps several of these distinct
         * from HourlyBean's nested classes with similar names.
         */
        public static class DailyBean  implements Serializable{


                private String status;

                private List<TemperatureBeanX> temperature;

                private List<WindBeanX> wind;

                private List<Pres> pres;

                private List<HumidityBeanX> humidity;

                private List<CloudrateBeanX> cloudrate;

                private List<PrecipitationBeanX> precipitation;

                private List<AstroBean> astro;

                private List<SkyconBeanX> skycon;

                /**
                 * Three lists share SkyconBeanX as their element type. Only the field they sit in
                 * tells skycon, skycon_08h_20h and skycon_20h_32h apart, because the entries carry
                 * no marker of which series they belong to.
                 */
                private List<SkyconBeanX> skycon_08h_20h;

                private List<SkyconBeanX> skycon_20h_32h;

                /**
                 * ultraviolet, dressing, carWashing and coldRisk use entry beans keyed by datetime
                 * rather than date. Each of these beans holds both index and desc as Strings.
                 */
                private List<UltravioletBean> ultraviolet;

                private List<DressingBean> dressing;

                private List<Visibility> visibility;

                private List<CarWashingBean> carWashing;

                private List<ColdRiskBean> coldRisk;

                /**
                 * Daily aqi aggregates are stored and returned uncapped, unlike
                 * HourlyBean.AqiBean.getValue, so max here can exceed 500.
                 */
                private List<AqiBeanX> aqi;

                private List<Pm25BeanX> pm25;

                public String getStatus() {
                    return status;
                }

                public List<TemperatureBeanX> getTemperature() {
                    return temperature;
                }

                public List<WindBeanX> getWind() {
                    return wind;
                }

                public List<Pres> getPres() {
                    return pres;
                }

                public List<HumidityBeanX> getHumidity() {
                    return humidity;
                }

                public List<CloudrateBeanX> getCloudrate() {
                    return cloudrate;
                }

                public List<PrecipitationBeanX> getPrecipitation() {
                    return precipitation;
                }

                public List<AstroBean> getAstro() {
                    return astro;
                }

                public List<SkyconBeanX> getSkycon() {
                    return skycon;
                }

                public List<SkyconBeanX> getSkycon_08h_20h() {
                    return skycon_08h_20h;
                }

                public List<SkyconBeanX> getSkycon_20h_32h() {
                    return skycon_20h_32h;
                }

                public List<UltravioletBean> getUltraviolet() {
                    return ultraviolet;
                }

                public List<DressingBean> getDressing() {
                    return dressing;
                }

                public List<Visibility> getVisibility() {
                    return visibility;
                }

                public List<CarWashingBean> getCarWashing() {
                    return carWashing;
                }

                public List<ColdRiskBean> getColdRisk() {
                    return coldRisk;
                }

                public List<AqiBeanX> getAqi() {
                    return aqi;
                }

                public List<Pm25BeanX> getPm25() {
                    return pm25;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setTemperature(List<TemperatureBeanX> temperature) {
                    this.temperature = temperature;
                }

                public void setWind(List<WindBeanX> wind) {
                    this.wind = wind;
                }

                public void setPres(List<Pres> pres) {
                    this.pres = pres;
                }

                public void setHumidity(List<HumidityBeanX> humidity) {
                    this.humidity = humidity;
                }

                public void setCloudrate(List<CloudrateBeanX> cloudrate) {
                    this.cloudrate = cloudrate;
                }

                public void setPrecipitation(List<PrecipitationBeanX> precipitation) {
                    this.precipitation = precipitation;
                }

                public void setAstro(List<AstroBean> astro) {
                    this.astro = astro;
                }

                public void setSkycon(List<SkyconBeanX> skycon) {
                    this.skycon = skycon;
                }

                public void setSkycon_08h_20h(List<SkyconBeanX> skycon_08h_20h) {
                    this.skycon_08h_20h = skycon_08h_20h;
                }

                public void setSkycon_20h_32h(List<SkyconBeanX> skycon_20h_32h) {
                    this.skycon_20h_32h = skycon_20h_32h;
                }

                public void setUltraviolet(List<UltravioletBean> ultraviolet) {
                    this.ultraviolet = ultraviolet;
                }

                public void setDressing(List<DressingBean> dressing) {
                    this.dressing = dressing;
                }

                public void setVisibility(List<Visibility> visibility) {
                    this.visibility = visibility;
                }

                public void setCarWashing(List<CarWashingBean> carWashing) {
                    this.carWashing = carWashing;
                }

                public void setColdRisk(List<ColdRiskBean> coldRisk) {
                    this.coldRisk = coldRisk;
                }

                public void setAqi(List<AqiBeanX> aqi) {
                    this.aqi = aqi;
                }

                public void setPm25(List<Pm25BeanX> pm25) {
                    this.pm25 = pm25;
                }

            /**
             * Nothing enforces min <= avg <= max. Each is set independently, and all three default
             * to 0.0.
             */
            public static class TemperatureBeanX  implements Serializable{

                private String date;
                private double max;
                private double avg;
                private double min;

                public String getDate() {
                    return date;
                }

                public double getMax() {
                    return max;
                }

                public double getAvg() {
                    return avg;
                }

                public double getMin() {
                    return min;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setMax(double max) {
                    this.max = max;
                }

                public void setAvg(double avg) {
                    this.avg = avg;
                }

                public void setMin(double min) {
                    this.min = min;
                }
            }

            /**
             * Wraps three speed/direction pairs in three separate classes of identical shape. Each
             * of max, avg and min may be null on its own, so reading getMax().getSpeed() needs a
             * null check on max first.
             */
            public static class WindBeanX  implements Serializable{


                private String date;

                private MaxBean max;

                private AvgBean avg;

                private MinBean min;

                public String getDate() {
                    return date;
                }

                public MaxBean getMax() {
                    return max;
                }

                public AvgBean getAvg() {
                    return avg;
                }

                public MinBean getMin() {
                    return min;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setMax(MaxBean max) {
                    this.max = max;
                }

                public void setAvg(AvgBean avg) {
                    this.avg = avg;
                }

                public void setMin(MinBean min) {
                    this.min = min;
                }

                /**
                 * Holds the same two doubles as AvgBean and MinBean. Because they are distinct
                 * types, an instance of one cannot be assigned to a field of another.
                 */
                public static class MaxBean implements Serializable {

                    private double direction;

                    private double speed;

                    public double getDirection() {
                        return direction;
                    }

                    public double getSpeed() {
                        return speed;
                    }

                    public void setDirection(double direction) {
                        this.direction = direction;
                    }

                    public void setSpeed(double speed) {
                        this.speed = speed;
                    }
                }

                public static class AvgBean implements Serializable {

                    private double direction;

                    private double speed;

                    public double getDirection() {
                        return direction;
                    }

                    public double getSpeed() {
                        return speed;
                    }

                    public void setDirection(double direction) {
                        this.direction = direction;
                    }

                    public void setSpeed(double speed) {
                        this.speed = speed;
                    }
                }

                public static class MinBean implements Serializable {

                    private double direction;

                    private double speed;

                    public double getDirection() {
                        return direction;
                    }

                    public double getSpeed() {
                        return speed;
                    }

                    public void setDirection(double direction) {
                        this.direction = direction;
                    }

                    public void setSpeed(double speed) {
                        this.speed = speed;
                    }
                }
            }

            /**
             * Named without the Bean or X suffix but shaped exactly like TemperatureBeanX. It is
             * used as the element type of DailyBean's pres list.
             */
            public static class Pres implements Serializable {


                private String date;

                private double max;

                private double avg;

                private double min;

                public String getDate() {
                    return date;
                }

                public double getMax() {
                    return max;
                }

                public double getAvg() {
                    return avg;
                }

                public double getMin() {
                    return min;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setMax(double max) {
                    this.max = max;
                }

                public void setAvg(double avg) {
                    this.avg = avg;
                }

                public void setMin(double min) {
                    this.min = min;
                }
            }

            /**
             * Daily counterpart to HourlyBean.HumidityBean. It keeps a date plus three aggregates
             * in place of one datetime/value pair.
             */
            public static class HumidityBeanX implements Serializable {


                private String date;

                private double max;

                private double avg;

                private double min;

                public String getDate() {
                    return date;
                }

                public double getMax() {
                    return max;
                }

                public double getAvg() {
                    return avg;
                }

                public double getMin() {
                    return min;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setMax(double max) {
                    this.max = max;
                }

                public void setAvg(double avg) {
                    this.avg = avg;
                }

                public void setMin(double min) {
                    this.min = min;
                }
            }

            /**
             * Holds three aggregates for one date, with the same shape and 0.0 defaults as the
             * other daily min/avg/max beans.
             */
            public static class CloudrateBeanX implements Serializable {


                private String date;

                private double max;

                private double avg;

                private double min;

                public String getDate() {
                    return date;
                }

                public double getMax() {
                    return max;
                }

                public double getAvg() {
                    return avg;
                }

                public double getMin() {
                    return min;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setMax(double max) {
                    this.max = max;
                }

                public void setAvg(double avg) {
                    this.avg = avg;
                }

                public void setMin(double min) {
                    this.min = min;
                }
            }

            /**
             * All three aggregates default to 0.0. A day whose values were never set therefore
             * reads the same as a day with zero for each.
             */
            public static class PrecipitationBeanX implements Serializable {
                private String date;

                private double max;

                private double avg;

                private double min;

                public String getDate() {
                    return date;
                }

                public double getMax() {
                    return max;
                }

                public double getAvg() {
                    return avg;
                }

                public double getMin() {
                    return min;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setMax(double max) {
                    this.max = max;
                }

                public void setAvg(double avg) {
                    this.avg = avg;
                }

                public void setMin(double min) {
                    this.min = min;
                }

            }

            /**
             * sunrise and sunset are separate wrapper classes of identical shape, each holding one
             * time String. Either may be null, so getSunrise().getTime() needs a check on the
             * wrapper first.
             */
            public static class AstroBean implements Serializable {

                private String date;
                private SunriseBean sunrise;
                private SunsetBean sunset;

                public String getDate() {
                    return date;
                }

                public SunriseBean getSunrise() {
                    return sunrise;
                }

                public SunsetBean getSunset() {
                    return sunset;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setSunrise(SunriseBean sunrise) {
                    this.sunrise = sunrise;
                }

                public void setSunset(SunsetBean sunset) {
                    this.sunset = sunset;
                }

                public static class SunriseBean implements Serializable {

                    /**
                     * time is kept as an uninterpreted String, with no parsing or format check
                     * here.
                     */
                    private String time;

                    public String getTime() {
                        return time;
                    }

                    public void setTime(String time) {
                        this.time = time;
                    }
                }

                public static class SunsetBean implements Serializable {

                    private String time;

                    public String getTime() {
                        return time;
                    }

                    public void setTime(String time) {
                        this.time = time;
                    }
                }
            }

            /**
             * Keyed by date rather than the hourly SkyconBean's datetime. value remains a String.
             */
            public static class SkyconBeanX implements Serializable {

                private String date;
                private String value;

                public String getDate() {
                    return date;
                }

                public String getValue() {
                    return value;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * index is a String here, while RealTimeBean's LifeIndex holds an int. Turning one
             * into the other needs an explicit parse, which throws NumberFormatException on
             * non-numeric text.
             */
            public static class UltravioletBean implements Serializable {

                private String datetime;
                private String index;
                private String desc;

                public String getDatetime() {
                    return datetime;
                }

                public String getIndex() {
                    return index;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public void setIndex(String index) {
                    this.index = index;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }

            /**
             * Has no counterpart among RealTimeBean's LifeIndex fields. It shares the
             * datetime/index/desc shape of UltravioletBean.
             */
            public static class DressingBean implements Serializable {

                private String datetime;
                private String index;
                private String desc;

                public String getDatetime() {
                    return datetime;
                }

                public String getIndex() {
                    return index;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public void setIndex(String index) {
                    this.index = index;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }

            /**
             * Must be referred to from outside as DailyBean.Visibility, since it is nested. Hourly
             * visibility entries use the separate VisibilityBean class, which holds a single value
             * instead of three aggregates.
             */
            public static class Visibility implements Serializable {

                private String date;
                private double max;
                private double avg;
                private double min;

                public String getDate() {
                    return date;
                }

                public double getMax() {
                    return max;
                }

                public double getAvg() {
                    return avg;
                }

                public double getMin() {
                    return min;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setMax(double max) {
                    this.max = max;
                }

                public void setAvg(double avg) {
                    this.avg = avg;
                }

                public void setMin(double min) {
                    this.min = min;
                }
            }

            /**
             * Has the same datetime/index/desc String shape as DressingBean. Its realtime
             * counterpart is RealTimeBean.carWashing, which holds index as an int.
             */
            public static class CarWashingBean  implements Serializable {

                private String datetime;
                private String index;
                private String desc;

                public String getDatetime() {
                    return datetime;
                }

                public String getIndex() {
                    return index;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public void setIndex(String index) {
                    this.index = index;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }

            /**
             * Has the same String-only shape as CarWashingBean. None of index, desc or datetime is
             * parsed or validated here.
             */
            public static class ColdRiskBean  implements Serializable {

                private String datetime;
                private String index;
                private String desc;

                public String getDatetime() {
                    return datetime;
                }

                public String getIndex() {
                    return index;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public void setIndex(String index) {
                    this.index = index;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }

            /**
             * None of max, avg or min is capped here, in contrast with the hourly AqiBean getter.
             */
            public static class AqiBeanX   implements Serializable {

                private String date;
                private double max;
                private double avg;
                private double min;

                public String getDate() {
                    return date;
                }

                public double getMax() {
                    return max;
                }

                public double getAvg() {
                    return avg;
                }

                public double getMin() {
                    return min;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setMax(double max) {
                    this.max = max;
                }

                public void setAvg(double avg) {
                    this.avg = avg;
                }

                public void setMin(double min) {
                    this.min = min;
                }
            }

            /**
             * Daily pm25 aggregates are doubles, whereas RealTimeBean.pm25 is an int. Copying a
             * value from here into there needs a cast that drops the fractional part.
             */
            public static class Pm25BeanX   implements Serializable {

                private String date;
                private double max;
                private double avg;
                private double min;

                public String getDate() {
                    return date;
                }

                public double getMax() {
                    return max;
                }

                public double getAvg() {
                    return avg;
                }

                public double getMin() {
                    return min;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setMax(double max) {
                    this.max = max;
                }

                public void setAvg(double avg) {
                    this.avg = avg;
                }

                public void setMin(double min) {
                    this.min = min;
                }
            }
        }



        /**
         * status and content are set independently. content may be null or empty whatever status
         * holds, so iterating it needs a null check on the list itself.
         */
        public static class AlertBean  implements Serializable {

            private String status;
            private List<AlertContentBean> content;

            public String getStatus() {
                return status;
            }

            public List<AlertContentBean> getContent() {
                return content;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setContent(List<AlertContentBean> content) {
                this.content = content;
            }

            /**
             * One alert entry. pubtimestamp is the only numeric field, a long defaulting to 0.
             * Every other field, including code, adcode, alertId and regionId, is a String kept
             * verbatim, so numeric-looking codes keep any leading zeros and compare as text.
             */
            public static class AlertContentBean  implements Serializable {


                private long pubtimestamp;

                private String province;

                /**
                 * This entry-level status is separate from AlertBean.status and from
                 * request_status. Setting one has no effect on the others.
                 */
                private String status;

                private String code;

                private String description;

                private String city;

                private String alertId;

                private String title;

                private String adcode;

                private String source;

                private String county;

                /**
                 * This location is a String, unlike the root's List<Double> location. The two are
                 * unrelated fields that only share a name.
                 */
                private String location;

                private String request_status;

                private String regionId;

                public long getPubtimestamp() {
                    return pubtimestamp;
                }

                public String getProvince() {
                    return province;
                }

                public String getStatus() {
                    return status;
                }

                public String getCode() {
                    return code;
                }

                public String getDescription() {
                    return description;
                }

                public String getCity() {
                    return city;
                }

                public String getAlertId() {
                    return alertId;
                }

                public String getTitle() {
                    return title;
                }

                public String getAdcode() {
                    return adcode;
                }

                public String getSource() {
                    return source;
                }

                public String getCounty() {
                    return county;
                }

                public String getLocation() {
                    return location;
                }

                public String getRequest_status() {
                    return request_status;
                }

                public String getRegionId() {
                    return regionId;
                }

                public void setPubtimestamp(long pubtimestamp) {
                    this.pubtimestamp = pubtimestamp;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public void setAlertId(String alertId) {
                    this.alertId = alertId;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setAdcode(String adcode) {
                    this.adcode = adcode;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public void setCounty(String county) {
                    this.county = county;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public void setRequest_status(String request_status) {
                    this.request_status = request_status;
                }

                public void setRegionId(String regionId) {
                    this.regionId = regionId;
                }
            }
        }
    }
}
