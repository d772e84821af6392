package com.ralvalix.anouncements.feed.data.database.room;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.feed.dal.room.EntryDao;
import app.feed.dal.room.EntryDaoImpl;
import app.feed.dal.room.FeedDao;
import app.feed.dal.room.FeedDaoImpl;

import c.q.g_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The schema has two tables; each DAO is built once, on first access.
 */
public final class FeedDatabase_Impl extends FeedDatabase {
  public volatile EntryDao _entryDao;

  public volatile FeedDao _feedDao;

  @Override
  public c.s.a.c_2 f(c.q.a configuration) {
    // The first hash literal must stay equal to the identity_hash that a() writes into
    // room_master_table.
    final g_2 _openCallback = new g_2(configuration, new g_2.a(1) {
      // Creates both tables, their indices and the master table.
      @Override
      public void a(c.s.a.b_2 _db) {
        final c.s.a.f.a _frameworkDb = (c.s.a.f.a) _db;
        // With foreign keys on, feedId must name an existing FeedEntity id; updates and deletes do
        // not cascade.
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `EntryEntity` (`id` TEXT NOT NULL, `feedId` TEXT NOT NULL, `publishedDate` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`feedId`) REFERENCES `FeedEntity`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _frameworkDb.e.execSQL("CREATE INDEX IF NOT EXISTS `index_EntryEntity_feedId` ON `EntryEntity` (`feedId`)");
        // SQLite resolves foreign key targets when they are used, so creating FeedEntity after
        // EntryEntity is allowed.
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `FeedEntity` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Inserting a second feed with the same url fails.
        _frameworkDb.e.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FeedEntity_url` ON `FeedEntity` (`url`)");
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps a single master row; OR REPLACE overwrites it when the schema is
        // created again.
        _frameworkDb.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0eb48ddbc51e39f43a9fb4d3b49cfb6e')");
      }

      // Drops both tables.
      @Override
      public void b(c.s.a.b_2 _db) {
        final c.s.a.f.a _frameworkDb = (c.s.a.f.a) _db;
        _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `EntryEntity`");
        _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `FeedEntity`");
        final List<RoomDatabase.b_2> _callbacks = FeedDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Each registered callback must be non-null.
            if (_callbacks.get(_i) == null) {
              // throw null raises a NullPointerException; no callback is invoked here.
              throw null;
            }
          }
        }
      }

      @Override
      public void c(c.s.a.b_2 _db) {
        final List<RoomDatabase.b_2> _callbacks = FeedDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            if (_callbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      // Keeps the opened database, turns on foreign keys and notifies the callbacks.
      @Override
      public void d(c.s.a.b_2 _db) {
        // Stored before i(_db) and the callbacks run.
        FeedDatabase_Impl.this.a_4 = _db;
        ((c.s.a.f.a) _db).e.execSQL("PRAGMA foreign_keys = ON");
        FeedDatabase_Impl.this.i(_db);
        final List<RoomDatabase.b_2> _callbacks = FeedDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Unlike b() and c(), a null entry here fails only when it is called.
            _callbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(c.s.a.b_2 _db) {
      }

      @Override
      public void f(c.s.a.b_2 _db) {
        c.q.l.b_2.a(_db);
      }

      // Compares both tables with the expected schema.
      @Override
      public g_2.b_2 g(c.s.a.b_2 _db) {
        final HashMap<String, c.q.l.c_2.a> _columnsEntryEntity = new HashMap<String, c.q.l.c_2.a>(8);
        // Entries must mirror the CREATE TABLE in a(); only id has 1 as the fourth argument,
        // matching PRIMARY KEY(`id`).
        _columnsEntryEntity.put("id", new c.q.l.c_2.a("id", "TEXT", true, 1, null, 1));
        _columnsEntryEntity.put("feedId", new c.q.l.c_2.a("feedId", "TEXT", true, 0, null, 1));
        _columnsEntryEntity.put("publishedDate", new c.q.l.c_2.a("publishedDate", "INTEGER", true, 0, null, 1));
        _columnsEntryEntity.put("updatedDate", new c.q.l.c_2.a("updatedDate", "INTEGER", true, 0, null, 1));
        _columnsEntryEntity.put("authorName", new c.q.l.c_2.a("authorName", "TEXT", true, 0, null, 1));
        _columnsEntryEntity.put("url", new c.q.l.c_2.a("url", "TEXT", true, 0, null, 1));
        _columnsEntryEntity.put("title", new c.q.l.c_2.a("title", "TEXT", true, 0, null, 1));
        _columnsEntryEntity.put("content", new c.q.l.c_2.a("content", "TEXT", true, 0, null, 1));
        final HashSet<c.q.l.c_2.b_2> _foreignKeysEntryEntity = new HashSet<c.q.l.c_2.b_2>(1);
        _foreignKeysEntryEntity.add(new c.q.l.c_2.b_2("FeedEntity", "NO ACTION", "NO ACTION", Arrays.asList("feedId"), Arrays.asList("id")));
        final HashSet<c.q.l.c_2.d_2> _indicesEntryEntity = new HashSet<c.q.l.c_2.d_2>(1);
        // false matches the non-unique feedId index.
        _indicesEntryEntity.add(new c.q.l.c_2.d_2("index_EntryEntity_feedId", false, Arrays.asList("feedId")));
        final c.q.l.c_2 _infoEntryEntity = new c.q.l.c_2("EntryEntity", _columnsEntryEntity, _foreignKeysEntryEntity, _indicesEntryEntity);
        final c.q.l.c_2 _existingEntryEntity = c.q.l.c_2.a(_db, "EntryEntity");
        // Any difference in columns, foreign keys or indices fails validation, reporting both the
        // expected and the found description.
        if (! _infoEntryEntity.equals(_existingEntryEntity)) {
          return new g_2.b_2(false, "EntryEntity(com.ralvalix.anouncements.feed.data.database.room.EntryEntity).\n"
                  + " Expected:\n" + _infoEntryEntity + "\n"
                  + " Found:\n" + _existingEntryEntity);
        }
        final HashMap<String, c.q.l.c_2.a> _columnsFeedEntity = new HashMap<String, c.q.l.c_2.a>(3);
        _columnsFeedEntity.put("id", new c.q.l.c_2.a("id", "TEXT", true, 1, null, 1));
        _columnsFeedEntity.put("url", new c.q.l.c_2.a("url", "TEXT", true, 0, null, 1));
        _columnsFeedEntity.put("lastUpdated", new c.q.l.c_2.a("lastUpdated", "INTEGER", true, 0, null, 1));
        final HashSet<c.q.l.c_2.b_2> _foreignKeysFeedEntity = new HashSet<c.q.l.c_2.b_2>(0);
        final HashSet<c.q.l.c_2.d_2> _indicesFeedEntity = new HashSet<c.q.l.c_2.d_2>(1);
        // true matches the UNIQUE url index created in a().
        _indicesFeedEntity.add(new c.q.l.c_2.d_2("index_FeedEntity_url", true, Arrays.asList("url")));
        final c.q.l.c_2 _infoFeedEntity = new c.q.l.c_2("FeedEntity", _columnsFeedEntity, _foreignKeysFeedEntity, _indicesFeedEntity);
        final c.q.l.c_2 _existingFeedEntity = c.q.l.c_2.a(_db, "FeedEntity");
        if (! _infoFeedEntity.equals(_existingFeedEntity)) {
          return new g_2.b_2(false, "FeedEntity(com.ralvalix.anouncements.feed.data.database.room.FeedEntity).\n"
                  + " Expected:\n" + _infoFeedEntity + "\n"
                  + " Found:\n" + _existingFeedEntity);
        }
        // Reached only when both tables match.
        return new g_2.b_2(true, null);
      }
    }, "0eb48ddbc51e39f43a9fb4d3b49cfb6e", "ca440411c72ca1d9e16ea3e0ee0b156b");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context throws before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final c.s.a.c_2.b_2 _sqliteConfig = new c.s.a.c_2.b_2(_context, _name, _openCallback, false);
    final c.s.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public c.q.e_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks both tables; there are no shadow tables or views.
    return new c.q.e_2(this, _shadowTablesMap, _viewTables, "EntryEntity","FeedEntity");
  }

  @Override
  public FeedDao feedDao() {
    // The volatile field lets this path skip the lock; the second check inside keeps a single
    // instance when two threads race.
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new FeedDaoImpl(this);
        }
        return _feedDao;
      }
    }
  }

  @Override
  public EntryDao entryDao() {
    // Same double-checked pattern as feedDao().
    if (_entryDao != null) {
      return _entryDao;
    } else {
      synchronized(this) {
        if(_entryDao == null) {
          _entryDao = new EntryDaoImpl(this);
        }
        return _entryDao;
      }
    }
  }
}
