// Stand-in for the translation core's collecting filter (the core cannot be had here).
package com.e1c.langtool.collector;

import com.e1c.langtool.TranslationSource;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A filter asked by the collecting service, contributed to the core's {@code collectingFilter} extension point.
 */
public interface CollectingFilterParticipant
{
    /**
     * @return whether strings collected earlier may be reused for these parameters
     */
    boolean canUseCollectingCache(Map<String, Object> parameters);

    /**
     * @return whether the source is collected at all
     */
    boolean canCollect(TranslationSource source, Map<String, Object> parameters, IProgressMonitor monitor);

    /**
     * @return whether the collected string is handed on
     */
    boolean needCollectRaw(TranslationSource source, Object object, FeatureValue featureValue,
        Map<String, Object> parameters, IProgressMonitor monitor);
}
