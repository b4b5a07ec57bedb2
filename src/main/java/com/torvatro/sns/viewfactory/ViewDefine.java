package com.torvatro.sns.viewfactory;

import java.util.Arrays;

/**
 * The page ids MainPageFactory builds. JsCallHandler checks a page code from script against them
 * before opening it.
 */
public final class ViewDefine {

	private static final int[] VIEW_IDS = { 1100, 1200, 1201, 1210, 1300, 1301, 1400, 1500, 1600, 1601, 1700,
			1800, 1801, 1802, 1803, 1804, 2000, 2001, 2002, 2003, 2004, 2100, 2200, 2300, 2301, 2302, 2400, 2401,
			2403, 2405, 2500, 2600, 2700, 2701, 2702, 2800, 2900, 3100, 3200, 3300, 3400, 3500, 3501, 3502, 3503,
			3504, 3505, 3600, 3700, 3701, 3800, 3801, 3802, 3900, 3901 };

	public static boolean ViewIdIsExist(int id) {
		return Arrays.binarySearch(VIEW_IDS, id) >= 0;
	}
}
