package com.hihonor.adsdk.base;

/** Stand-in for the Honor ad SDK, which no registry serves: what one ad request asks for. */
public class AdSlot {
    private final String slotId;
    private final int renderType;

    private AdSlot(Builder builder) {
        slotId = builder.slotId;
        renderType = builder.renderType;
    }

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
        private String slotId;
        private int renderType;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setRenderType(int renderType) {
            this.renderType = renderType;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
