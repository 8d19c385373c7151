/*
 * Extends project import collection to a caller-supplied collection of translation sources. After
 * the settings check it clears the collected values, then runs the inherited per-source
 * collectStrings on each source and stops at the first false.
 */
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.TranslationSource;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

public class TranslatedObjectImportTranslationStrings
		extends TranslatedProjectImportTranslationStrings
{
	private Collection<TranslationSource> projectObjects;

	synchronized public Collection<TranslationSource> getProjectObjects()
	{
		return projectObjects;
	}

	synchronized public void setProjectObjects(Collection<TranslationSource> value)
	{
		this.projectObjects = value;
	}

	public boolean collectStrings(IProgressMonitor monitor)
	{
		if (!checkSettings())
			return false;

		getCollectedValues().clear();
		// A single source gets the caller's monitor unchanged, and otherwise each source gets one
		// tick of a SubMonitor. An empty collection returns true with nothing collected.
		if (this.projectObjects.size() == 1)
			return this.collectStrings(this.projectObjects.iterator().next(), monitor);

		var subMonitor = SubMonitor.convert(monitor, projectObjects.size());
		for (var object : this.projectObjects)
		{
			if (!this.collectStrings(object, subMonitor.newChild(1)))
				return false;
		}

		return true;
	}

}
