/*
 * Vertical placement choices: top or bottom.
 */
package app.dialog;

public enum VerticalPosition
{
	TOP,
	BOTTOM
}
