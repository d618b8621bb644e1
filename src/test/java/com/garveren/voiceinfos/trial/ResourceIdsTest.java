/*
 * Pairs each generated R resource class with an ids class and compares them by reflection. For
 * every public field of the R class that the ids class also declares by name, the two int values
 * must match. Names the ids class lacks are skipped. The final count guards against a run that
 * silently compares nothing, e.g. when no names match.
 */
package com.garveren.voiceinfos.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/** R, made by aapt, keeps the numbers that the *Ids classes record for every resource defined. */
public class ResourceIdsTest {

	@Test
	public void generatedNumbersMatchTheIdsClasses() throws Exception {
		Class<?>[][] pairs = { { R.string.class, StringResourceIds.class }, { R.id.class, ViewIds.class },
				{ R.layout.class, LayoutIds.class }, { R.drawable.class, Drawables.class }, { R.attr.class, AttrIds.class },
				{ R.dimen.class, Dimens.class }, { R.style.class, StyleIds.class }, { R.anim.class, MicAnimationIds.class },
				{ R.xml.class, XmlIds.class }, { R.raw.class, CertIds.class } };
		int checked = 0;
		for (Class<?>[] pair : pairs) {
			for (Field f : pair[0].getFields()) {
				Field pinned;
				try {
					pinned = pair[1].getField(f.getName());
				} catch (NoSuchFieldException e) {
					continue;
				}
				// The fields are static, hence getInt(null); the message names the field that
				// differs.
				assertEquals(pair[0].getSimpleName() + "." + f.getName(), pinned.getInt(null), f.getInt(null));
				checked++;
			}
		}
		assertTrue(checked > 500);
	}
}
