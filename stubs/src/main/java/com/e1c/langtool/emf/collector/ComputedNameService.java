// Stand-in for the translation core's computed-name service and provider registry (the core cannot be had here).
package com.e1c.langtool.emf.collector;

import com.e1c.langtool.emf.settings.EFeatureSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;

/**
 * Reads the providers contributed to {@code com.e1c.langtool.computedNameProvider} once, and asks them.
 */
public class ComputedNameService
    implements IComputedNameProviderRegistry, IComputedNameService
{
    private List<IComputedNameProvider> providers;

    @Override
    public synchronized Collection<IComputedNameProvider> getAllProviders()
    {
        if (providers == null)
        {
            List<IComputedNameProvider> loaded = new ArrayList<>();
            for (IConfigurationElement element : Platform.getExtensionRegistry()
                .getConfigurationElementsFor("com.e1c.langtool.computedNameProvider")) //$NON-NLS-1$
            {
                try
                {
                    loaded.add((IComputedNameProvider)element.createExecutableExtension("class")); //$NON-NLS-1$
                }
                catch (CoreException e)
                {
                    throw new IllegalStateException(e);
                }
            }
            providers = List.copyOf(loaded);
        }
        return providers;
    }

    @Override
    public boolean isComputedString(EObject object, EFeatureSettings stringFeature)
    {
        return getAllProviders().stream()
            .anyMatch(provider -> provider instanceof IComputedStringFeatureProvider && provider.isSupported(object)
                && ((IComputedStringFeatureProvider)provider).isComputedString(object, stringFeature));
    }
}
