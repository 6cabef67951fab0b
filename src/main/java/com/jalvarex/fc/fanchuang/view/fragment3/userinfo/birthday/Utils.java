/*
 * Package-private helpers for comparing a WheelCalendar's leading fields and for hiding views.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday;

import android.view.View;

class Utils {

    /**
     * Compares the first comp.length fields of now in year, month, day, hour order; for example,
     * (now, 2000, 5) is true only if now.year is 2000 and now.month is 5. Zero values or more than
     * four values return false, and minute is never compared.
     */
    public static boolean isTimeEquals(WheelCalendar now, int... comp) {
        boolean result = true;
        switch (comp.length) {
            case 1:
                result = (now.year == comp[0]);
                break;
            case 2:
                result = (now.year == comp[0])
                        && (now.month == comp[1]);
                break;
            case 3:
                result = (now.year == comp[0])
                        && (now.month == comp[1])
                        && (now.day == comp[2]);
                break;
            case 4:
                result = (now.year == comp[0])
                        && (now.month == comp[1])
                        && (now.day == comp[2])
                        && (now.hour == comp[3])
                ;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    public static void hideViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
    }
}
