/*
 * Static score helpers driven by mutable static multipliers. Every penalty returns a negated
 * product, and bonusChain returns a positive one.
 */
package archer.common;

public final class ScoreCalculator {

    public static int firstMultiplier = 20;
    public static int secondMultiplier = 14;
    public static int thirdMultiplier = 20;
    public static int fourthMultiplier = 20;
    public static int fifthMultiplier = 20;

    public static int penaltyByB(int numCardinals) {
        return -(numCardinals * secondMultiplier);
    }

    public static int penaltyProduct(int x, int y) {
        return -(x * y);
    }

    public static int penaltyByC(int numTigers) {
        return -(numTigers * thirdMultiplier);
    }

    public static int penaltyPairProduct(int x, int y) {
        return -(x * y);
    }

    public static int applyCommission(int a, int b) {
        // Computed in float and truncated toward zero: 10 and 7 give 70 * 0.95 = 66.5, so 66.
        return (int) (a * b * (1F - 0.05F));
    }

    public static int penaltyByAChain(int numChess, int extraDoubledMoves) {
        // Zero when extraDoubledMoves is 1; 2 pieces and 3 moves give -(2*20*2) = -80.
        return -(numChess * firstMultiplier * (extraDoubledMoves - 1));
    }

    public static int penaltyByA(int numChess) {
        return -(numChess * firstMultiplier);
    }

    public static int penaltyByD(int numPigs) {
        return -(numPigs * fourthMultiplier);
    }

    public static int bonusChain(int extraDoubledMoves, int numBuffaloes) {
        // With one buffalo the bonus is 0; 3 moves and 2 buffaloes give 20*3*1 = 60.
        return fifthMultiplier * extraDoubledMoves * (numBuffaloes - 1);
    }

}
