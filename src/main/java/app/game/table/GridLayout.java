/*
 * Lays items out in two rows. Even indexes go on the upper row and odd indexes sit cellHeight2
 * lower, and each pair shares column n / 2, with columns spaced cellWidth2 apart.
 */
package app.game.table;

public final class GridLayout extends SpriteLayout
{
    @Override
    protected final float cellX(final int n) {
        float n2 = this.x;
        if (this.autoCenter) {
            // For example, 5 items with cellWidth2 40 and cellWidth 30 give 3 columns and a span
            // of 2 * 40 + 30 = 110, so the start moves to x - 55.
            n2 = this.x - (((this.size() + 1) / 2 - 1) * this.cellWidth2 + this.cellWidth) / 2.0f;
        }
        return n2 + n / 2 * this.cellWidth2;
    }
    
    @Override
    protected final float cellY(final int n) {
        return this.y - this.cellHeight / 2 + this.cellHeight2 * (n % 2);
    }
}
