package com.garveren.voiceinfos.trial.facebook;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Forwards every session state change to the settings screen, which marks the source connected
 * while the session is open.
 */
class SessionListener implements Session.StatusCallback {
        final Facebook_Main_Settings settings;

        SessionListener(Facebook_Main_Settings settings) {
            this.settings = settings;
        }

		@Override
		public void call(Session session, SessionState state, Exception exception) {
			settings.onSessionStateChanged(session, state, exception);			
		}

    }
