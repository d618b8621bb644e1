/* Stand-in for Google Play services' Account API (Plus.AccountApi): no account is kept, so both calls just succeed. */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class Account {

	public void clearDefaultAccount(GoogleApiClient client) {
	}

	public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client) {
		return new PendingResult<Status>(new Status(0));
	}
}
