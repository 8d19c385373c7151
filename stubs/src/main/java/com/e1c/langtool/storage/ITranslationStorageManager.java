// Stand-in for the translation core's storage manager (the core cannot be had here).
package com.e1c.langtool.storage;

import org.eclipse.core.resources.IProject;

/**
 * Gives the translation storages of each source project.
 */
public interface ITranslationStorageManager
{
    /**
     * @return the reader of all the project's storages
     */
    IProjectTranslationReader getTranslationReader(IProject project);

    /**
     * @return the project's storage with the id, or {@code null}
     */
    ITranslationStorageProvider.Storage getStorage(IProject project, String storageId);
}
