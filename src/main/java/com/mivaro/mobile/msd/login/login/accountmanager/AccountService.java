/*
 * Bound service that returns the account authenticator's binder when the system binds with the
 * authenticator intent, creating one AccountAuthenticator on first use and reusing it for later
 * binds.
 */
package com.mivaro.mobile.msd.login.login.accountmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AccountService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		// Any other action gets a null binder, so the service is only usable for authenticator
		// binding.
		if ( intent.getAction().equals( android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT ) ) {
	    	return getAuthenticator().getIBinder();	
	    } else {
	    	return null;
	    }
	}

	AccountAuthenticator authenticator;

	private AccountAuthenticator getAuthenticator(){
		if(authenticator == null){
			authenticator = new AccountAuthenticator(this);
		}

		return authenticator;
	}
}
