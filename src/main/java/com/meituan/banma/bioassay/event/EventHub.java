/*
 * Defines a plain event value that pairs an integer code with a text message, both public fields
 * filled in by the constructor.
 */
package com.meituan.banma.bioassay.event;

import com.meituan.robust.ChangeQuickRedirect;

public final class EventHub
{
    public static ChangeQuickRedirect patchRedirect;

    public static final class BioassayEvent {
        
        public static ChangeQuickRedirect patchRedirect;
        public BioassayEvent(int i, String s)
        {
            code = i;
            message = s;
        }

        public int code;
        public String message;

    }
}
