/*
 * Completes the OAuth login once the verifier arrives. It exchanges the request token and the
 * verifier for an access token and builds an API client from that token. It then copies the token
 * and its secret into the settings' source, and enables and initializes that source.
 */
package com.garveren.voiceinfos.trial.linkedin;

class AccessTokenCallback implements OAuthVerifierListener
{
	final Linkedin_Main_Settings settings; 

	AccessTokenCallback(Linkedin_Main_Settings settings) 
	{
		this.settings = settings;
	}

	@Override
	public void onVerifierReceived(String verifier)
	{
		try
		{
			// The OAuth service and request token are static fields on LinkedinLoginDialog, so
			// they must be set before any verifier arrives.
			settings.accessToken = LinkedinLoginDialog.oauthService.getOAuthAccessToken(LinkedinLoginDialog.requestToken, verifier);
			LinkedinLoginDialog.apiClientFactory.createLinkedInApiClient(settings.accessToken);
			settings.apiClient = settings.apiClientFactory.createLinkedInApiClient(settings.accessToken);
			settings.source.token = settings.accessToken.getToken();
			settings.source.secret = settings.accessToken.getTokenSecret();
			settings.source.setEnabled(true);
			settings.source.init(settings);
		}
		catch (Exception e)
		{
			// Any failure is only printed, and fields assigned before the failing step keep their
			// new values.
			e.printStackTrace();
		}
	}
}
