/*
 * Holds swipe-back settings as public mutable fields, seeded with fixed defaults in the
 * constructor, and hands out one shared lazily created instance through getInstance, so a change
 * made to that instance's fields is visible to every later caller of getInstance.
 */
package com.dianping.swipeback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SwipeConfig {
   public static ChangeQuickRedirect changeQuickRedirect;
   public int animationDuration;
   public boolean enabled;
   public int edgeWidth;
   public String[] excludedActivities;
   public String[] excludedClasses;
   /**
    * Shared instance, null until the first getInstance call creates it.
    */
   static SwipeConfig instance;
   public int minVelocity;
   public int percentThreshold;

   public SwipeConfig() {
      Object[] params = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      // Hands the call to a hotfix patch when one is installed
      if(PatchProxy.isSupport(params, this, redirect, false, "4256a82f6e8dac8c2381cef5207a293c", 4611686018427387904L)) {
         PatchProxy.accessDispatch(params, this, redirect, false, "4256a82f6e8dac8c2381cef5207a293c");
      } else {
         this.enabled = true;
         this.edgeWidth = 100;
         this.minVelocity = 300;
         this.percentThreshold = 80;
         this.animationDuration = 800;
         this.enabled = true;
         this.edgeWidth = 100;
         this.minVelocity = 300;
         this.percentThreshold = 80;
         this.animationDuration = 800;
         // The exclusion arrays start empty rather than null.
         this.excludedActivities = new String[0];
         this.excludedClasses = new String[0];
      }
   }

   public static SwipeConfig getInstance() {
      Object[] params = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      // When a patch handles the call, its returned object is used and the lazy instance below is
      // neither read nor created.
      if(PatchProxy.isSupport(params, (Object)null, redirect, true, "537f56af43d373317c6d807f6ddcb17f", 4611686018427387904L)) {
         return (SwipeConfig)PatchProxy.accessDispatch(params, (Object)null, redirect, true, "537f56af43d373317c6d807f6ddcb17f");
      } else {
         // Only the first unpatched call constructs; later calls return that same object.
         if(instance == null) {
            instance = new SwipeConfig();
         }

         return instance;
      }
   }
}
