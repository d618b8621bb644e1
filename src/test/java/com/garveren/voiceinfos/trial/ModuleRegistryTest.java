/*
 * Builds a ModuleRegistry from the application context and checks its contents. It holds thirteen
 * modules, each under a distinct id, and known ids map to their module classes. The advert module
 * is left out of the names offered for adding, which leaves twelve.
 */
package com.garveren.voiceinfos.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.SourceCatalog.ModuleRegistry;
import com.garveren.voiceinfos.trial.advert.AdvertSection;
import com.garveren.voiceinfos.trial.linkedin.LinkedinSource;
import com.garveren.voiceinfos.trial.sms.SmsChannel;
import com.garveren.voiceinfos.trial.stocks.StocksModule;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModuleRegistryTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void holdsEveryChannelUnderItsOwnId() {
		ModuleRegistry registry = new ModuleRegistry(context);
		assertEquals(13, registry.getModules().size());
		HashSet<Integer> ids = new HashSet<Integer>();
		// HashSet.add returns false for a value already present, so any repeated id fails here.
		for (Module m : registry.getModules()) assertTrue(ids.add(m.getId()));
		assertTrue(registry.getModuleById(AppConstants.smsId) instanceof SmsChannel);
		assertTrue(registry.getModuleById(7) instanceof StocksModule);
		assertTrue(registry.getModuleById(11) instanceof LinkedinSource);
		assertTrue(registry.getModuleById(AppConstants.primaryId) instanceof AdvertSection);
	}

	@Test
	public void theAdvertStaysOutOfTheAddDialog() {
		ModuleRegistry registry = new ModuleRegistry(context);
		assertEquals(12, registry.getNames(context).size());
		// The advert's name comes from a fresh AdvertSection, so the check compares localized
		// names, not instances; containsName with the localized SMS string shows that lookup by
		// name works for an ordinary channel.
		assertFalse(registry.getNames(context).contains(new AdvertSection().getName(context)));
		assertTrue(registry.containsName(context.getString(R.string.sms), context));
	}
}
