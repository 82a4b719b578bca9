/*
 * Pairs a mutable row and column with the fixed SlotScene passed at construction.
 */
package archer.client.game2;

final class Cell
{
    public int row;
    public int column;
    final SlotScene owner;
    
    Cell(SlotScene scene) {
        this.owner = scene;
    }
}
