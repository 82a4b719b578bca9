/*
 * Callback receiving the numeric id of a smiley tapped in SmileyWidget.
 */
package archer.client.widget;

public interface OnSmileyClickListener {

	void onSmileyClick(int smileyId);

}
