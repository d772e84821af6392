// Stand-in for Room's schema helpers, under the short names that FeedDatabase_Impl was compiled
// against: see README.md.
package c.q.l

import c.s.a.b_2 as Database
import c.s.a.f.a as FrameworkDatabase

object b_2 {
    /** Drops the triggers that full-text tables leave behind. */
    @JvmStatic
    fun a(db: Database) {
        val sql = (db as FrameworkDatabase).e
        rows(db, "SELECT name FROM sqlite_master WHERE type = 'trigger' AND name LIKE 'room_fts_content_sync_%'")
            .forEach { sql.execSQL("DROP TRIGGER IF EXISTS `${it["name"]}`") }
    }
}

internal fun rows(db: Database, query: String) = (db as FrameworkDatabase).e.rawQuery(query, null).use { cursor ->
    List(cursor.count) { row ->
        cursor.moveToPosition(row)
        cursor.columnNames.associateWith { cursor.getString(cursor.getColumnIndexOrThrow(it)) }
    }
}

/** A table's columns, foreign keys and indices; two are equal when all of them match. */
data class c_2(val name: String, val columns: Map<String, a>, val foreignKeys: Set<b_2>, val indices: Set<d_2>) {
    data class a(val name: String, val type: String, val notNull: Boolean, val primaryKeyPosition: Int, val defaultValue: String?) {
        /** [createdFrom] says where the description came from and takes no part in equality. */
        constructor(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int, defaultValue: String?, createdFrom: Int) :
            this(name, type, notNull, primaryKeyPosition, defaultValue)
    }

    data class b_2(val referenceTable: String, val onDelete: String, val onUpdate: String, val columnNames: List<String>, val referenceColumnNames: List<String>)

    data class d_2(val name: String, val unique: Boolean, val columns: List<String>)

    companion object {
        /** Reads [table] as SQLite describes it; of its indices, those made by CREATE INDEX. */
        @JvmStatic
        fun a(db: Database, table: String): c_2 {
            val columns = rows(db, "PRAGMA table_info(`$table`)").associate {
                it["name"]!! to a(it["name"]!!, it["type"]!!.uppercase(), it["notnull"] == "1", it["pk"]!!.toInt(), it["dflt_value"])
            }
            val foreignKeys = rows(db, "PRAGMA foreign_key_list(`$table`)").groupBy { it["id"] }.values.map { key ->
                val parts = key.sortedBy { it["seq"]!!.toInt() }
                b_2(parts[0]["table"]!!, parts[0]["on_delete"]!!, parts[0]["on_update"]!!, parts.map { it["from"]!! }, parts.map { it["to"]!! })
            }
            val indices = rows(db, "PRAGMA index_list(`$table`)").filter { it["origin"] == "c" }.map { index ->
                val indexColumns = rows(db, "PRAGMA index_info(`${index["name"]}`)").sortedBy { it["seqno"]!!.toInt() }
                d_2(index["name"]!!, index["unique"] == "1", indexColumns.map { it["name"]!! })
            }
            return c_2(table, columns, foreignKeys.toSet(), indices.toSet())
        }
    }
}
