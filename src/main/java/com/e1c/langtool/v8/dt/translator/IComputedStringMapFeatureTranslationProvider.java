package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.emf.collector.IComputedStringMapFeatureProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;

import org.eclipse.emf.ecore.EObject;

/**
 * Интерфейс для уточнения перевода значения фичи, представляющий собой map и перевод которой можно сформировать 
 * по заранее перечисленным правилам. 
 */
public interface IComputedStringMapFeatureTranslationProvider extends IComputedStringMapFeatureProvider
{

    /**
     * Основываясь на существующих перереводах, сервис для конкретно текущей строки смог сформировать перевод для данной строки.
     * Например, проиндексировали переводы для частей, из которых состоит адрес.
     * Затем для конкретного адреса собрали строку перевода.
     * Т.е. суть данного алгоритма по ключам собрать онлайн переведенную строку из существующих переводов
     * @param mapObject исходный объект по которому нужно сформировать перевод map
     * @param mapSettings фича для которой формируем перевод
     * @param key ключ map для которой выполняется вычисление перевода
     * @param projectTranslationProvider провайдер перевода
     * @param language язык, для которого строится строка перевода
     * 
     * @return сгенерированный онлайн текст, перевед на требуемый язык. При ошибке null
     */
    String computeTranslatedMapValue(EObject mapObject, EFeatureSettings mapSettings, Object key,
            IProjectTranslationProvider projectTranslationProvider, TranslateLanguage language);

}
