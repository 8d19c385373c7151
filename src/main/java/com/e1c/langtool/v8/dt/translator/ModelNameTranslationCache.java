/*
 * Caches translated names of model objects under the string form of their EMF URI, using the
 * string-keyed get and put of the base class. The URI overloads bypass caching for a URI without a
 * fragment or with a fragment of "-1", while the string overloads use the key as given.
 */
package com.e1c.langtool.v8.dt.translator;

import com.google.inject.Provider;

import org.eclipse.emf.common.util.URI;

public class ModelNameTranslationCache
    extends AbstractStringTranslationCache
{

    public String getTranslation(URI uri)
    {
        // Such URIs are never stored by putTranslation, so a lookup for them returns null without
        // consulting the map.
        if (!uri.hasFragment()
            || uri.fragment()
                .equals("-1")) //$NON-NLS-1$
        {
            return null;
        }
        return get(uri.toString());
    }

    public String getTranslation(String uri)
    {
        return get(uri);
    }

    /**
     * Unlike the one-argument lookup, this accepts a null URI, and any fragment that ends in "-1"
     * also bypasses the cache, so translateProvider is called directly and its result is not kept.
     */
    public String getTranslation(URI uri, Provider<String> translateProvider)
    {
        if (uri == null
            || !uri.hasFragment()
            || uri.fragment()
                .endsWith("-1")) //$NON-NLS-1$
        {
            return translateProvider.get();
        }
        return get(uri.toString(), translateProvider);
    }

    public String getTranslation(String uri, Provider<String> translateProvider)
    {
        return get(uri, translateProvider);
    }    

    public void putTranslation(String uri, String translation) {
    	put(uri, translation);
    }
    
    /**
     * Uses the same fragment check as getTranslation(URI), so no entry is stored that that lookup
     * could never reach.
     */
    public void putTranslation(URI uri, String translation) {
    	if (!uri.hasFragment()
    	            || uri.fragment()
    	                .equals("-1")) //$NON-NLS-1$
    	        {
    	            return;
    	        }
    	putTranslation(uri.toString(), translation);
    }
}
