package com.meituan.qcs.android.camera;

/**
 * What the camera is taking a photo of; the value is the card type a caller passes as the "type"
 * argument, and decides the mask over the preview.
 */
public enum CameraType {
    Other(0),
    IDCard_Face(1),
    IDCard_Reverse(2),
    DriverCard(3),
    DriverCardAndCarNum(4),
    CARD_IN_HAND(5);

    private final int value;

    CameraType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value gives Other.
     */
    public static CameraType fromValue(int value) {
        for (CameraType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Other;
    }
}
