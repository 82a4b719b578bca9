/*
 * Horizontal alignment choices: left, centered or right.
 */
package app.dialog;

public enum Alignment
{
	LEFT,
	CENTER,
	RIGHT
}
