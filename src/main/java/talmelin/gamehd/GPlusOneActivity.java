/*
 * Screen that hosts a sign-in button and a +1 button for the game's store listing, then grants a
 * coin bonus. It builds plusClient once in onCreate and keeps the latest value handed to a(a_2) in
 * connectionResult so a sign-in click can act on it. The pendingSignIn flag links onClick to
 * onActivityResult, which posts GPlusShareRunnable for request code 0 only when no sign-in was
 * pending. setSoundEnabled and setMusicEnabled act as result callbacks: the first posts a failure
 * runnable, and the second adds GameConfig.gplusOneBonus to the GameClient balance and shows it.
 */
package talmelin.gamehd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.common.SignInButton;
import com.google.android.gms.plus.PlusOneButton;

import app.net.handler.BaseHandler;
import app.net.handler.LobbyPacketHandler;
import app.game.callback.SoundView;
import archer.client.utils.GameConfig;
import gamebai.phom.tienlen.xito.R;
import org.network.core.client.GameClient;

public class GPlusOneActivity extends BaseActivity implements SoundView,View.OnClickListener,
		com.google.android.gms.common.c,com.google.android.gms.common.d{
      private com.google.android.gms.common.a_2 connectionResult;
	// The client to interact with Google APIs.
	  private com.google.android.gms.plus.a_2 plusClient;
	  private boolean pendingSignIn=false;
	  SignInButton signInButton;
	  PlusOneButton plusOneButton;
	 
	  @Override
	  protected final void onFirstResume() {
	     super.onFirstResume();
	   // Queued once, on the first resume only, through postTask.
	   postTask(new GPlusOneRunnable(this));
	  }
	  @Override
		protected final BaseHandler createHandler() {
			BaseHandler delegate = new LobbyPacketHandler(this);
			return delegate;
		}
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.gplusone);
	    // The client built here is reused by onStart, onStop and the click and result handlers.
	    plusClient = new com.google.android.gms.plus.b(this,this,this).a();
	    signInButton=(SignInButton) findViewById(R.id.sign_in_button);
	    signInButton.setOnClickListener(this);
	    plusOneButton=(PlusOneButton) findViewById(R.id.plus_one_standard_ann_button);
	  }
	  @Override
	  protected void onResume() {
	      super.onResume();
	      // URL to be +1'd by the button
	      plusOneButton.a(
	              String.format("https://market.android.com/details?id=%s",GameConfig.packageName));
	  }
	  @Override
	  public void onStart() {
	    super.onStart();
	    plusClient.a();
	  }
	  
	  @Override
	  public void onStop() {
	    plusClient.d();
	    super.onStop();
	  }
	  @Override
	public void onClick(View view) {
	    switch (view.getId()) {
	      case R.id.sign_in_button:
	        int available = com.google.android.gms.common.f.a(this);
	    	// A nonzero value sets pendingSignIn and shows dialog 1, whose content onCreateDialog
	    	// derives from a fresh call to the same check.
	    	if (available != 0) {
	    	  pendingSignIn=true;
	          this.showDialog(1);
	          return;
	         
	    	}
	    	// connectionResult stays null until a(a_2) has been called, and until then the user
	    	// gets the wait message. pendingSignIn is set first so the following result skips the
	    	// share step; if sending fails, the flag is cleared and the client call is repeated.
	    	if(connectionResult!=null){
	    			    	    try {
	    			    	        	pendingSignIn=true;
	    			    	          connectionResult.a(this);
	    			    	        } catch (IntentSender.SendIntentException e) {
	    			    	          // Try connecting again.
	    			    	        	pendingSignIn=false;
	    			    	        	plusClient.a();
	    			    	        }
	    	}
	    	else this.showError(this.getResources().getString(R.string.sign_in_google_plus_wait));
	       }
	  }
	  @Override
	  protected Dialog onCreateDialog(int id) {
	    	Dialog dialog;
	    	switch (id) {
	    	case 1:
	    	  int available = com.google.android.gms.common.f.a(this);
	    	  // Returning null for zero means no dialog is shown; otherwise the result of f.b
	    	  // selects between the library's own dialog and a generic error alert.
	    	  if (available == 0) {	    		 
	    	    return null;
	    	  }
	    	  if (com.google.android.gms.common.f.b(available)) {
	    		dialog = com.google.android.gms.common.f.a(available,this);
    	      return dialog;
	    	  }else{
	    		dialog = new AlertDialog.Builder(this).setMessage(
	    	  	      R.string.plus_generic_error).setCancelable(true).create();
	    	  	 return dialog;
	    	  }
 
	    	default:
	    	  dialog = super.onCreateDialog(id);
	    	}
	    	return dialog;
	    }
	  @Override
	  public void onActivityResult(int requestCode, int responseCode,
			  										          Intent intent) {
		 // pendingSignIn is read before the reset below, which keeps a sign-in return from posting
		 // GPlusShareRunnable; the flag is then cleared for every result.
		 if(!pendingSignIn&& requestCode ==0){
			   postTask(new GPlusShareRunnable(this));
		   }
		 //For Google +1
		 pendingSignIn=false;
	     // For request code 1 or 2 with RESULT_OK, the client call is repeated only when both b()
	     // and c() return false.
	     if ((requestCode == 1 || requestCode == 2) && (responseCode == RESULT_OK)) {
	        if (!plusClient.b() && !plusClient.c()) {
	          plusClient.a();
	        }
	      }
	  }

	@Override
	public final void a() {
		plusClient.a();
		
	}

	@Override
	public final void a(com.google.android.gms.common.a_2 connectionResult) {
	    // Kept for the next sign-in click, which uses it in onClick.
	    this.connectionResult = connectionResult;
	  }

	@Override
	public final void setSoundEnabled(boolean connected) {
		this.hideLoading2();
		// The connected flag is handed to GPlusFailedRunnable, which is run through runOnUiThread.
		Runnable r=new GPlusFailedRunnable(this,connected);
		this.runOnUiThread(r);
	}

	@Override
	public final void setMusicEnabled(boolean enabled) {
		this.hideLoading2();
		if(enabled){
			// The bonus is added to the GameClient balance before the UI runnable shows the same
			// amount; a false argument shows the cannot-get-bonus error instead.
			int gap=GameConfig.gplusOneBonus;
			GameClient.getInstance().addMoney(gap);
			this.runOnUiThread(new GPlusBonusRunnable(this,gap));
		}else{
		this.showError(this.getResources().getString(R.string.msg_cannot_get_bonus));
		}
	}
	
}
