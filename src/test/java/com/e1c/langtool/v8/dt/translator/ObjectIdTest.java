/*
 * Tests V8ObjectIdProvider. Metadata objects get ids from their UUIDs, and other objects get an
 * owner UUID plus a path of features, shown as uuid:owner:path. An id taken in Demo is resolved
 * with getObjectOrProxy in demoEn, where it finds the translated counterparts. The tests also
 * check that resolving does not commit a transaction it did not open, that ids survive Java
 * serialization, that missing objects give null, and how an object that is the first of several
 * resource roots is reached.
 */
package com.e1c.langtool.v8.dt.translator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com._1c.g5.v8.bm.core.IBmTransaction;
import com._1c.g5.v8.dt.mcore.McorePackage;
import com._1c.g5.v8.dt.mcore.StringValueImpl;
import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;
import com._1c.g5.v8.dt.metadata.mdclass.MdObjectImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.UUID;

import org.eclipse.emf.ecore.EObject;
import org.junit.jupiter.api.Test;

import stubs.DemoWorkspace;

class ObjectIdTest
    extends HostTest
{
    @Test
    void idsOfObjectsResolveInTheTranslatedProject()
    {
        V8ObjectIdProvider ids = injector.getInstance(V8ObjectIdProvider.class);
        String goods = DemoWorkspace.GOODS_UUID.toString();

        // Metadata objects such as goods and price have ids that print as their bare UUIDs.
        assertEquals(goods, ids.getId(workspace.goods).toString());
        assertEquals(DemoWorkspace.PRICE_UUID.toString(), ids.getId(workspace.price).toString());
        // The value is child index 1 of goods, so its path is children.1 under the UUID of goods.
        assertEquals("uuid:" + goods + ":children.1", ids.getId(workspace.value).toString()); //$NON-NLS-1$ //$NON-NLS-2$
        // The form is reached through the form's own UUID and its form feature, and the module
        // through goods and its module feature.
        assertEquals("uuid:" + DemoWorkspace.FORM_UUID + ":form", ids.getId(workspace.form).toString()); //$NON-NLS-1$ //$NON-NLS-2$
        assertEquals("uuid:" + goods + ":module", ids.getId(workspace.module).toString()); //$NON-NLS-1$ //$NON-NLS-2$

        // Resolving the same ids in demoEn gives objects with English names.
        MdObjectImpl goodsEn = (MdObjectImpl)ids.getObjectOrProxy(workspace.demoEn.getProject(), ids.getId(workspace.goods));
        assertEquals("Goods", goodsEn.getName()); //$NON-NLS-1$
        assertEquals("Price", //$NON-NLS-1$
            ((MdObjectImpl)ids.getObjectOrProxy(workspace.demoEn.getProject(), ids.getId(workspace.price))).getName());
        // The value resolves to child 1 of goods in demoEn, the form to the form feature of child
        // 3, and the module to the module feature.
        assertSame(goodsEn.getChildren().get(1), resolveInDemoEn(workspace.value));
        assertSame(goodsEn.getChildren().get(3).eGet(MdClassPackage.Literals.BASIC_FORM__FORM),
            resolveInDemoEn(workspace.form));
        assertSame(goodsEn.eGet(MdClassPackage.Literals.MD_OBJECT__MODULE), resolveInDemoEn(workspace.module));
        // getChildObject follows a feature path from a given object, here children index 2.
        assertSame(goodsEn.getChildren().get(2),
            ids.getChildObject(goodsEn, List.of(new ObjectFeatureImpl(MdClassPackage.Literals.MD_OBJECT__CHILDREN, 2))));
    }

    @Test
    void resolvingCommitsOnlyTheTransactionItOpens()
    {
        // Resolving with no open transaction leaves no current transaction behind.
        var engine = workspace.demoEn.model.getEngine();
        resolveInDemoEn(workspace.value);
        assertNull(engine.getCurrentTransaction());

        // An already open read-only transaction is still current after resolving, so it is not
        // committed.
        IBmTransaction open = engine.beginReadOnlyTransaction(true);
        resolveInDemoEn(workspace.value);
        assertSame(open, engine.getCurrentTransaction());
    }

    @Test
    void idSurvivesSerialization() throws Exception
    {
        // The id is written with Java serialization and read back, and the copy must still resolve
        // in demoEn.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(injector.getInstance(V8ObjectIdProvider.class).getId(workspace.value));
        }
        V8ObjectID id = (V8ObjectID)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertSame(resolveInDemoEn(workspace.value),
            injector.getInstance(V8ObjectIdProvider.class).getObjectOrProxy(workspace.demoEn.getProject(), id));
    }

    @Test
    void missingObjectsGiveNull()
    {
        V8ObjectIdProvider ids = injector.getInstance(V8ObjectIdProvider.class);
        V8ObjectID goods = ids.getId(workspace.goods);
        var project = workspace.demoEn.getProject();

        // A null object, a null id or a null project all give null.
        assertNull(ids.getId(null));
        assertNull(ids.getObjectOrProxy(project, null));
        assertNull(ids.getObjectOrProxy(null, goods));
        // An unknown UUID, an index past the children (9) and a feature that is not on the path of
        // an owned child all give null instead of failing.
        assertNull(ids.getObjectOrProxy(project, new MdObjectIdImpl(UUID.randomUUID())));
        assertNull(ids.getObjectOrProxy(project, new DependentObjectIdImpl(goods.getUuid(),
            List.of(new ObjectFeatureImpl(MdClassPackage.Literals.MD_OBJECT__CHILDREN, 9)))));
        assertNull(ids.getObjectOrProxy(project, new DependentObjectIdImpl(goods.getUuid(),
            List.of(new ObjectFeatureImpl(McorePackage.Literals.STRING_VALUE__VALUE)))));

        // A value that is the root of its own resource and has no owner gets no id.
        StringValueImpl loose = new StringValueImpl("Loose"); //$NON-NLS-1$
        workspace.demo.model.add("/Demo/src/Loose.txt", loose); //$NON-NLS-1$
        assertNull(ids.getId(loose));
    }

    @Test
    void firstOfSeveralRootsIsFoundThroughItsOwner()
    {
        // An anonymous template subclass is added under goods; layout is the first of two roots in
        // its resource and is set as the template's content.
        MdObjectImpl template = new MdObjectImpl(MdClassPackage.Literals.BASIC_TEMPLATE, "Layout", UUID.randomUUID()) //$NON-NLS-1$
        {
        };
        workspace.goods.getChildren().add(template);
        StringValueImpl layout = new StringValueImpl("Layout"); //$NON-NLS-1$
        workspace.demo.model.add("/Demo/src/Catalogs/Goods/Templates/Layout.txt", layout) //$NON-NLS-1$
            .getContents().add(new StringValueImpl("Second")); //$NON-NLS-1$
        template.eSet(MdClassPackage.Literals.BASIC_TEMPLATE__TEMPLATE, layout);

        V8ObjectIdProvider ids = injector.getInstance(V8ObjectIdProvider.class);
        V8ObjectID id = ids.getId(layout);
        // layout gets its id through the template that references it, with the template feature.
        assertEquals("uuid:" + template.getUuid() + ":template", String.valueOf(id)); //$NON-NLS-1$ //$NON-NLS-2$
        // The id resolves back to layout itself within Demo.
        assertSame(layout, ids.getObjectOrProxy(workspace.demo.getProject(), id));
    }

    /**
     * Takes the id of an object in Demo and resolves it in demoEn.
     */
    private EObject resolveInDemoEn(EObject object)
    {
        V8ObjectIdProvider ids = injector.getInstance(V8ObjectIdProvider.class);
        return ids.getObjectOrProxy(workspace.demoEn.getProject(), ids.getId(object));
    }
}
