/*
 * Models a user response: an exception message, a result message and a status code, with nested
 * types for account and VIP details. The outer String getters return an empty string instead of
 * null. resultMsg is held as a plain String, and nothing here turns it into a ResultMsgDTO, so the
 * nested types are filled separately. The nested getters return raw values, including null.
 */
package com.lu.ashionweather.bean;

public class UserBean {

    private String exceptionMsg;
    /**
     * Kept as a String even though ResultMsgDTO exists below; any parsing into that type happens
     * outside this class.
     */
    private String resultMsg;
    private int resultStatus;

    public String getExceptionMsg() {
        return exceptionMsg == null ? "" : exceptionMsg;
    }

    public String getResultMsg() {
        return resultMsg == null ? "" : resultMsg;
    }

    /**
     * Returns 0 when never set; no meaning for status values is defined here.
     */
    public int getResultStatus() {
        return resultStatus;
    }

    public void setExceptionMsg(String exceptionMsg) {
        this.exceptionMsg = exceptionMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    /**
     * Static nested, so instances need no UserBean. Unlike the outer class, none of its String
     * getters replaces null with an empty string.
     */
    public static class ResultMsgDTO {

        /**
         * Plain int, 0 until set; this class attaches no meaning to particular values.
         */
        private int loginStatus;
        private String telphone;
        private int userId;
        private String userName;
        /**
         * Together with the start and end times, held as a String with no format or order enforced
         * here.
         */
        private String vipAppver;
        private String vipEndTime;
        /**
         * May be null; getVipEntity returns it unchanged.
         */
        private VipEntityDTO vipEntity;
        private String vipStartTime;
        /**
         * An int status, independent of the start and end times; nothing here checks that they
         * agree.
         */
        private int vipStatus;

        public int getLoginStatus() {
            return loginStatus;
        }

        public String getTelphone() {
            return telphone;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getVipAppver() {
            return vipAppver;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public VipEntityDTO getVipEntity() {
            return vipEntity;
        }

        public String getVipStartTime() {
            return vipStartTime;
        }

        public int getVipStatus() {
            return vipStatus;
        }

        public void setLoginStatus(int loginStatus) {
            this.loginStatus = loginStatus;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setVipAppver(String vipAppver) {
            this.vipAppver = vipAppver;
        }

        public void setVipEndTime(String vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        public void setVipEntity(VipEntityDTO vipEntity) {
            this.vipEntity = vipEntity;
        }

        public void setVipStartTime(String vipStartTime) {
            this.vipStartTime = vipStartTime;
        }

        public void setVipStatus(int vipStatus) {
            this.vipStatus = vipStatus;
        }

        /**
         * Describes one VIP offer. The prices are doubles, so decimal amounts such as 0.1 are not
         * stored exactly.
         */
        public static class VipEntityDTO {

            private int clientType;
            private String vipActivityDesc;
            private String vipDecr;
            private int vipId;
            private int vipLev;
            private String vipName;
            /**
             * The three price fields are stored independently; nothing here derives one from
             * another or compares them.
             */
            private double vipOldPrice;
            private double vipPrice;
            private String vipPriceDesc;
            private double vipProPrice;
            private String vipTitle;
            /**
             * Like clientType, vipId and vipLev, this int is 0 until set.
             */
            private int visibleType;

            public int getClientType() {
                return clientType;
            }

            public String getVipActivityDesc() {
                return vipActivityDesc;
            }

            public String getVipDecr() {
                return vipDecr;
            }

            public int getVipId() {
                return vipId;
            }

            public int getVipLev() {
                return vipLev;
            }

            public String getVipName() {
                return vipName;
            }

            public double getVipOldPrice() {
                return vipOldPrice;
            }

            public double getVipPrice() {
                return vipPrice;
            }

            public String getVipPriceDesc() {
                return vipPriceDesc;
            }

            public double getVipProPrice() {
                return vipProPrice;
            }

            public String getVipTitle() {
                return vipTitle;
            }

            public int getVisibleType() {
                return visibleType;
            }

            public void setClientType(int clientType) {
                this.clientType = clientType;
            }

            public void setVipActivityDesc(String vipActivityDesc) {
                this.vipActivityDesc = vipActivityDesc;
            }

            public void setVipDecr(String vipDecr) {
                this.vipDecr = vipDecr;
            }

            public void setVipId(int vipId) {
                this.vipId = vipId;
            }

            public void setVipLev(int vipLev) {
                this.vipLev = vipLev;
            }

            public void setVipName(String vipName) {
                this.vipName = vipName;
            }

            public void setVipOldPrice(double vipOldPrice) {
                this.vipOldPrice = vipOldPrice;
            }

            public void setVipPrice(double vipPrice) {
                this.vipPrice = vipPrice;
            }

            public void setVipPriceDesc(String vipPriceDesc) {
                this.vipPriceDesc = vipPriceDesc;
            }

            public void setVipProPrice(double vipProPrice) {
                this.vipProPrice = vipProPrice;
            }

            public void setVipTitle(String vipTitle) {
                this.vipTitle = vipTitle;
            }

            public void setVisibleType(int visibleType) {
                this.visibleType = visibleType;
            }
        }
    }
}
