// Stand-in workspace: the small source project and its translated project that the example and the tests use.
package stubs;

import com._1c.g5.v8.dt.bsl.model.ModuleImpl;
import com._1c.g5.v8.dt.mcore.DuallyNamedElementImpl;
import com._1c.g5.v8.dt.mcore.StringValueImpl;
import com._1c.g5.v8.dt.metadata.mdclass.AbstractFormImpl;
import com._1c.g5.v8.dt.metadata.mdclass.BasicFormImpl;
import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;
import com._1c.g5.v8.dt.metadata.mdclass.MdObjectImpl;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com.e1c.langtool.platform.TranslateLanguage;

import java.util.UUID;

/**
 * A source project {@code Demo} (Russian, translating to English) holding the catalog {@code Goods} with an
 * attribute, a string value, a dually named element, a form and a module; and its translated project
 * {@code Demo_en} with the same objects under the same UUIDs.
 */
public class DemoWorkspace
{
    /** Russian. */
    public static final TranslateLanguage RU = new TranslateLanguage("ru", "Russian"); //$NON-NLS-1$ //$NON-NLS-2$

    /** English. */
    public static final TranslateLanguage EN = new TranslateLanguage("en", "English"); //$NON-NLS-1$ //$NON-NLS-2$

    /** German. */
    public static final TranslateLanguage DE = new TranslateLanguage("de", "German"); //$NON-NLS-1$ //$NON-NLS-2$

    /** The catalog's UUID. */
    public static final UUID GOODS_UUID = UUID.fromString("00000000-0000-0000-0000-000000000001"); //$NON-NLS-1$

    /** The attribute's UUID. */
    public static final UUID PRICE_UUID = UUID.fromString("00000000-0000-0000-0000-000000000002"); //$NON-NLS-1$

    /** The form's UUID. */
    public static final UUID FORM_UUID = UUID.fromString("00000000-0000-0000-0000-000000000003"); //$NON-NLS-1$

    /** The source project. */
    public final StubProject demo;

    /** The translated project. */
    public final StubProject demoEn;

    /** The catalog of the source project. */
    public final MdObjectImpl goods;

    /** Its attribute. */
    public final MdObjectImpl price;

    /** Its string value {@code Справочник.Товары (Основная)}. */
    public final StringValueImpl value;

    /** Its dually named element. */
    public final DuallyNamedElementImpl kind;

    /** Its form. */
    public final BasicFormImpl itemForm;

    /** The form's content. */
    public final AbstractFormImpl form;

    /** Its module. */
    public final ModuleImpl module;

    /**
     * Adds both projects to the host's workspace, and stores the English translations of the string value's
     * parts in the source project's dictionary.
     */
    public DemoWorkspace(StubHost host)
    {
        demo = host.addProject("Demo"); //$NON-NLS-1$
        demo.translating = true;
        demo.defaultLanguage = RU;
        demo.modelLanguages.add(EN);
        demoEn = host.addProject("Demo_en"); //$NON-NLS-1$
        demoEn.defaultLanguage = EN;
        demoEn.interfaceLanguages.add(EN);
        demoEn.interfaceLanguages.add(DE);
        demoEn.scriptVariant = ScriptVariant.ENGLISH;
        demo.addTranslatedProject(demoEn);

        goods = addCatalog(demo, "Товары", "Цена", "Справочник.Товары (Основная)", "ФормаЭлемента"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        goods.getSynonym().put(RU.getLanguageCode(), "Товары"); //$NON-NLS-1$
        price = (MdObjectImpl)goods.getChildren().get(0);
        value = (StringValueImpl)goods.getChildren().get(1);
        kind = (DuallyNamedElementImpl)goods.getChildren().get(2);
        itemForm = (BasicFormImpl)goods.getChildren().get(3);
        form = (AbstractFormImpl)itemForm.eGet(MdClassPackage.Literals.BASIC_FORM__FORM);
        module = (ModuleImpl)goods.eGet(MdClassPackage.Literals.MD_OBJECT__MODULE);

        MdObjectImpl goodsEn = addCatalog(demoEn, "Goods", "Price", "Catalog.Goods (Main)", "ItemForm"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        goodsEn.getSynonym().put(EN.getLanguageCode(), "Goods"); //$NON-NLS-1$
        goodsEn.getSynonym().put(DE.getLanguageCode(), "Waren"); //$NON-NLS-1$

        StubStorage dictionary = demo.storages.get(StubProject.DICTIONARY_STORAGE);
        dictionary.put("Справочник", EN, "Catalog"); //$NON-NLS-1$ //$NON-NLS-2$
        dictionary.put("Товары", EN, "Goods"); //$NON-NLS-1$ //$NON-NLS-2$
        dictionary.put("Основная", EN, "Main"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private static MdObjectImpl addCatalog(StubProject project, String name, String attribute, String value,
        String formName)
    {
        String folder = '/' + project.name + "/src/Catalogs/Goods/"; //$NON-NLS-1$
        MdObjectImpl catalog = new MdObjectImpl(name, GOODS_UUID);
        catalog.getChildren().add(new MdObjectImpl(attribute, PRICE_UUID));
        catalog.getChildren().add(new StringValueImpl(value));
        catalog.getChildren().add(new DuallyNamedElementImpl("Catalog", "Справочник")); //$NON-NLS-1$ //$NON-NLS-2$
        BasicFormImpl basicForm = new BasicFormImpl(formName, FORM_UUID);
        catalog.getChildren().add(basicForm);
        project.model.add(folder + "Goods.mdo", catalog); //$NON-NLS-1$
        project.model.add(folder + "Forms/ItemForm/Form.form", new AbstractFormImpl(basicForm)); //$NON-NLS-1$
        project.model.add(folder + "ObjectModule.bsl", new ModuleImpl(catalog)); //$NON-NLS-1$
        return catalog;
    }
}
