package com.cmcm.newssdk.onews.model;

/** Stand-in for the Cheetah Mobile (cmcm) news SDK, which no registry serves: one news scenario (type, page,
 * category). */
public class ONewsScenario {
    public final byte type;
    public final byte page;
    public final byte category;

    private ONewsScenario(byte type, byte page, byte category) {
        this.type = type;
        this.page = page;
        this.category = category;
    }

    public static ONewsScenario create(byte type, byte page, byte category) {
        return new ONewsScenario(type, page, category);
    }
}
