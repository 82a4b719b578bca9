/*
 * Shows the result of a password reset. It puts the returned email into the login form's password
 * input and opens a confirmation dialog whose text is built from a resource template.
 */
package talmelin.gamehd;

import archer.client.utils.ClientUtils;
import gamebai.phom.tienlen.xito.R;

final class ForgotPasswordSuccess implements Runnable {
   final LoginActivity activity;
   private final String email;

   ForgotPasswordSuccess(LoginActivity activity, String email) {
      this.activity = activity;
      this.email = email;
   }

   public final void run() {
      this.activity.passwordInput.setText(this.email);
      String template = this.activity.getResources().getString(R.string.forgot_password_return);
      // String.format puts the email into the template. A template that asks for more arguments
      // than this one would throw MissingFormatArgumentException.
      ClientUtils.showConfirmDialog(this.activity, String.format(template, new Object[]{this.email}));
   }
}
