/*
 * Click listener for the screenshot library's share item, held as one eagerly created instance.
 * initScreenshotManager registers it, and each click forwards the item, image URI and position to
 * FeedbackScreenshotManager.shareScreenshot, which shares only the image.
 */
package com.meituan.qcs.r.android.module.feedback.screenshot;

import com.meituan.android.screenshot.listener.ScreenShotItemListener;
import com.meituan.android.screenshot.model.ScreenShotItemModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScreenshotShareListener
  implements ScreenShotItemListener
{
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Created when the class is initialised; getInstance always returns this same object.
   */
  private static final ScreenshotShareListener INSTANCE = new ScreenshotShareListener();
  
  public static ScreenShotItemListener getInstance()
  {
    return INSTANCE;
  }
  
  @Override
  public final void onItemClick(ScreenShotItemModel item, String imageUri, int itemPosition)
  {
    Object[] arrayOfObject = { item, imageUri, Integer.valueOf(itemPosition) };
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "7230c8d1d94551a1799c081114321b9e", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "7230c8d1d94551a1799c081114321b9e");return;}
    // All three arguments are forwarded unchanged, and shareScreenshot handles an empty imageUri
    // by only tracing.
    FeedbackScreenshotManager.shareScreenshot(item, imageUri, itemPosition);
  }
}
