package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.common.Pair;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

/**
 * С помощью данного сервиса получается текущее название EObject, для которого можно в дальнейшем будет рассчитать
 * перевод.
 * Данный сервис предоставдляет данные специальным механизмам get, которые в конечном итоге предоставляют ответ для
 * перевода свойств. 
 */
public interface INamedEObjectNameProvider
{
    /**
     * Получить имя переданного объекта для использования его в качестве перевода в дальнейшем.
     * 
     * @param eObject - объект, для которого должно быть сформировано имя. Если имя не удалось сформировать,
     * либо сервис для обработки данного типа EClass / EObject не заготовлен, то полученный результат, будет null.
     * @param translationProvider - сервис предоставления текущего перевода для объекта.
     * 
     * @return полученное название для данного EObject, либо null, если имя сформировать не удалось. 
     */
    @Nullable
    Pair<String, String> getTranslatedName(@Nullable EObject eObject,
            @NonNull IProjectTranslationProvider translationProvider);

    /**
     * Необходимо делегировать данным сервисам. Не смотря на то, что делает getTranslatedName, данный сервис должен
     * сам ответить, что можно будет использовать для перевода на текущий момент.
     * 
     * @param eObject - входящий объект, имя которого запрашивается.
     * 
     * @return имя, которое возможно в дальнейшем будет использовать данным сервисом для своих нужд.
     */
    @Nullable
    String getName(EObject eObject);
}
