/*
 * Constant lookup tables held in public static arrays. pointTable and groupCodes both have 24
 * entries. The static block sets groupCodes only at some indexes; the rest (7, 9, 13, 19, 22) stay
 * 0, and each of those holds 90 in pointTable.
 */
package archer.common;

public final class GameTables {

    public static final int[] pointTable = {
            30, 43, 15, 7,
            30, 28, 43, 90,
            28, 90, 30, 20,
            43, 90, 43, 25,
            30, 20, 30, 90,
            28, 30, 90, 28
    };

    public static final int[] groupCodes = new int[24];

    static {
        groupCodes[0]  = 1;
        groupCodes[1]  = 2;
        groupCodes[2]  = 8;
        groupCodes[3]  = 9;
        groupCodes[4]  = 1;
        groupCodes[5]  = 5;
        groupCodes[6]  = 3;
        groupCodes[8]  = 4;
        groupCodes[10] = 1;
        groupCodes[11] = 6;
        groupCodes[12] = 2;
        groupCodes[14] = 3;
        groupCodes[15] = 7;
        groupCodes[16] = 1;
        groupCodes[17] = 6;
        groupCodes[18] = 1;
        groupCodes[20] = 4;
        groupCodes[21] = 1;
        groupCodes[23] = 5;
    };

    public static final int[] stakes = {
            2, 5, 10, 10, 15, 15, 20, 30, 50, 100
    };

    public static final int[] prizes = {
            200, 500, 2000, 5000
    };

    /**
     * Values are written as minutes times 60, giving 600, 1200, 3600 and 7200.
     */
    public static final int[] timeLimits = {
            10 * 60, 20 * 60, 60 * 60, 120 * 60
    };

}
