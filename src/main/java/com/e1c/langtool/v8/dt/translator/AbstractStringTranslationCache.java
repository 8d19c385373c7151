/*
 * Keeps string translation entries in a MapDB hash map backed by a temporary file, created lazily
 * on first get, put or remove. clear and dispose drop the map. get, put and remove lock on the
 * instance and call checkInit, so a cleared cache reopens empty on its next use. get with a
 * Provider computes a missing value, stores it only if it is non-empty, and returns it even when
 * storing fails. put and remove log failures through CorePlugin instead of throwing.
 */
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.v8.dt.internal.translator.CorePlugin;
import com.google.inject.Provider;

import java.util.concurrent.ConcurrentMap;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;
import org.mapdb.DB;
import org.mapdb.DBMaker;

/**
 * 
 * Базовый класс кэша строк перевода во временной базе MapDB
 */
public class AbstractStringTranslationCache implements SessionCache
{
    // Время в миллисекундах для записи в мапу
    private static final int ASYNC_WRITE_DELAY = 1000;
    /**
     * Passed to cacheSize in configureDb.
     */
    private static final int CACHE_SIZE = 64000;

    /**
     * Volatile so the unlocked fast path in checkInit sees the values written by initialize and
     * dispose in other threads; db and cache are set together and cleared together.
     */
    private volatile DB db;

    private volatile ConcurrentMap<String, String> cache;

    protected synchronized String get(String key)
    {
        Assert.isNotNull(key);

        checkInit();

        return this.cache.get(key);
    }

    /**
     * Not synchronized, so provider.get() runs outside the lock; two threads missing the same key
     * may both compute it, and the later put wins.
     */
    protected String get(String key, Provider<String> provider)
    {
        Assert.isNotNull(key);

        String translation = get(key);
        // An empty stored string counts as a miss and is computed again.
        if (StringUtils.isNullOrEmpty(translation))
        {
            String calculated = provider.get();
            if (StringUtils.isNotEmpty(calculated))
            {
                try
                {
                    put(key, calculated);
                }
                catch (Throwable e)
                {
                    IStatus status = CorePlugin.createErrorStatus("Cannot put data to translation cache", e); //$NON-NLS-1$
                    CorePlugin.log(status);
                }
            }
            translation = calculated;
        }
        return translation;
    }

    protected synchronized void put(String key, String translation)
    {
        Assert.isNotNull(key);

        checkInit();

        try
        {
            this.cache.put(key, translation);
        }
        catch (Throwable e)
        {
            IStatus status = CorePlugin.createErrorStatus("Cannot put data to translation cache", e); //$NON-NLS-1$
            CorePlugin.log(status);
        }
    }

    protected synchronized String remove(String key)
    {
        Assert.isNotNull(key);

        checkInit();

        try
        {
            return this.cache.remove(key);
        }
        catch (Throwable e)
        {
            IStatus status = CorePlugin.createErrorStatus("Cannot remove data from translation cache", e); //$NON-NLS-1$
            CorePlugin.log(status);
            return null;
        }
    }

    /**
     * Clearing closes the whole temporary DB; the next access builds a new empty one through
     * checkInit.
     */
    @Override
    public void clear()
    {
        dispose();
    }

    protected synchronized void dispose()
    {
        // Skips closing a DB that is already closed, for example by closeOnJvmShutdown.
        if (this.db != null && !this.db.isClosed())
        {
            try
            {
                this.db.close();
            }
            catch (Throwable e)
            {
                IStatus status = CorePlugin.createErrorStatus("Failed to close temp translation cache", e); //$NON-NLS-1$
                CorePlugin.log(status);
            }
        }
        // Fields are cleared even if close failed, so the next access creates a fresh temporary
        // DB.
        this.cache = null;
        this.db = null;
    }

    /**
     * Double-checked: the fast path avoids the lock, and the recheck inside the lock stops two
     * threads from both initializing.
     */
    private void checkInit()
    {
        if (this.db != null && this.cache != null)
            return;

        synchronized (this)
        {
            if (this.db == null || this.cache == null)
            {
                initialize();
            }
        }
    }

    /**
     * Each initialization creates a new temp-file DB; configureDb runs before make() so overrides
     * apply to it.
     */
    private synchronized void initialize()
    {
        DBMaker<?> dbMaker = DBMaker.newTempFileDB();
        configureDb(dbMaker);
        this.db = dbMaker.make();
        this.cache = getCacheMap(db);
    }

    protected void configureDb(DBMaker<?> dbMaker)
    {
        dbMaker
        // отключаем трнзакции
        .transactionDisable()
        // закрываем при выходе из jvm
        .closeOnJvmShutdown()
        // удаляем файл при закрытии
        .deleteFilesAfterClose()
        // задаем размер кэша
        .cacheSize(CACHE_SIZE)
        // включаем lru кэш
        .cacheLRUEnable()
        // включаем асинхронную запись
        .asyncWriteEnable()
        // добавляем задержку записи в мапу
        .asyncWriteFlushDelay(ASYNC_WRITE_DELAY)
        // включаем создание снимков
        .snapshotEnable();
    }

    /**
     * Uses makeOrGet on the fixed name "cache"; since the DB is a fresh temp file, this gives an
     * empty map.
     */
    protected synchronized ConcurrentMap<String, String> getCacheMap(DB db)
    {
        return db.createHashMap("cache")
        .counterEnable().makeOrGet();
    }

}
