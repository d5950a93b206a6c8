/*
 * Maps four history lookup modes to the integer codes 0-3. parse scans values() and returns null
 * for an unmatched code.
 */
package com.fenmevex.api.enums;

public enum HisMode {

    NEXT(0),
    PREVIOUS(1),
    EXACT(2),
    INTER(3);

    private int num;

    HisMode(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static HisMode parse(int num) {
        for (HisMode hisMode : HisMode.values()) {
            if (hisMode.getNum() == num) {
                return hisMode;
            }
        }
        return null;
    }
}
