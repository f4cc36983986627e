// Stand-in for GDT Action's entry point (com.qq.gdt.action, not served), called members only:
// each action is printed (tag "GDTAction").
package com.qq.gdt.action;

import android.util.Log;

public class GDTAction {
    /**
     * Only logged in this stub; the real SDK reports the action.
     */
    public static void logAction(String action) {
        Log.i("GDTAction", action);
    }
}
