/*
 * Contract for receiving the OAuth verifier taken from the login redirect, which may be null.
 */
package com.garveren.voiceinfos.trial.linkedin;

interface OAuthVerifierListener
{
	public void onVerifierReceived(String verifier);
}
