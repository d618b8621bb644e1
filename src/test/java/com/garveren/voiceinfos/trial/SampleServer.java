/*
 * A JUnit rule around StandInServer: before() starts it on the sample data and after() stops it,
 * so each test under the rule gets its own running server.
 */
package com.garveren.voiceinfos.trial;

import java.nio.file.Paths;

import org.junit.rules.ExternalResource;

import standin.StandInServer;

/** The stand-in server on its sample data, at 127.0.0.1:8642 where the app's settings point (after() takes it down, before() back up). */
public class SampleServer extends ExternalResource {

	private StandInServer server;

	@Override
	public void before() throws Exception {
		server = StandInServer.start(Paths.get("stubs/server/data"), 8642);
	}

	@Override
	public void after() {
		server.stop();
	}
}
