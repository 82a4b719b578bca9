/*
 * Callback that receives the clicked button view and the action it stands for.
 */
package archer.client.menu;

import android.view.View;

public interface MenuItemClickListener {

	public void onClick(View v, MenuAction menuItem);

}
