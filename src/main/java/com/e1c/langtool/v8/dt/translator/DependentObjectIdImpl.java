/*
 * Identifies a child element by its parent UUID plus the ordered features leading to it. The
 * feature list is copied when the identifier is built.
 */
package com.e1c.langtool.v8.dt.translator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class DependentObjectIdImpl extends AbstractV8ObjectID implements DependentObjectID
{
    private static final long serialVersionUID = -1057646507304319666L;

    private final List<ObjectFeature> childFeatures;

    public DependentObjectIdImpl(UUID uuid, Collection<ObjectFeature> childFeatures)
    {
        super(uuid);
        // Copied, so later changes to the caller's collection do not alter the identifier;
        // getChildFeatures returns this internal list itself.
        this.childFeatures = new ArrayList<>(childFeatures);
    }

    @Override
    public Collection<ObjectFeature> getChildFeatures()
    {
        return childFeatures;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // Produces "uuid:" followed by the UUID, then each feature's toString after a colon, e.g.
        // "uuid:<id>:<f1>:<f2>".
        sb.append("uuid").append(':').append(getUuid().toString()); //$NON-NLS-1$
        for (ObjectFeature f : childFeatures)
        {
            sb.append(':').append(f.toString());
        }
        return sb.toString();
    }

}
