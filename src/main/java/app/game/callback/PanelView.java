/*
 * Extension of the base view that adds no methods of its own.
 */
package app.game.callback;

public interface PanelView extends BaseView {
}
