package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Интерфейс описывающий сервис вычисления имен по проиндексированным правилам и соответствующему поиску в хранилище 
 * переведенных имен.
 * 
 */
public interface IComputedNameTranslationService
{
    /**
     * 
     * Вычисление перевода по индексированым расположениям полей
     * 
     * @param object - объект EObject
     * @param stringFeature - описание строковой фичи
     * @param translationProvider - провайдер для вычисления перевода для связанных полей
     * @param language - язык перевода
     * @return вычисленное значение перевода
     */
    String computeTranslatedString(EObject object, EFeatureSettings stringFeature,
            IProjectTranslationProvider translationProvider, TranslateLanguage language);

    /**
     * 
     * Вычисление перевода по индексированым расположениям полей
     * 
     * @param object - объект EObject
     * @param stringFeature - описание строковой фичи
     * @param key - ключ карты 
     * @param translationProvider - провайдер для вычисления перевода для связанных полей
     * @param language - язык перевода
     * @return вычисленное значение перевода
     */
    String computeTranslatedMapValue(EObject object, EFeatureSettings stringFeature, Object key,
            IProjectTranslationProvider translationProvider, TranslateLanguage language);

}
