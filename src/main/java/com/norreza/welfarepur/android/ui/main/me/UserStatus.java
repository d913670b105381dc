package com.norreza.welfarepur.android.ui.main.me;

/**
 * Where the user stands in the direct-sell application, kept for the running process: the entry
 * the application was started from (1 = the Me tab) and whether the shop information has been
 * filled in (1) or not (0).
 */
class UserStatus {
    private static int directSellEntry;
    private static int directSellInfoStatus;

    static void setDirectSellEntry(int entry) {
        directSellEntry = entry;
    }

    static int getDirectSellInfoStatus() {
        return directSellInfoStatus;
    }
}
