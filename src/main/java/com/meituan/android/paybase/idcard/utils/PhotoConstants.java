/*
 * String keys and fixed values shared by screens that pick and pass photos, covering intent extra
 * names, a selection mode, a selection cap, result keys and one action string.
 */
package com.meituan.android.paybase.idcard.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class PhotoConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Mode values passed under PHOTO_MODE_EXTRA, where 0 means a single photo and 1 means several.
     */
    public interface PhotoModeType {
        int SINGLE = 0;
        int MULTIPLE = 1;
    }

    public static final String MAX_SELECT_NUM_EXTRA = "MAX_SELECT_NUM";

    public static final String PHOTO_PATHS_EXTRA = "PHOTO_PATHS";

    public static final String PHOTO_DIR_NAME_EXTRA = "PHOTO_DIR_NAME";

    public static final String PHOTO_SELECTED_PATHS_EXTRA = "PHOTO_SELECTED_PATHS";

    public static final String PHOTO_MODE_EXTRA = "PHOTO_MODE";

    public static final String PHOTO_FROM_EXTRA = "PHOTO_FROM";

    public static final String POSITION_EXTRA = "POSITION";

    /**
     * Upper bound of nine photos for a multiple selection; callers pass their own limit under
     * MAX_SELECT_NUM_EXTRA.
     */
    public static final int MAX_SELECT_COUNT = 9;

    public static final String DATA_KEY = "data";

    public static final String MEDIA_CHANGE_ACTION = "com.meituan.fd.xiaodai.photo.media_change_action";

    /**
     * Keys under which the ID card front, back and hold image URLs and the user's name and ID
     * number are put into a result.
     */
    public static final String FRONT_URL_KEY = "frontUrl";
    public static final String BACK_URL_KEY = "backUrl";
    public static final String HOLD_URL_KEY = "holdUrl";
    public static final String USER_NAME_KEY = "userName";
    public static final String USER_ID_CARD_KEY = "userIdCard";


}
