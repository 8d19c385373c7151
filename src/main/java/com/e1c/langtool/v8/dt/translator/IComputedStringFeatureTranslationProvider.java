package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.emf.collector.IComputedStringFeatureProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;

import org.eclipse.emf.ecore.EObject;

/**
 * Интерфейс для уточнения перевода значения фичи, представляющий собой строку и перевод которой можно сформировать 
 * по заранее перечисленным правилам. 
 *
 * В реализациях должно использоваться хранилище для определения существования переходов для частей
 * @see AbstractSplittedStringTranslationExistTranslationProvider
 */
public interface IComputedStringFeatureTranslationProvider extends IComputedStringFeatureProvider
{
    /**
     * Основываясь на существующих перереводах, сервис для конкретно текущей строки смог сформировать перевод для данной строки.
     * Например, проиндексировали переводы для частей, из которых состоит адрес.
     * Затем для конкретного адреса собрали строку перевода.
     * Т.е. суть данного алгоритма по ключам собрать онлайн переведенную строку из существующих переводов
     * @param featureValueObject исходный объект по которому нужно сформировать перевод значения фичи
     * @param stringFeature фича для которой формируем строку перевода 
     * @param language язык, для которого строится строка перевода
     * @param projectTranslationProvider провайдер перевода (через него будет получение переводы для частей)
     * 
     * @return сгенерированный онлайн текст, перевед на требуемый язык. При ошибке null
     */
    String computeTranslatedString(EObject featureValueObject, EFeatureSettings stringFeature,
            IProjectTranslationProvider projectTranslationProvider, TranslateLanguage language);

}
