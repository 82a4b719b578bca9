/*
 * Scans a Facebook Graph response for the game's fan page and, on a match, hands the like result
 * to the UI thread. onCompleted walks the response's "data" array, compares each entry's id with
 * the face_book_page_id resource ignoring case, and stops at the first match. A
 * FreeGoldPageRunnable then runs through runOnUiThread.
 */
package talmelin.gamehd;

import com.facebook.Request.Callback;
import com.facebook.Response;

import gamebai.phom.tienlen.xito.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Graph callback
 *
 */
final class FreeGoldGraphCallback implements Callback {
  final FreeGoldActivity activity;
  
  /**
   * The Graph callback
   * 
   * @param act The get money activity
   */
  FreeGoldGraphCallback(final FreeGoldActivity act) {
    this.activity = act;
  }

  @Override
  public void onCompleted(final Response response) {
    final Runnable pageRunnable = new FreeGoldPageRunnable(this);
    boolean liked = false;
    
    try {
      if (response != null) {
        final JSONArray dataArray = (JSONArray) response.getGraphObject().getProperty("data");
        
        if (dataArray != null && dataArray.length() > 0) {
          JSONObject object = null;
          String id = null;
          
          for (int i = 0; i < dataArray.length(); i++) {
            object = dataArray.optJSONObject(i);
            
            if (object != null) {
              id = object.optString("id");
              
              if (id != null && this.activity.getResources().getString(R.string.face_book_page_id).equalsIgnoreCase(id)) {
                liked = true;
                
                break;
              }
            }
          }
        }
      }
      
      // With no match nothing is posted, so the like button is left as it is.
      if (liked) {
        this.activity.runOnUiThread(pageRunnable);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
