/*
 * Builds the action settings put on the Intent that starts face detection. attachActions draws one
 * action type, wraps it in a single ActionBean, and stores both the one-item list and the type as
 * extras on the same Intent, which it returns.
 */
package com.meituan.qcs.rider.module.face.mt;

import android.content.Intent;
import android.os.Parcelable;

import com.meituan.banma.bioassay.bean.ActionBean;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 人脸检测 动作帮助类
 */
public final class MtFaceActionUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "Face-MtFaceActionUtil";

    /**
     * Duration given to every ActionBean built here.
     */
    public static final int DEFAULT_DURATION = 8;

    /**
     * Exclusive upper bound for the random draw, so the raw values are 0, 1 or 2.
     */
    public static final int RANDOM_TYPE_COUNT = 3;

    /**
     * 添加 actions 至 Intent
     */
    public static Intent attachActions(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8dbe68a9936b504c140cebe07769371c", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8dbe68a9936b504c140cebe07769371c");
        }
        final List<ActionBean> actions = new ArrayList<>();
        final int randomActionType = randomActionType();
        actions.add(createActionBean(randomActionType, 0));

        // The cast holds because actions was created as an ArrayList; the same type goes into both
        // extras, so the listed action and bestFrameActionType always agree.
        intent.putParcelableArrayListExtra("bioassayActions", (ArrayList<? extends Parcelable>) actions);
        intent.putExtra("bestFrameActionType", randomActionType);
        return intent;
    }

    private static int randomActionType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e079a1c8bdbc52f282c865512c9e8d68", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e079a1c8bdbc52f282c865512c9e8d68")).intValue();
        }
        final int randomType = new Random().nextInt(MtFaceActionUtil.RANDOM_TYPE_COUNT);
        Logger.trace(TAG, "before randomType:" + randomType);
        // 随机值 1 和 2 都换为 3
        int finalRandomType = randomType;
        // Trace: a draw of 1 becomes 3, and the next check then sees 3, not 2, so it stays 3; a
        // draw of 2 becomes 3; a draw of 0 is kept. The result is 0 one time in three and 3
        // otherwise.
        if (finalRandomType == 1) {
            finalRandomType += 2;
        }
        if (finalRandomType == 2) {
            finalRandomType = 3;
        }
        Logger.trace(TAG, "final randomType:" + finalRandomType);
        return finalRandomType;
    }

    private static ActionBean createActionBean(int type, int order) {
        Object[] objArr = {type, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cdf6ca04d1c2f25bd60a6bc58557fec8", 4611686018427387904L)) {
            return (ActionBean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cdf6ca04d1c2f25bd60a6bc58557fec8");
        }
        // Every bean gets order 0 and DEFAULT_DURATION; only the type varies between calls.
        final ActionBean actionBean = new ActionBean();
        actionBean.order = 0;
        actionBean.type = type;
        actionBean.duration = DEFAULT_DURATION;
        return actionBean;
    }

}
